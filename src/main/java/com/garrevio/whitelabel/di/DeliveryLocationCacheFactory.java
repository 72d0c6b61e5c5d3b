/*
 * Exposes AppModule.provideDriverLocationHelper as the Dagger binding for DeliveryLocationCache.
 * get() passes the stored module to the static provide(), which makes the call and null-checks it.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DeliveryLocationCache binding through AppModule.provideDriverLocationHelper; every get() asks the module again.
 */
public final class DeliveryLocationCacheFactory implements Factory<DeliveryLocationCache> {
  private final AppModule module;

  public DeliveryLocationCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeliveryLocationCache get() {
    return provide(module);
  }

  public static DeliveryLocationCacheFactory create(AppModule module) {
    return new DeliveryLocationCacheFactory(module);
  }

  public static DeliveryLocationCache provide(AppModule instance) {
    // Throws NullPointerException when provideDriverLocationHelper returns null, so callers get a
    // non-null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLocationHelper());
  }
}
