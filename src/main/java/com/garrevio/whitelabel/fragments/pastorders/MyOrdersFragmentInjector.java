/*
 * Fills the dependency fields of a MyOrdersFragment, one static setter per dependency, with no
 * checks and no return value. Several setters store their value under a field name that differs
 * from the parameter name. When tracing how the fragment uses a dependency, search for the field
 * name, not the setter name. The setters share no state, so their call order does not matter.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEvents;


public final class MyOrdersFragmentInjector {
  public static void injectAppSession(MyOrdersFragment instance, AnalyticsTracker appSession) {
    // The value passed as appSession ends up in the fragment's analyticsTracker field.
    instance.analyticsTracker = appSession;
  }

  public static void injectPreferences(MyOrdersFragment instance, SelectionStack preferences) {
    // The SelectionStack passed as preferences is stored in the selectionStack field.
    instance.selectionStack = preferences;
  }

  public static void injectOrdersCache(MyOrdersFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectDialogHelper(MyOrdersFragment instance, StyleSettings dialogHelper) {
    // The StyleSettings passed as dialogHelper is stored in the styleSettings field.
    instance.styleSettings = dialogHelper;
  }

  public static void injectUserDetailsCache(MyOrdersFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectDeliveryLocationCache(MyOrdersFragment instance,
      DeliveryLocationCache deliveryLocationCache) {
    // The DeliveryLocationCache is stored in a field named driverLocation, not
    // deliveryLocationCache.
    instance.driverLocation = deliveryLocationCache;
  }

  public static void injectDriverEvents(MyOrdersFragment instance,
      DriverEvents driverEvents) {
    instance.driverEvents = driverEvents;
  }

  public static void injectDriverLocationUseCase(MyOrdersFragment instance,
      UCGetDriverLocationForOrder driverLocationUseCase) {
    // The driver-location use case is stored in the driverLocationForOrder field.
    instance.driverLocationForOrder = driverLocationUseCase;
  }

  public static void injectMyOrdersUseCase(MyOrdersFragment instance,
      UCMyOrdersGet myOrdersGet) {
    instance.myOrdersGet = myOrdersGet;
  }

  public static void injectUserLogoutUseCase(MyOrdersFragment instance,
      UCUserLogout userLogout) {
    instance.userLogout = userLogout;
  }
}
