/*
 * Dagger members injector that sets UCSubmitStoreReview's package-private userDetailsCache field.
 * create wraps the Provider given at construction. injectMembers calls that provider's get once
 * per injection and passes the value to the static injectUserDetailsCache, which only assigns the
 * field and can also be called directly with a chosen value.
 */
package com.garrevio.whitelabel.logic.usecases.storereview;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCSubmitStoreReview_MembersInjector implements MembersInjector<UCSubmitStoreReview> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public UCSubmitStoreReview_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<UCSubmitStoreReview> create(
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCSubmitStoreReview_MembersInjector(userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(UCSubmitStoreReview instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  public static void injectUserDetailsCache(UCSubmitStoreReview instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
