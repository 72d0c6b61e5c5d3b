/*
 * Binds GeocoderWrapper for Dagger through AppModule.provideGroupHelper, which takes the
 * WhitelabelApp instance. get() fetches WhitelabelApp from the injected Provider, then passes it
 * with the module to the static provide(). provide() null-checks the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the GeocoderWrapper binding through AppModule.provideGroupHelper; every get() asks the module again.
 */
public final class GeocoderWrapperFactory implements Factory<GeocoderWrapper> {
  private final AppModule module;
  /**
   * Held as a Provider, so WhitelabelApp is requested on each get() and not captured at
   * construction.
   */
  private final Provider<WhitelabelApp> whitelabelAppProvider;

  public GeocoderWrapperFactory(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    this.module = module;
    this.whitelabelAppProvider = whitelabelAppProvider;
  }

  @Override
  public GeocoderWrapper get() {
    return provide(module, whitelabelAppProvider.get());
  }

  public static GeocoderWrapperFactory create(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    return new GeocoderWrapperFactory(module, whitelabelAppProvider);
  }

  public static GeocoderWrapper provide(AppModule instance, WhitelabelApp whitelabelApp) {
    // checkNotNullFromProvides throws NullPointerException if provideGroupHelper returns null, so
    // callers receive a non-null wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupHelper(whitelabelApp));
  }
}
