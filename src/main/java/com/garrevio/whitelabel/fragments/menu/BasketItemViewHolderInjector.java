/*
 * Static setters that assign the business profile, store cache, app style and basket to a
 * BasketItemViewHolder's package-private fields, one dependency per method. Each call replaces the
 * field's current value without any null check.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketItemViewHolderInjector {
    public static void injectBusinessProfile(BasketItemViewHolder instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectStoreCache(BasketItemViewHolder instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectAppStyle(BasketItemViewHolder instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    public static void injectBasket(BasketItemViewHolder instance, Basket basket) {
        instance.basket = basket;
    }
}
