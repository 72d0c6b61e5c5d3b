/*
 * Yields OrderStatusCache by calling AppModule.provideOrderStatusCache with no arguments and
 * rejecting a null result; there are no dependencies to resolve.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the OrderStatusCache binding through AppModule.provideOrderStatusCache; every get() asks the module again.
 */
public final class OrderStatusCacheFactory implements Factory<OrderStatusCache> {
  private final AppModule module;

  public OrderStatusCacheFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Stores no result, so any sharing depends on what the module returns.
   */
  @Override
  public OrderStatusCache get() {
    return provide(module);
  }

  public static OrderStatusCacheFactory create(AppModule module) {
    return new OrderStatusCacheFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static OrderStatusCache provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStatusCache());
  }
}
