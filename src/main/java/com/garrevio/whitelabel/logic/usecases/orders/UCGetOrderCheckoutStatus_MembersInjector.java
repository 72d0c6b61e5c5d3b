/*
 * Dagger members injector that sets the businessProfile and orderStatusCache fields of
 * UCGetOrderCheckoutStatus. It keeps one provider per field. injectMembers asks each provider for
 * a value and passes it to the matching static setter, business profile first. The static setters
 * only assign their field and can be used one at a time without an injector instance.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;

import javax.inject.Provider;

public final class UCGetOrderCheckoutStatus_MembersInjector implements MembersInjector<UCGetOrderCheckoutStatus> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<OrderStatusCache> orderStatusCacheProvider;

  public UCGetOrderCheckoutStatus_MembersInjector(Provider<BusinessProfile> businessProfileProvider, Provider<OrderStatusCache> orderStatusCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.orderStatusCacheProvider = orderStatusCacheProvider;
  }

  public static MembersInjector<UCGetOrderCheckoutStatus> create(Provider<BusinessProfile> businessProfileProvider, Provider<OrderStatusCache> orderStatusCacheProvider) {
    return new UCGetOrderCheckoutStatus_MembersInjector(businessProfileProvider, orderStatusCacheProvider);
  }

  /**
   * Each call takes new values from both providers and stores them without any null check.
   */
  @Override
  public void injectMembers(UCGetOrderCheckoutStatus instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectOrderStatusCache(instance, orderStatusCacheProvider.get());
  }

  public static void injectBusinessProfile(UCGetOrderCheckoutStatus instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectOrderStatusCache(UCGetOrderCheckoutStatus instance,
      OrderStatusCache orderStatusCache) {
    instance.orderStatusCache = orderStatusCache;
  }
}
