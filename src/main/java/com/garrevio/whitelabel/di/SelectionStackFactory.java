/*
 * Supplies SelectionStack to Dagger from an AppModule and a provider of the WhitelabelApp
 * instance. The resolved app is handed to the module's factory method, and the result is
 * null-checked.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.SelectionStack;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the SelectionStack binding through AppModule.provideAccountHelper; every get() asks the module again.
 */
public final class SelectionStackFactory implements Factory<SelectionStack> {
  private final AppModule module;
  /**
   * The app is read through this Provider at each get(), not captured when the factory is built.
   */
  private final Provider<WhitelabelApp> whitelabelAppProvider;

  public SelectionStackFactory(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    this.module = module;
    this.whitelabelAppProvider = whitelabelAppProvider;
  }

  @Override
  public SelectionStack get() {
    return provide(module, whitelabelAppProvider.get());
  }

  public static SelectionStackFactory create(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider) {
    return new SelectionStackFactory(module, whitelabelAppProvider);
  }

  /**
   * Passes the app to provideAccountHelper. A null result raises a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static SelectionStack provide(AppModule instance, WhitelabelApp whitelabelApp) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountHelper(whitelabelApp));
  }
}
