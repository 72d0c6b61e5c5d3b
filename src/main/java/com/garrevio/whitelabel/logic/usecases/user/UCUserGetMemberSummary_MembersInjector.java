/*
 * Fills the four injectable fields of an existing UCUserGetMemberSummary. injectMembers pulls one
 * value from each provider on every call and passes it to the matching static setter.
 * UCUserGetMemberSummary_Factory also calls those setters directly after it constructs an
 * instance, so both paths assign the same fields in the same order. The setters write
 * package-visible fields directly, which ties this class to the use case's package.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserGetMemberSummary_MembersInjector implements MembersInjector<UCUserGetMemberSummary> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<MemberSummaryCache> memberSummaryCacheProvider;

  public UCUserGetMemberSummary_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider) {
    // Only the providers are stored here; no value is fetched until injectMembers runs.
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.memberSummaryCacheProvider = memberSummaryCacheProvider;
  }

  public static MembersInjector<UCUserGetMemberSummary> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider) {
    // Returns the MembersInjector interface type but is otherwise identical to the constructor.
    return new UCUserGetMemberSummary_MembersInjector(businessProfileProvider, storeCacheProvider, userDetailsCacheProvider, memberSummaryCacheProvider);
  }

  @Override
  public void injectMembers(UCUserGetMemberSummary instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
  }

  /**
   * Static and stateless: it assigns the value exactly as given, including null, with no checks.
   */
  public static void injectBusinessProfile(UCUserGetMemberSummary instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(UCUserGetMemberSummary instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectUserDetailsCache(UCUserGetMemberSummary instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectMemberSummaryCache(UCUserGetMemberSummary instance,
      MemberSummaryCache memberSummaryCache) {
    instance.memberSummaryCache = memberSummaryCache;
  }
}
