/*
 * Static setters that assign each package-visible dependency of EnRouteDetector directly, without
 * validation. injectDriverOrderUpdater fills the field that holds the EnRouteOrderCache, whatever
 * its name suggests. All four must run before detect or any location handling, since those methods
 * use every field.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute;

import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

public final class EnRouteDetectorInjector {
  public static void injectDriverOrderUpdater(
      EnRouteDetector instance, EnRouteOrderCache driverOrderUpdater) {
    instance.driverOrderUpdater = driverOrderUpdater;
  }

  public static void injectOrders(EnRouteDetector instance, DriverOrdersCache orders) {
    instance.orders = orders;
  }

  public static void injectStoreCache(EnRouteDetector instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectUserDetailsCache(
      EnRouteDetector instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
