/*
 * Builds an OkHttpClient by passing the provided WhitelabelApp to
 * NetworkModule.provideOkHttpClient.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

public final class OkHttpClientFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final javax.inject.Provider<WhitelabelApp> appProvider;

  public OkHttpClientFactory(NetworkModule module,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideOkHttpClient( module, appProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    return new OkHttpClientFactory( module, appProvider);
  }

  public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule instance, WhitelabelApp app) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient( app));
  }
}
