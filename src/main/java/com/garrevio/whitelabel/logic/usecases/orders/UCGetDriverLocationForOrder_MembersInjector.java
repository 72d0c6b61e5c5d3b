/*
 * Dagger members injector that fills the two package-private cache fields of
 * UCGetDriverLocationForOrder. The constructor or create stores one provider per field.
 * injectMembers then takes a value from each provider and hands it to the matching static setter,
 * orders cache first and delivery-location cache second. Each static setter assigns exactly one
 * field and can be called on its own.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;

import javax.inject.Provider;

public final class UCGetDriverLocationForOrder_MembersInjector implements MembersInjector<UCGetDriverLocationForOrder> {
  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

  public UCGetDriverLocationForOrder_MembersInjector(Provider<OrdersCache> ordersCacheProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
    this.ordersCacheProvider = ordersCacheProvider;
    this.deliveryLocationCacheProvider = deliveryLocationCacheProvider;
  }

  public static MembersInjector<UCGetDriverLocationForOrder> create(Provider<OrdersCache> ordersCacheProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
    return new UCGetDriverLocationForOrder_MembersInjector(ordersCacheProvider, deliveryLocationCacheProvider);
  }

  /**
   * Calls get on both providers every time it runs, so whether two injected instances share a
   * cache depends on how the providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(UCGetDriverLocationForOrder instance) {
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
  }

  public static void injectOrdersCache(UCGetDriverLocationForOrder instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectDeliveryLocationCache(UCGetDriverLocationForOrder instance,
      DeliveryLocationCache deliveryLocationCache) {
    instance.deliveryLocationCache = deliveryLocationCache;
  }
}
