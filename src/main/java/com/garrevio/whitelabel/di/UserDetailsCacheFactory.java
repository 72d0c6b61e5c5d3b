/*
 * Produces a UserDetailsCache from AppModule.provideUserDetailsCache, passing it the
 * SharedPreferences taken from preferencesProvider on each get(). Its result type is what
 * ActivityCacheFactory's Provider<UserDetailsCache> expects, and FragmentMembersInjector writes a
 * UserDetailsCache into GdkHomeFragment.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDetailsCacheFactory implements Factory<UserDetailsCache> {
  private final AppModule component;
  private final Provider<SharedPreferences> preferencesProvider;

  public UserDetailsCacheFactory(AppModule component, Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserDetailsCache get() {
    return provideUserDetailsCache();
  }

  public UserDetailsCache provideUserDetailsCache() {
    return proxyProvideUserDetailsCache(component, preferencesProvider.get());
  }

  public static UserDetailsCacheFactory create(AppModule component, Provider<SharedPreferences> preferencesProvider) {
    return new UserDetailsCacheFactory(component, preferencesProvider);
  }

  public static UserDetailsCache proxyProvideUserDetailsCache(AppModule instance, SharedPreferences preferences) {
    // A null cache from the module throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideUserDetailsCache(preferences));
  }

}
