/*
 * Supplies a DriverAppSettingsCache by handing the provided WhitelabelApp to
 * AppModule.provideDriverAppSettingsCache. get() fetches the app again on every call.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;

public final class DriverAppSettingsCacheFactory implements dagger.internal.Factory {
  private final AppModule repository;

  private final javax.inject.Provider<WhitelabelApp> appProvider;

  public DriverAppSettingsCacheFactory(AppModule repository,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    this.repository = repository;
    this.appProvider = appProvider;
  }

  @Override
  public DriverAppSettingsCache get() {
    return provideDriverAppSettingsCache( repository, appProvider.get());
  }

  public static DriverAppSettingsCacheFactory create(AppModule repository,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    return new DriverAppSettingsCacheFactory(repository, appProvider);
  }

  /**
   * get() and any direct caller both go through this method. It forwards the module and app
   * unchanged and throws if the module returns null, so a DriverAppSettingsCache obtained here is
   * never null.
   */
  public static DriverAppSettingsCache provideDriverAppSettingsCache(AppModule instance,
      WhitelabelApp app) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDriverAppSettingsCache( app));
  }
}
