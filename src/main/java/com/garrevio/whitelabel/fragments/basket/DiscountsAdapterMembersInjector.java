/*
 * Assigns a DiscountsAdapter's basket, style, orders cache, profile and store cache fields, one
 * static method per field, storing each argument as given.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class DiscountsAdapterMembersInjector {
  public static void injectBasket(DiscountsAdapter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * A StyleSettings is stored in the field named themeProvider.
   */
  public static void injectThemeProvider(DiscountsAdapter instance, StyleSettings themeProvider) {
    instance.themeProvider = themeProvider;
  }

  /**
   * An OrdersCache is stored in ordersCache, alongside the store cache below.
   */
  public static void injectOrdersCache(DiscountsAdapter instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBusinessProfile(DiscountsAdapter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(DiscountsAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
