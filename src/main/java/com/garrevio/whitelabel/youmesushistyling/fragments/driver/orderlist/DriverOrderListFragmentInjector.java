/*
 * Static setters that assign each of DriverOrderListFragment's four injected fields directly, one
 * method per field. They can do this because those fields are package-visible and this class is in
 * the same package.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist;

import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;

/**
 * Field setters for DriverOrderListFragment.
 */
public final class DriverOrderListFragmentInjector {
  /**
   * Overwrites whatever the field held before, with no null check.
   */
  public static void injectDriverOrdersCache(DriverOrderListFragment instance, DriverOrdersCache driverOrdersCache) {
    instance.driverOrdersCache = driverOrdersCache;
  }

  public static void injectDriverOrderUpdater(DriverOrderListFragment instance, DriverOrderUpdater driverOrderUpdater) {
    instance.driverOrderUpdater = driverOrderUpdater;
  }

  public static void injectEndDriverShift(DriverOrderListFragment instance, UCEndDriverShift endDriverShift) {
    instance.endDriverShift = endDriverShift;
  }

  public static void injectUserLogout(DriverOrderListFragment instance, UCUserLogout userLogout) {
    instance.userLogout = userLogout;
  }
}
