/*
 * Turns AppModule.provideConnectivitySubject into a Dagger Factory. get() forwards the stored
 * module to the static provide(), which calls the module and rejects a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.ConnectivitySubject;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ConnectivitySubject binding through AppModule.provideConnectivitySubject; every get() asks the module again.
 */
public final class ConnectivitySubjectFactory implements Factory<ConnectivitySubject> {
  private final AppModule module;

  public ConnectivitySubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectivitySubject get() {
    return provide(module);
  }

  public static ConnectivitySubjectFactory create(AppModule module) {
    return new ConnectivitySubjectFactory(module);
  }

  public static ConnectivitySubject provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivitySubject());
  }
}
