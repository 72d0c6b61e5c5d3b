/*
 * Assigns the six injectable fields of a UCUserLogin, one value per provider. injectMembers reads
 * every provider once per call, in declaration order, and hands each value to a static setter that
 * writes the package-visible field directly. The static setters can also be called one at a time,
 * so a caller may fill only some fields and leave the rest as they were.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.util.AnalyticsTracker;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserLogin_MembersInjector implements MembersInjector<UCUserLogin> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;

  private final Provider<AnalyticsTracker> segmentationAnalyticsProvider;

  /**
   * Only the providers are stored; no value is fetched until injectMembers runs.
   */
  public UCUserLogin_MembersInjector(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider,
      Provider<Basket> basketProvider,
      Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider,
      Provider<AnalyticsTracker> segmentationAnalyticsProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.ordersCacheProvider = ordersCacheProvider;
    this.basketProvider = basketProvider;
    this.driverAppSettingsCacheProvider = driverAppSettingsCacheProvider;
    this.segmentationAnalyticsProvider = segmentationAnalyticsProvider;
  }

  /**
   * Same as the constructor but typed as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<UCUserLogin> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider,
      Provider<Basket> basketProvider,
      Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider,
      Provider<AnalyticsTracker> segmentationAnalyticsProvider) {
    return new UCUserLogin_MembersInjector(userDetailsCacheProvider, basketUserDetailsCacheProvider, ordersCacheProvider, basketProvider, driverAppSettingsCacheProvider, segmentationAnalyticsProvider);
  }

  @Override
  public void injectMembers(UCUserLogin instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
    injectSegmentationAnalytics(instance, segmentationAnalyticsProvider.get());
  }

  /**
   * A plain field write with no null check; passing null clears the field.
   */
  public static void injectUserDetailsCache(UCUserLogin instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(UCUserLogin instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectOrdersCache(UCUserLogin instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBasket(UCUserLogin instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectDriverAppSettingsCache(UCUserLogin instance,
      DriverAppSettingsCache driverAppSettingsCache) {
    instance.driverAppSettingsCache = driverAppSettingsCache;
  }

  /**
   * The setter takes its name from the field, segmentationAnalytics, while the field's type is
   * AnalyticsTracker.
   */
  public static void injectSegmentationAnalytics(UCUserLogin instance,
      AnalyticsTracker segmentationAnalytics) {
    instance.segmentationAnalytics = segmentationAnalytics;
  }
}
