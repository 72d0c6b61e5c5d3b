/*
 * Fills the userDetailsCache field of an already built BusinessProfile by implementing Dagger's
 * MembersInjector. Each injectMembers call asks the provider for a value once and passes it to the
 * static setter, which writes the field directly. Whether instances share one cache therefore
 * depends on the provider's scoping.
 */
package com.garrevio.whitelabel.models.business;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class BusinessProfile_MembersInjector implements MembersInjector<BusinessProfile> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public BusinessProfile_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<BusinessProfile> create(
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new BusinessProfile_MembersInjector(userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(BusinessProfile instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  public static void injectUserDetailsCache(
      BusinessProfile instance, UserDetailsCache userDetailsCache) {
    // Assigns the field directly with no null check, so the field must be visible from this
    // package.
    instance.userDetailsCache = userDetailsCache;
  }
}
