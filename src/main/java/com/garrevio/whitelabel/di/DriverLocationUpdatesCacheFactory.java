/*
 * Turns AppModule.provideDriverLocationUpdatesCache into a Dagger Factory for
 * DriverLocationUpdatesCache. get() forwards the stored module to the static provide(), the single
 * path to the module call.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DriverLocationUpdatesCache binding through AppModule.provideDriverLocationUpdatesCache; every get() asks the module again.
 */
public final class DriverLocationUpdatesCacheFactory implements Factory<DriverLocationUpdatesCache> {
  private final AppModule module;

  public DriverLocationUpdatesCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriverLocationUpdatesCache get() {
    return provide(module);
  }

  public static DriverLocationUpdatesCacheFactory create(AppModule module) {
    return new DriverLocationUpdatesCacheFactory(module);
  }

  public static DriverLocationUpdatesCache provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module method yields null, so
    // injected caches are non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLocationUpdatesCache());
  }
}
