/*
 * Sets the nine dependency fields of a UCOrderVerifyPayment from Providers kept since
 * construction. injectMembers calls get() on each Provider once, in the order the fields are
 * declared in UCOrderVerifyPayment, and passes each value to a static setter that assigns the
 * field directly. Each setter can also be used alone to set a single field. Whether objects are
 * shared between injections depends on the Providers.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCOrderVerifyPayment_MembersInjector implements MembersInjector<UCOrderVerifyPayment> {
  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

  private final Provider<WhitelabelApp> appProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<AppConfig> constantsProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  /**
   * Only stores the nine Providers; none is called here, so building the injector fetches nothing.
   */
  public UCOrderVerifyPayment_MembersInjector(Provider<OrdersCache> ordersCacheProvider,
      Provider<DeliveryLocationCache> deliveryLocationCacheProvider,
      Provider<WhitelabelApp> appProvider, Provider<Basket> basketProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<StoreCache> storeCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<AppConfig> constantsProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.ordersCacheProvider = ordersCacheProvider;
    this.deliveryLocationCacheProvider = deliveryLocationCacheProvider;
    this.appProvider = appProvider;
    this.basketProvider = basketProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.constantsProvider = constantsProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  /**
   * All nine Provider types differ, so passing two arguments in the wrong order fails to compile.
   */
  public static MembersInjector<UCOrderVerifyPayment> create(
      Provider<OrdersCache> ordersCacheProvider,
      Provider<DeliveryLocationCache> deliveryLocationCacheProvider,
      Provider<WhitelabelApp> appProvider, Provider<Basket> basketProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<StoreCache> storeCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<AppConfig> constantsProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCOrderVerifyPayment_MembersInjector(ordersCacheProvider,
        deliveryLocationCacheProvider, appProvider, basketProvider, analyticsProvider,
        storeCacheProvider, businessProfileProvider, constantsProvider, userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(UCOrderVerifyPayment instance) {
    // A null instance throws at this first assignment, after only the orders cache Provider was
    // called; if a Provider throws, earlier fields stay set and later ones stay untouched.
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    injectApp(instance, appProvider.get());
    injectBasket(instance, basketProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectConstants(instance, constantsProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  /**
   * Overwrites any earlier value without a null check.
   */
  public static void injectOrdersCache(UCOrderVerifyPayment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  /**
   * UCOrderVerifyPayment clears this cache on both success and failure, so it must be set before
   * any verify call.
   */
  public static void injectDeliveryLocationCache(UCOrderVerifyPayment instance,
      DeliveryLocationCache deliveryLocationCache) {
    instance.deliveryLocationCache = deliveryLocationCache;
  }

  /**
   * Supplies the string lookup for the error title in the failure alert.
   */
  public static void injectApp(UCOrderVerifyPayment instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectBasket(UCOrderVerifyPayment instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * Receives the purchase event when an order is created.
   */
  public static void injectAnalytics(UCOrderVerifyPayment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Its selected store decides whether requestRaw makes any network call at all.
   */
  public static void injectStoreCache(UCOrderVerifyPayment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * The order time model here decides whether the server basket replaces the local one.
   */
  public static void injectBusinessProfile(UCOrderVerifyPayment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectConstants(UCOrderVerifyPayment instance, AppConfig constants) {
    instance.constants = constants;
  }

  /**
   * Marked as having ordered once a verify call creates an order.
   */
  public static void injectUserDetailsCache(UCOrderVerifyPayment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
