/*
 * Supplies BrewdogStyle by resolving WhitelabelApp from its provider and passing it to
 * AppModule.provideBrewdogStyle on every request. A null style from the module is rejected with a
 * NullPointerException.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the BrewdogStyle binding through AppModule.provideBrewdogStyle; every get() asks the module again.
 */
public final class BrewdogStyleFactory implements Factory<BrewdogStyle> {
  private final AppModule module;
  /**
   * Read once per get() to obtain the app the style is built from.
   */
  private final Provider<WhitelabelApp> whitelabelAppProvider;

  /**
   * Records the module and the app provider; the app is not fetched here.
   */
  public BrewdogStyleFactory(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    this.module = module;
    this.whitelabelAppProvider = whitelabelAppProvider;
  }

  @Override
  public BrewdogStyle get() {
    return provide(module, whitelabelAppProvider.get());
  }

  public static BrewdogStyleFactory create(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    return new BrewdogStyleFactory(module, whitelabelAppProvider);
  }

  /**
   * Static form usable without a factory when the app is already resolved; it throws if the module
   * returns null.
   */
  public static BrewdogStyle provide(AppModule instance, WhitelabelApp whitelabelApp) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrewdogStyle(whitelabelApp));
  }
}
