/*
 * Creates a Session by handing the SharedPreferences obtained from preferencesProvider to
 * AppModule.provideSession. The preferences are fetched on each get(), so every request goes
 * through the preferences binding as well as the module.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.models.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
  private final AppModule component;
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionFactory(AppModule component, Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Session get() {
    return provideSession();
  }

  public Session provideSession() {
    return proxyProvideSession(component, preferencesProvider.get());
  }

  public static SessionFactory create(AppModule component, Provider<SharedPreferences> preferencesProvider) {
    return new SessionFactory(component, preferencesProvider);
  }

  public static Session proxyProvideSession(AppModule instance, SharedPreferences preferences) {
    // checkNotNull turns a null Session from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSession(preferences));
  }

}
