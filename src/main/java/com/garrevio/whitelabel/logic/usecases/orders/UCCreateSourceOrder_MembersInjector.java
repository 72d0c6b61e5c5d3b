/*
 * Fills the eight injectable fields of an UCCreateSourceOrder from javax.inject providers. The
 * constructor or create stores the providers. injectMembers then takes one value from each and
 * passes it to a static setter that assigns the matching package-private field of the use case.
 * These assignments have to happen before requestRaw runs, since it reads the caches, basket and
 * analytics tracker without null checks.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCCreateSourceOrder_MembersInjector implements MembersInjector<UCCreateSourceOrder> {
  /**
   * The providers are fixed at construction, and each one feeds exactly one field of the use case.
   */
  private final Provider<OrdersCache> ordersCacheProvider;
  private final Provider<Basket> basketProvider;
  private final Provider<StoreCache> storeCacheProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<DeliveryLocationCache> deliveryLocationCacheProvider;
  private final Provider<WhitelabelApp> appProvider;

  /**
   * All eight parameter types differ, so the compiler rejects a call whose arguments are out of
   * order.
   */
  public UCCreateSourceOrder_MembersInjector(Provider<OrdersCache> ordersCacheProvider, Provider<Basket> basketProvider, Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider, Provider<WhitelabelApp> appProvider)  {
    this.ordersCacheProvider = ordersCacheProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.deliveryLocationCacheProvider = deliveryLocationCacheProvider;
    this.appProvider = appProvider;
  }

  /**
   * Same effect as the constructor, offered as a static method returning the MembersInjector
   * interface type.
   */
  public static MembersInjector<UCCreateSourceOrder> create(Provider<OrdersCache> ordersCacheProvider, Provider<Basket> basketProvider, Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider, Provider<WhitelabelApp> appProvider)  {
    return new UCCreateSourceOrder_MembersInjector (ordersCacheProvider, basketProvider, storeCacheProvider, businessProfileProvider, userDetailsCacheProvider, analyticsProvider, deliveryLocationCacheProvider, appProvider);
  }

  @Override
  public void injectMembers(UCCreateSourceOrder instance) {
    // Each step assigns a single field with no dependency on the others, so the order only affects
    // when each provider is asked.
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the use
   * case's package.
   */
  public static void injectOrdersCache(UCCreateSourceOrder instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBasket(UCCreateSourceOrder instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCCreateSourceOrder instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(UCCreateSourceOrder instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(UCCreateSourceOrder instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectAnalytics(UCCreateSourceOrder instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeliveryLocationCache(UCCreateSourceOrder instance, DeliveryLocationCache deliveryLocationCache) {
    instance.deliveryLocationCache = deliveryLocationCache;
  }

  /**
   * Supplies the app used by requestRaw to look up the alert strings for the printer and store
   * messages.
   */
  public static void injectApp(UCCreateSourceOrder instance, WhitelabelApp app) {
    instance.app = app;
  }
}
