/*
 * Static setters for BasketQuantityViewHolder's package-private business profile, store cache and
 * basket fields. Each call replaces the field's current value without checking for null.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketQuantityViewHolderInjector {
    public static void injectBusinessProfile(BasketQuantityViewHolder instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectStoreCache(BasketQuantityViewHolder instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectBasket(BasketQuantityViewHolder instance, Basket basket) {
        instance.basket = basket;
    }
}
