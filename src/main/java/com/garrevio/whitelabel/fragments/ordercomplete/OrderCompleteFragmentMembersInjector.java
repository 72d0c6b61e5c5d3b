/*
 * Stores each dependency handed to it in a field of an OrderCompleteFragment, one static method
 * per field, so the fragment gets its collaborators without a constructor. Nothing is checked: a
 * null argument is stored as given, and calling a method again overwrites the field. The methods
 * do not depend on one another and may run in any order. A field read before its method has run
 * still holds its default null.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.preferences.OrderFlags;
import com.squareup.picasso.Picasso;

/**
 * Field setters for OrderCompleteFragment; each writes the field of its parameter type.
 */
public final class OrderCompleteFragmentMembersInjector {
  /**
   * Private so the class is never instantiated and only serves as a holder for the static methods.
   */
  private OrderCompleteFragmentMembersInjector() {
  }

  public static void injectBusinessProfile(OrderCompleteFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(OrderCompleteFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectAnalytics(OrderCompleteFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectBasket(OrderCompleteFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectOrdersCache(OrderCompleteFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectDeliveryLocationCache(OrderCompleteFragment instance,
      DeliveryLocationCache deliveryLocationCache) {
    // The parameter and field names differ; the cache ends up in driverLocationManager.
    instance.driverLocationManager = deliveryLocationCache;
  }

  public static void injectMyOrdersGet(OrderCompleteFragment instance, UCMyOrdersGet myOrdersGet) {
    instance.myOrdersGet = myOrdersGet;
  }

  public static void injectGetDriverLocationForOrder(OrderCompleteFragment instance,
      UCGetDriverLocationForOrder getDriverLocationForOrder) {
    // The use case is stored under the field name driverLocationUseCase.
    instance.driverLocationUseCase = getDriverLocationForOrder;
  }

  public static void injectOrderFlags(OrderCompleteFragment instance, OrderFlags orderFlags) {
    instance.orderFlags = orderFlags;
  }

  /**
   * The fully qualified type is needed because the simple name AnalyticsTracker is already
   * imported from com.garrevio.whitelabel; this type comes from the util package and is stored in
   * orderSession.
   */
  public static void injectUserAccountManager(OrderCompleteFragment instance,
      com.garrevio.whitelabel.util.AnalyticsTracker userAccountManager) {
    instance.orderSession = userAccountManager;
  }

  public static void injectGetQrCodeForOrder(OrderCompleteFragment instance,
      UCGetQrCodeForOrder getQrCodeForOrder) {
    instance.qrCodeUseCase = getQrCodeForOrder;
  }

  public static void injectPicasso(OrderCompleteFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectStyleSettings(OrderCompleteFragment instance,
      StyleSettings styleSettings) {
    // The StyleSettings parameter is written to the field named themeConfig.
    instance.themeConfig = styleSettings;
  }
}
