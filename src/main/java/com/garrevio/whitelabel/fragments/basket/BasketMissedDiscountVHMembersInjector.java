/*
 * Assigns the profile, store cache, style and basket fields of a BasketMissedDiscountVH, one
 * static method per field, storing each argument as given.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketMissedDiscountVHMembersInjector
    {
  public static void injectBusinessProfile(BasketMissedDiscountVH instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(BasketMissedDiscountVH instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * A StyleSettings is stored in the field named themeProvider.
   */
  public static void injectThemeProvider(BasketMissedDiscountVH instance,
      StyleSettings themeProvider) {
    instance.themeProvider = themeProvider;
  }

  /**
   * The holder shares the given Basket object rather than copying it.
   */
  public static void injectBasket(BasketMissedDiscountVH instance, Basket basket) {
    instance.basket = basket;
  }
}
