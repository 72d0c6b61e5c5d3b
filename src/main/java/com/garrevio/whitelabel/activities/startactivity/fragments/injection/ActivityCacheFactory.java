/*
 * Builds a new GdkHomeViewModel around a UserDetailsCache taken from the injected provider. get(),
 * provideActivityCache() and the static proxy all end in the same constructor call, and no
 * instance is kept between calls.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.injection;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityCacheFactory implements Factory<GdkHomeViewModel> {
  private final Provider<UserDetailsCache> cacheProvider;

  public ActivityCacheFactory(Provider<UserDetailsCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GdkHomeViewModel get() {
    return provideActivityCache();
  }

  public GdkHomeViewModel provideActivityCache() {
    // The cache is fetched from the provider on every call, so whether view models share one cache
    // depends on how that provider is bound.
    return proxyProvideActivityCache(cacheProvider.get());
  }

  public static ActivityCacheFactory create(Provider<UserDetailsCache> cacheProvider) {
    return new ActivityCacheFactory(cacheProvider);
  }

  public static GdkHomeViewModel proxyProvideActivityCache(UserDetailsCache cache) {
    return new GdkHomeViewModel(cache);
  }

}
