/*
 * Supplies AnalyticsTracker instances for dependency injection from providers of the app, the
 * user-details cache and the app config. get() builds a new tracker on every call and reads each
 * provider at that moment, so nothing is cached here. create() wraps the three providers, and
 * newAnalyticsTracker builds a tracker from ready values.
 */
package com.garrevio.whitelabel.util;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionHelperFactory implements Factory<AnalyticsTracker> {
  private final Provider<WhitelabelApp> appProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<AppConfig> appConfigProvider;

  public SubscriptionHelperFactory(
      Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appProvider = appProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return createAnalyticsTracker();
  }

  public AnalyticsTracker createAnalyticsTracker() {
    // Providers are read in argument order: app, then user-details cache, then config.
    return newAnalyticsTracker(appProvider.get(), userDetailsCacheProvider.get(), appConfigProvider.get());
  }

  public static SubscriptionHelperFactory create(Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<AppConfig> appConfigProvider) {
    return new SubscriptionHelperFactory(appProvider, userDetailsCacheProvider, appConfigProvider);
  }

  public static AnalyticsTracker newAnalyticsTracker(WhitelabelApp app,
      UserDetailsCache userDetailsCache, AppConfig appConfig) {
    return new AnalyticsTracker(app, userDetailsCache, appConfig);
  }
}
