/*
 * Assigns a SurchargesAdapter's basket, style, orders cache, profile and store cache fields, one
 * static method per field, storing each argument as given.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class SurchargesAdapterMembersInjector {
  public static void injectBasket(SurchargesAdapter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * A StyleSettings is stored in the field named appConfig.
   */
  public static void injectAppConfig(SurchargesAdapter instance, StyleSettings appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * Stores the OrdersCache reference as given.
   */
  public static void injectOrdersCache(SurchargesAdapter instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBusinessProfile(SurchargesAdapter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(SurchargesAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
