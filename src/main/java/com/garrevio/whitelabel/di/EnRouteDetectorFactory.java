/*
 * Wraps AppModule.provideEnRouteDetector in a Dagger Factory for EnRouteDetector. get() and the
 * static provide() end in the same null-checked module call.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the EnRouteDetector binding through AppModule.provideEnRouteDetector; every get() asks the module again.
 */
public final class EnRouteDetectorFactory implements Factory<EnRouteDetector> {
  private final AppModule module;

  public EnRouteDetectorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EnRouteDetector get() {
    return provide(module);
  }

  public static EnRouteDetectorFactory create(AppModule module) {
    return new EnRouteDetectorFactory(module);
  }

  public static EnRouteDetector provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideEnRouteDetector());
  }
}
