/*
 * Assigns a BasketItemVH's profile, store cache, config, style and basket fields from the given
 * arguments, one static method per field, with no checks.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketItemVHMembersInjector {
  public static void injectBusinessProfile(BasketItemVH instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(BasketItemVH instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * An AppConfig is stored in the field named colorResolver.
   */
  public static void injectColorResolver(BasketItemVH instance, AppConfig colorResolver) {
    instance.colorResolver = colorResolver;
  }

  /**
   * A StyleSettings is stored in the field named themeProvider.
   */
  public static void injectThemeProvider(BasketItemVH instance, StyleSettings themeProvider) {
    instance.themeProvider = themeProvider;
  }

  /**
   * Stores the Basket reference itself, not a copy.
   */
  public static void injectBasket(BasketItemVH instance, Basket basket) {
    instance.basket = basket;
  }
}
