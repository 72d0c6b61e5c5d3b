/*
 * Exposes AppModule.provideDriverOrdersCache as the Dagger binding for DriverOrdersCache. get()
 * passes the stored module to the static provide().
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DriverOrdersCache binding through AppModule.provideDriverOrdersCache; every get() asks the module again.
 */
public final class DriverOrdersCacheFactory implements Factory<DriverOrdersCache> {
  private final AppModule module;

  public DriverOrdersCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriverOrdersCache get() {
    return provide(module);
  }

  public static DriverOrdersCacheFactory create(AppModule module) {
    return new DriverOrdersCacheFactory(module);
  }

  public static DriverOrdersCache provide(AppModule instance) {
    // Throws NullPointerException if provideDriverOrdersCache returns null, so callers always
    // receive a cache.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverOrdersCache());
  }
}
