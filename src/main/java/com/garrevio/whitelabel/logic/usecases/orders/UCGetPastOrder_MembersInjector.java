/*
 * Dagger members injector for UCPastOrder's single dependency. injectMembers asks its one provider
 * for an OrdersCache and stores it in the ordersCache field through the static injectOrdersCache,
 * which can also be called directly to set that field.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.orders.OrdersCache;

import javax.inject.Provider;

public final class UCGetPastOrder_MembersInjector implements MembersInjector<UCGetPastOrder> {
  private final Provider<OrdersCache> ordersCacheProvider;

  public UCGetPastOrder_MembersInjector(Provider<OrdersCache> ordersCacheProvider) {
    this.ordersCacheProvider = ordersCacheProvider;
  }

  public static MembersInjector<UCGetPastOrder> create(Provider<OrdersCache> ordersCacheProvider) {
    return new UCGetPastOrder_MembersInjector(ordersCacheProvider);
  }

  @Override
  public void injectMembers(UCGetPastOrder instance) {
    injectOrdersCache(instance, ordersCacheProvider.get());
  }

  public static void injectOrdersCache(UCGetPastOrder instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }
}
