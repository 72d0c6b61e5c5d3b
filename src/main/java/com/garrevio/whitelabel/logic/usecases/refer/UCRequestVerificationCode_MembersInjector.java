/*
 * Implements Dagger's MembersInjector for UCRequestVerificationCode. It holds one provider each
 * for BusinessProfile and UserDetailsCache and, on each injectMembers call, takes a value from
 * both and writes them into the use case's package-private fields. The static inject methods
 * perform those assignments and can also be called directly, which works because this class shares
 * the use case's package.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCRequestVerificationCode_MembersInjector implements MembersInjector<UCRequestVerificationCode> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  /**
   * Only stores the providers; no instance is requested until injectMembers runs.
   */
  public UCRequestVerificationCode_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<UCRequestVerificationCode> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCRequestVerificationCode_MembersInjector(
        businessProfileProvider, userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(UCRequestVerificationCode instance) {
    // businessProfile is set before userDetailsCache, with each value taken from its provider anew
    // on every call.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCRequestVerificationCode instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * userDetailsCache must be set before requestRaw gets a successful reply, because the success
   * path calls it.
   */
  public static void injectUserDetailsCache(
      UCRequestVerificationCode instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
