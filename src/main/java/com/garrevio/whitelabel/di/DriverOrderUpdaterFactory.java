/*
 * Supplies DriverOrderUpdater to Dagger from AppModule.provideDriverOrderUpdater. get() delegates
 * to provide() with the module set in the constructor.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DriverOrderUpdater binding through AppModule.provideDriverOrderUpdater; every get() asks the module again.
 */
public final class DriverOrderUpdaterFactory implements Factory<DriverOrderUpdater> {
  private final AppModule module;

  public DriverOrderUpdaterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriverOrderUpdater get() {
    return provide(module);
  }

  public static DriverOrderUpdaterFactory create(AppModule module) {
    return new DriverOrderUpdaterFactory(module);
  }

  public static DriverOrderUpdater provide(AppModule instance) {
    // A null result from the module is turned into a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverOrderUpdater());
  }
}
