/*
 * Exposes the WhitelabelApp held by AppModule through getApp, with a null treated as an error.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the WhitelabelApp binding through AppModule.getApp; every get() asks the module again.
 */
public final class AppFactory implements Factory<WhitelabelApp> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WhitelabelApp get() {
    return provide(module);
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  /**
   * Static form called by get(); it throws a NullPointerException if the module's getApp returns
   * null.
   */
  public static WhitelabelApp provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApp());
  }
}
