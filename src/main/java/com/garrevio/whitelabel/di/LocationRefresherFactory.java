/*
 * Returns the LocationRefresher built by AppModule.provideLocationRefresher(), with no inputs
 * besides the module given at construction.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.LocationRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationRefresherFactory implements Factory<LocationRefresher> {
  private final AppModule component;

  public LocationRefresherFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LocationRefresher get() {
    return provideLocationRefresher();
  }

  public LocationRefresher provideLocationRefresher() {
    return proxyProvideLocationRefresher(component);
  }

  public static LocationRefresherFactory create(AppModule component) {
    return new LocationRefresherFactory(component);
  }

  public static LocationRefresher proxyProvideLocationRefresher(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(instance.provideLocationRefresher());
  }

}
