/*
 * Sets the user details cache and the business profile on UCUserRegisterFCM from two Dagger
 * providers. injectMembers asks each provider for a value, user details cache first, and passes it
 * to a static setter that writes the package-private field directly.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

/**
 * These suppressions only silence unchecked, raw-type and Kotlin-internal warnings; they do not
 * change how injection behaves.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UCUserRegisterFCM_MembersInjector implements MembersInjector<UCUserRegisterFCM> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  public UCUserRegisterFCM_MembersInjector(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<UCUserRegisterFCM> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider) {
    return new UCUserRegisterFCM_MembersInjector(
        userDetailsCacheProvider, businessProfileProvider);
  }

  // Each injection calls get once on each provider. If the first provider throws, the business
  // profile is left unset.
  @Override
  public void injectMembers(UCUserRegisterFCM instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectUserDetailsCache(
      UCUserRegisterFCM instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBusinessProfile(
      UCUserRegisterFCM instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
