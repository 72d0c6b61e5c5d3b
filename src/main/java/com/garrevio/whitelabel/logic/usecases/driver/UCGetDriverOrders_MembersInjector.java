/*
 * Assigns the userDetailsCache, driverOrdersCache and storeCache fields of a UCGetDriverOrders
 * from javax.inject Providers. The Providers are captured once, at construction or through create.
 * injectMembers asks each one for a value in field order and writes it through the matching static
 * method.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

import javax.inject.Provider;

public final class UCGetDriverOrders_MembersInjector implements MembersInjector<UCGetDriverOrders> {
  /**
   * Providers are held for the injector's lifetime and queried only when injectMembers runs.
   */
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<DriverOrdersCache> driverOrdersCacheProvider;

  private final Provider<StoreCache> storeCacheProvider;

  public UCGetDriverOrders_MembersInjector(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.driverOrdersCacheProvider = driverOrdersCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetDriverOrders> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    return new UCGetDriverOrders_MembersInjector(
        userDetailsCacheProvider, driverOrdersCacheProvider, storeCacheProvider);
  }

  /**
   * Every call asks all three Providers again, so reinjecting replaces all three fields.
   */
  @Override
  public void injectMembers(UCGetDriverOrders instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectUserDetailsCache(
      UCGetDriverOrders instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * Writes the field directly with no null check.
   */
  public static void injectDriverOrdersCache(
      UCGetDriverOrders instance, DriverOrdersCache driverOrdersCache) {
    instance.driverOrdersCache = driverOrdersCache;
  }

  public static void injectStoreCache(UCGetDriverOrders instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
