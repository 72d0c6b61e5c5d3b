package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.WhitelabelApp;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ResourceProvider over the application. Nothing is cached here, so every get() returns
 * a new provider.
 */
public final class ResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<WhitelabelApp> appProvider;

  public ResourceProviderFactory(Provider<WhitelabelApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance(appProvider.get());
  }

  public static ResourceProviderFactory create(Provider<WhitelabelApp> appProvider) {
    return new ResourceProviderFactory(appProvider);
  }

  public static ResourceProvider newInstance(WhitelabelApp app) {
    return new ResourceProvider(app);
  }
}
