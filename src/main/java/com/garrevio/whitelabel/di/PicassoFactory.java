package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

/**
 * Each get() call asks both providers afresh and delegates to the module. This factory keeps no
 * Picasso of its own between calls.
 */
public final class PicassoFactory implements a.a.e_2 {
  private final NetworkModule module;

  private final javax.a.a_2<WhitelabelApp> appProvider;

  private final javax.a.a_2<okhttp3.z> clientProvider;

  public PicassoFactory(NetworkModule module, javax.a.a_2<WhitelabelApp> appProvider,
      javax.a.a_2<okhttp3.z> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.squareup.picasso.t get() {
    return providePicasso( module, appProvider.get(), clientProvider.get());
  }

  public static PicassoFactory create(NetworkModule module,
      javax.a.a_2<WhitelabelApp> appProvider, javax.a.a_2<okhttp3.z> clientProvider) {
    return new PicassoFactory( module, appProvider, clientProvider);
  }

  /**
   * This is static, so code that already holds the app and client can build without a factory
   * instance.
   */
  public static com.squareup.picasso.t providePicasso(NetworkModule instance, WhitelabelApp app,
      okhttp3.z okHttpClient) {
    return a.a.j.b(instance.providePicasso( app, okHttpClient));
  }
}
