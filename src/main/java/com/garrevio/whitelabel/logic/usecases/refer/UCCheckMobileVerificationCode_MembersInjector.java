/*
 * Implements Dagger's MembersInjector for UCCheckMobileVerificationCode, filling its three
 * package-private fields: businessProfile, userDetailsCache and summaryCache. The constructor, or
 * the create factory, stores one provider per field. Each injectMembers call then takes a value
 * from every provider and hands it to the matching static inject method. Those static methods
 * assign the fields directly, which is possible only because this class sits in the use case's
 * package.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCCheckMobileVerificationCode_MembersInjector implements MembersInjector<UCCheckMobileVerificationCode> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<MemberSummaryCache> summaryCacheProvider;

  /**
   * Only keeps the providers; nothing is fetched from them until injectMembers runs.
   */
  public UCCheckMobileVerificationCode_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> summaryCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.summaryCacheProvider = summaryCacheProvider;
  }

  public static MembersInjector<UCCheckMobileVerificationCode> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> summaryCacheProvider) {
    return new UCCheckMobileVerificationCode_MembersInjector(
        businessProfileProvider, userDetailsCacheProvider, summaryCacheProvider);
  }

  @Override
  public void injectMembers(UCCheckMobileVerificationCode instance) {
    // Every call asks each provider afresh and sets the fields in this fixed order; whether the
    // same object comes back each time depends on how each provider is scoped.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectSummaryCache(instance, summaryCacheProvider.get());
  }

  /**
   * Static, so a caller that already holds a BusinessProfile can set the field without going
   * through a provider.
   */
  public static void injectBusinessProfile(
      UCCheckMobileVerificationCode instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * Same direct assignment for the user details cache, with no null check on the value passed in.
   */
  public static void injectUserDetailsCache(
      UCCheckMobileVerificationCode instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * Sets summaryCache, the field name used on the use case for the MemberSummaryCache.
   */
  public static void injectSummaryCache(
      UCCheckMobileVerificationCode instance,
      MemberSummaryCache summaryCache) {
    instance.summaryCache = summaryCache;
  }
}
