/*
 * Assigns the single userDetailsCache field of a UCRecordPopupDisplay from a javax.inject
 * Provider. The Provider is captured once, and each injectMembers call asks it for a value again.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCRecordPopupDisplay_MembersInjector implements MembersInjector<UCRecordPopupDisplay> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public UCRecordPopupDisplay_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<UCRecordPopupDisplay> create(
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCRecordPopupDisplay_MembersInjector(userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(UCRecordPopupDisplay instance) {
    // A second call on the same instance replaces the field with whatever the Provider returns
    // then.
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  public static void injectUserDetailsCache(
      UCRecordPopupDisplay instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
