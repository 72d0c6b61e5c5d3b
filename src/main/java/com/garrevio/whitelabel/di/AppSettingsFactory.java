/*
 * Supplies AppConfig by passing the WhitelabelApp, resolved from its provider, to
 * AppModule.provideWhitelabelBase. A null result is rejected when the value is provided.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AppConfig binding through AppModule.provideWhitelabelBase; every get() asks the module again.
 */
public final class AppSettingsFactory implements Factory<AppConfig> {
  private final AppModule module;
  /**
   * Read once per get() to obtain the app that the config is built from.
   */
  private final Provider<WhitelabelApp> whitelabelAppProvider;

  public AppSettingsFactory(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    this.module = module;
    this.whitelabelAppProvider = whitelabelAppProvider;
  }

  @Override
  public AppConfig get() {
    return provide(module, whitelabelAppProvider.get());
  }

  public static AppSettingsFactory create(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    return new AppSettingsFactory(module, whitelabelAppProvider);
  }

  /**
   * Usable without a factory instance when the app is already at hand; it fails on a null from the
   * module.
   */
  public static AppConfig provide(AppModule instance, WhitelabelApp whitelabelApp) {
    return Preconditions.checkNotNullFromProvides(instance.provideWhitelabelBase(whitelabelApp));
  }
}
