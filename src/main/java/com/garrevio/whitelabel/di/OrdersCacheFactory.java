/*
 * Yields the OrdersCache returned by AppModule.provideOrdersCache(), calling it on each get() and
 * stopping with a NullPointerException when the module returns null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.orders.OrdersCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersCacheFactory implements Factory<OrdersCache> {
  private final AppModule component;

  public OrdersCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public OrdersCache get() {
    return provideOrdersCache();
  }

  public OrdersCache provideOrdersCache() {
    return proxyProvideOrdersCache(component);
  }

  /**
   * Calling create() is the same as calling the constructor; it only wraps new.
   */
  public static OrdersCacheFactory create(AppModule component) {
    return new OrdersCacheFactory(component);
  }

  public static OrdersCache proxyProvideOrdersCache(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideOrdersCache());
  }

}
