/*
 * Sets the business profile and the user details cache on UCUserSendPasswordResetCode from two
 * Dagger providers. injectMembers asks each provider for a value, business profile first, and
 * hands it to a static setter that assigns the package-private field directly, so this class must
 * share the use case's package.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UCUserSendPasswordResetCode_MembersInjector
    implements MembersInjector<UCUserSendPasswordResetCode> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public UCUserSendPasswordResetCode_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<UCUserSendPasswordResetCode> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCUserSendPasswordResetCode_MembersInjector(
        businessProfileProvider, userDetailsCacheProvider);
  }

  // Each injection calls get once on each provider. If the first provider throws, the user details
  // cache stays unset.
  @Override
  public void injectMembers(UCUserSendPasswordResetCode instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  // The setters store their argument as is, a null included, and either one can be called alone to
  // set a single field.
  public static void injectBusinessProfile(
      UCUserSendPasswordResetCode instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(
      UCUserSendPasswordResetCode instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
