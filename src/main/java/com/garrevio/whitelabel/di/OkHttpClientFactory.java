package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

public final class OkHttpClientFactory implements a.a.e_2 {
  private final NetworkModule module;

  private final javax.a.a_2<WhitelabelApp> appProvider;

  public OkHttpClientFactory(NetworkModule module,
      javax.a.a_2<WhitelabelApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public okhttp3.z get() {
    // The app is read from its provider on each call. No client is kept here between calls.
    return provideOkHttpClient( module, appProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      javax.a.a_2<WhitelabelApp> appProvider) {
    return new OkHttpClientFactory( module, appProvider);
  }

  /**
   * The module builds the client from the app alone.
   */
  public static okhttp3.z provideOkHttpClient(NetworkModule instance, WhitelabelApp app) {
    return a.a.j.b(instance.provideOkHttpClient( app));
  }
}
