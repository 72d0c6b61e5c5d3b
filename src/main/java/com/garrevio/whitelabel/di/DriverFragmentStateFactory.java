/*
 * Binds DriverStatusTracker for Dagger through AppModule.provideDriverHelper. get() hands the
 * stored module to provide(), which calls it and null-checks the value.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverStatusTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DriverStatusTracker binding through AppModule.provideDriverHelper; every get() asks the module again.
 */
public final class DriverFragmentStateFactory implements Factory<DriverStatusTracker> {
  private final AppModule module;

  public DriverFragmentStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriverStatusTracker get() {
    return provide(module);
  }

  public static DriverFragmentStateFactory create(AppModule module) {
    return new DriverFragmentStateFactory(module);
  }

  public static DriverStatusTracker provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if provideDriverHelper returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverHelper());
  }
}
