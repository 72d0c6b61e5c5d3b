/*
 * Fills the four dependency fields of a UCUpdateDriverLocation instance from providers passed in
 * at construction. A caller builds one through create or the constructor, then calls injectMembers
 * on each instance. That call pulls one value from each provider, in the order user details,
 * driver orders cache, location updates cache, en-route detector, and hands it to the matching
 * static setter. The static setters write the fields directly, so they can also be used one at a
 * time without any provider.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;

import javax.inject.Provider;

public final class UCUpdateDriverLocation_MembersInjector implements MembersInjector<UCUpdateDriverLocation> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again for what to
   * assign.
   */
  private final Provider<UserDetailsCache> userDetailsProvider;

  private final Provider<DriverOrdersCache> driverOrdersCacheProvider;

  private final Provider<DriverLocationUpdatesCache> driverLocationUpdatesCacheProvider;

  private final Provider<EnRouteDetector> enRouteOrderCheckPresenterProvider;

  public UCUpdateDriverLocation_MembersInjector(
      Provider<UserDetailsCache> userDetailsProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider,
      Provider<DriverLocationUpdatesCache> driverLocationUpdatesCacheProvider,
      Provider<EnRouteDetector> enRouteOrderCheckPresenterProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.driverOrdersCacheProvider = driverOrdersCacheProvider;
    this.driverLocationUpdatesCacheProvider = driverLocationUpdatesCacheProvider;
    this.enRouteOrderCheckPresenterProvider = enRouteOrderCheckPresenterProvider;
  }

  public static MembersInjector<UCUpdateDriverLocation> create(
      Provider<UserDetailsCache> userDetailsProvider,
      Provider<DriverOrdersCache> driverOrdersCacheProvider,
      Provider<DriverLocationUpdatesCache> driverLocationUpdatesCacheProvider,
      Provider<EnRouteDetector> enRouteOrderCheckPresenterProvider) {
    return new UCUpdateDriverLocation_MembersInjector(
        userDetailsProvider,
        driverOrdersCacheProvider,
        driverLocationUpdatesCacheProvider,
        enRouteOrderCheckPresenterProvider);
  }

  /**
   * Values already on the instance are overwritten. If a provider throws, the sequence stops:
   * earlier fields stay set and later ones are left untouched.
   */
  public void injectMembers(UCUpdateDriverLocation instance) {
    injectUserDetails(instance, userDetailsProvider.get());
    injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    injectDriverLocationUpdatesCache(instance, driverLocationUpdatesCacheProvider.get());
    injectEnRouteOrderCheckPresenter(instance, enRouteOrderCheckPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the target field has to be visible from this package. There is
   * no null check, so a null argument is stored as is.
   */
  public static void injectUserDetails(UCUpdateDriverLocation instance, UserDetailsCache userDetails) {
    instance.userDetails = userDetails;
  }

  public static void injectDriverOrdersCache(UCUpdateDriverLocation instance, DriverOrdersCache driverOrdersCache) {
    instance.driverOrdersCache = driverOrdersCache;
  }

  public static void injectDriverLocationUpdatesCache(UCUpdateDriverLocation instance, DriverLocationUpdatesCache driverLocationUpdatesCache) {
    instance.driverLocationUpdatesCache = driverLocationUpdatesCache;
  }

  public static void injectEnRouteOrderCheckPresenter(UCUpdateDriverLocation instance, EnRouteDetector enRouteOrderCheckPresenter) {
    instance.enRouteOrderCheckPresenter = enRouteOrderCheckPresenter;
  }
}
