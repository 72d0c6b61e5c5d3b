/*
 * Assigns a UserDetailsCache and a WhitelabelApp into a UCUpdateProfile's package-private fields.
 * injectMembers takes one value from each provider per call and hands them to the static setters,
 * which can also be used on their own.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUpdateProfile_MembersInjector implements MembersInjector<UCUpdateProfile> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<WhitelabelApp> appProvider;

  public UCUpdateProfile_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<WhitelabelApp> appProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UCUpdateProfile> create(
      Provider<UserDetailsCache> userDetailsCacheProvider, Provider<WhitelabelApp> appProvider) {
    return new UCUpdateProfile_MembersInjector(userDetailsCacheProvider, appProvider);
  }

  @Override
  public void injectMembers(UCUpdateProfile instance) {
    // The cache is set before the app. Both must be set before the use case's requestRaw runs,
    // because its response handler reads both.
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserDetailsCache(
      UCUpdateProfile instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectApp(UCUpdateProfile instance, WhitelabelApp app) {
    instance.app = app;
  }
}
