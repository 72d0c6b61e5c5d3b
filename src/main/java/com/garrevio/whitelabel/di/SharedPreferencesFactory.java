/*
 * Obtains SharedPreferences from AppModule.provideSharedPreferences, passing the WhitelabelApp
 * that appProvider supplies at call time. Its output type matches the Provider<SharedPreferences>
 * that SessionFactory and UserDetailsCacheFactory take.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.WhitelabelApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule component;
  private final Provider<WhitelabelApp> appProvider;

  public SharedPreferencesFactory(AppModule component, Provider<WhitelabelApp> appProvider) {
    this.component = component;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences();
  }

  public SharedPreferences provideSharedPreferences() {
    return proxyProvideSharedPreferences(component, appProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule component, Provider<WhitelabelApp> appProvider) {
    return new SharedPreferencesFactory(component, appProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(AppModule instance, WhitelabelApp app) {
    // A null SharedPreferences from the module ends in a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(app));
  }

}
