/*
 * Fills the user details and driver orders cache fields of a UCUpdateDriverOrder from two
 * providers given at construction. injectMembers asks each provider once per call, user details
 * first, and passes the values to the static setters. Those setters write the fields directly and
 * can also be called on their own.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

import javax.inject.Provider;

public final class UCUpdateDriverOrder_MembersInjector implements MembersInjector<UCUpdateDriverOrder> {
  private final Provider<UserDetailsCache> userDetailsProvider;

  private final Provider<DriverOrdersCache> driverOrdersCacheProvider;

  public UCUpdateDriverOrder_MembersInjector(
      Provider<UserDetailsCache> userDetailsProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.driverOrdersCacheProvider = driverOrdersCacheProvider;
  }

  public static MembersInjector<UCUpdateDriverOrder> create(
      Provider<UserDetailsCache> userDetailsProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider) {
    return new UCUpdateDriverOrder_MembersInjector(
        userDetailsProvider,
        driverOrdersCacheProvider);
  }

  /**
   * Overwrites values already present. If the second provider throws, the first field stays set.
   */
  public void injectMembers(UCUpdateDriverOrder instance) {
    injectUserDetails(instance, userDetailsProvider.get());
    injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
  }

  public static void injectUserDetails(UCUpdateDriverOrder instance, UserDetailsCache userDetails) {
    instance.userDetails = userDetails;
  }

  public static void injectDriverOrdersCache(UCUpdateDriverOrder instance, DriverOrdersCache driverOrdersCache) {
    instance.driverOrdersCache = driverOrdersCache;
  }
}
