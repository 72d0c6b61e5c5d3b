/*
 * Dagger members injector that gives UCMyOrdersGet its OrdersCache. It holds one provider.
 * injectMembers takes a value from that provider and assigns it through the static
 * injectOrdersCache, which callers may also use alone to set the field.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.orders.OrdersCache;

import javax.inject.Provider;

public final class UCMyOrdersGet_MembersInjector implements MembersInjector<UCMyOrdersGet> {
  private final Provider<OrdersCache> ordersCacheProvider;

  public UCMyOrdersGet_MembersInjector(Provider<OrdersCache> ordersCacheProvider) {
    this.ordersCacheProvider = ordersCacheProvider;
  }

  public static MembersInjector<UCMyOrdersGet> create(Provider<OrdersCache> ordersCacheProvider) {
    return new UCMyOrdersGet_MembersInjector(ordersCacheProvider);
  }

  @Override
  public void injectMembers(UCMyOrdersGet instance) {
    injectOrdersCache(instance, ordersCacheProvider.get());
  }

  public static void injectOrdersCache(UCMyOrdersGet instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }
}
