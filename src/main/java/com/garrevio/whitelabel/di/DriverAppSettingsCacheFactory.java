package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;

public final class DriverAppSettingsCacheFactory implements a.a.e_2 {
  private final AppModule repository;

  private final javax.a.a_2<WhitelabelApp> appProvider;

  public DriverAppSettingsCacheFactory(AppModule repository,
      javax.a.a_2<WhitelabelApp> appProvider) {
    this.repository = repository;
    this.appProvider = appProvider;
  }

  @Override
  public DriverAppSettingsCache get() {
    // The app is fetched anew on each call before the module builds the cache.
    return provideDriverAppSettingsCache( repository, appProvider.get());
  }

  public static DriverAppSettingsCacheFactory create(AppModule repository,
      javax.a.a_2<WhitelabelApp> appProvider) {
    return new DriverAppSettingsCacheFactory(repository, appProvider);
  }

  /**
   * Static, so callers holding the module and app can skip the provider.
   */
  public static DriverAppSettingsCache provideDriverAppSettingsCache(AppModule instance,
      WhitelabelApp app) {
    return a.a.j.b(instance.provideDriverAppSettingsCache( app));
  }
}
