/*
 * Wraps AppModule.provideDriverEvents as a Dagger Factory for DriverEvents. get() delegates to the
 * static provide() with the module stored at construction.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEvents;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DriverEvents binding through AppModule.provideDriverEvents; every get() asks the module again.
 */
public final class DriverEventsFactory implements Factory<DriverEvents> {
  private final AppModule module;

  public DriverEventsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriverEvents get() {
    return provide(module);
  }

  public static DriverEventsFactory create(AppModule module) {
    return new DriverEventsFactory(module);
  }

  public static DriverEvents provide(AppModule instance) {
    // A null from provideDriverEvents is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverEvents());
  }
}
