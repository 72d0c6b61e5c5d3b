/*
 * Builds a Picasso instance from NetworkModule.providePicasso, which takes the WhitelabelApp and
 * an OkHttpClient. Both come from providers held here and are fetched on every get(), the app
 * first and then the client.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

public final class PicassoFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final javax.inject.Provider<WhitelabelApp> appProvider;

  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  public PicassoFactory(NetworkModule module, javax.inject.Provider<WhitelabelApp> appProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.squareup.picasso.Picasso get() {
    return providePicasso( module, appProvider.get(), clientProvider.get());
  }

  public static PicassoFactory create(NetworkModule module,
      javax.inject.Provider<WhitelabelApp> appProvider, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider) {
    return new PicassoFactory( module, appProvider, clientProvider);
  }

  /**
   * Picasso receives its OkHttpClient as an argument rather than creating one here. A null return
   * from the module triggers the not-null check's exception instead of being handed on.
   */
  public static com.squareup.picasso.Picasso providePicasso(NetworkModule instance, WhitelabelApp app,
      okhttp3.OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePicasso( app, okHttpClient));
  }
}
