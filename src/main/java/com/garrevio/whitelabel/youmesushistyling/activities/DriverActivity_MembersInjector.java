/*
 * Assigns each of the eight injected dependencies of DriverActivity through its own static setter.
 * This works because those fields are package-private and this class is in the same package. Each
 * method is a plain field write with no null check, so it replaces whatever the field held.
 */
package com.garrevio.whitelabel.youmesushistyling.activities;

import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverStatusTracker;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;

public final class DriverActivity_MembersInjector {

  public static void injectUserDetailsCache(DriverActivity instance, UserDetailsCache userDetailsCache) {
     instance.userDetailsCache = userDetailsCache;
  }

  /**
   * The setters keep the activity's field names rather than the types they hold: sessionHelper
   * receives a DriverOrdersCache, and injectDriverFragment below takes a DriverStatusTracker.
   */
  public static void injectSessionHelper(DriverActivity instance, DriverOrdersCache sessionHelper) {
     instance.sessionHelper = sessionHelper;
  }

  public static void injectDriverFragment(DriverActivity instance, DriverStatusTracker driverFragment) {
     instance.driverFragment = driverFragment;
  }

  public static void injectGetDriverOrders(DriverActivity instance, UCGetDriverOrders getDriverOrders) {
     instance.getDriverOrders = getDriverOrders;
  }

  public static void injectRestoreSession(DriverActivity instance, UCRestoreSession restoreSession) {
     instance.restoreSession = restoreSession;
  }

  public static void injectConnectivity(DriverActivity instance, ConnectivitySubject connectivity) {
     instance.connectivity = connectivity;
  }

  public static void injectUnassignedOrders(DriverActivity instance, DriverOrderUpdater unassignedOrders) {
     instance.unassignedOrders = unassignedOrders;
  }

  public static void injectOrderListFragment(DriverActivity instance, EnRouteDetector orderListFragment) {
     instance.orderListFragment = orderListFragment;
  }
}
