/*
 * Writes dependencies into a LoyaltyCirclesFragment's package-private fields; each static method
 * assigns the given reference without checks. onViewCreated reads basket, businessProfile and
 * storeCache right after its inject call, and redeemPoints uses progressIndicator and the use
 * case, so all of these need to be set before those run.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class LoyaltyCirclesFragment_MembersInjector {
    public static void injectBasket(LoyaltyCirclesFragment instance, Basket basket) {
        instance.basket = basket;
    }

    public static void injectBusinessProfile(LoyaltyCirclesFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    /**
     * The SelectionStack lands in the field the fragment uses as its keyed progress indicator.
     */
    public static void injectProgressIndicator(LoyaltyCirclesFragment instance, SelectionStack progressIndicator) {
        instance.progressIndicator = progressIndicator;
    }

    public static void injectRedeemLoyaltyPointsUseCase(LoyaltyCirclesFragment instance, UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase) {
        instance.redeemLoyaltyPointsUseCase = redeemLoyaltyPointsUseCase;
    }

    public static void injectStoreCache(LoyaltyCirclesFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectUserDetailsCache(LoyaltyCirclesFragment instance, UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }
}
