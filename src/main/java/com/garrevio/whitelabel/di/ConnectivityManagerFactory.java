/*
 * Wraps AppModule.getConnectivityManager in a Dagger Factory. Both get() and the static provide()
 * end in the same null-checked module call, and the only state is the module given to the
 * constructor.
 */
package com.garrevio.whitelabel.di;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ConnectivityManager binding through AppModule.getConnectivityManager; every get() asks the module again.
 */
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public ConnectivityManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provide(module);
  }

  public static ConnectivityManagerFactory create(AppModule module) {
    return new ConnectivityManagerFactory(module);
  }

  public static ConnectivityManager provide(AppModule instance) {
    // NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.getConnectivityManager());
  }
}
