/*
 * Binds EnRouteOrderCache for Dagger via AppModule.provideEnRouteOrderCache. get() forwards the
 * constructor-supplied module to provide(), which calls it and null-checks the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the EnRouteOrderCache binding through AppModule.provideEnRouteOrderCache; every get() asks the module again.
 */
public final class EnRouteOrderCacheFactory implements Factory<EnRouteOrderCache> {
  private final AppModule module;

  public EnRouteOrderCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EnRouteOrderCache get() {
    return provide(module);
  }

  public static EnRouteOrderCacheFactory create(AppModule module) {
    return new EnRouteOrderCacheFactory(module);
  }

  public static EnRouteOrderCache provide(AppModule instance) {
    // A null from provideEnRouteOrderCache surfaces as NullPointerException rather than reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideEnRouteOrderCache());
  }
}
