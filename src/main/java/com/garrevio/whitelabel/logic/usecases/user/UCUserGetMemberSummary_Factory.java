/*
 * Builds a ready UCUserGetMemberSummary in two steps. get() first constructs it through the static
 * newInstance with the UseCaseDependencies value. It then sets four more fields by calling the
 * static setters on UCUserGetMemberSummary_MembersInjector. Every provider is queried again on
 * each get() call, so whether instances are shared depends on how each provider is bound.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserGetMemberSummary_Factory implements Factory<UCUserGetMemberSummary> {
  /**
   * Supplies the only constructor argument; the other four providers feed the field assignments
   * made after construction.
   */
  private final Provider<UseCaseDependencies> depsProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<MemberSummaryCache> memberSummaryCacheProvider;

  public UCUserGetMemberSummary_Factory(
      Provider<UseCaseDependencies> depsProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider) {
    this.depsProvider = depsProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.memberSummaryCacheProvider = memberSummaryCacheProvider;
  }

  @Override
  public UCUserGetMemberSummary get() {
    // The four fields below are assigned only after the constructor returns, so they are still
    // unset while it runs.
    UCUserGetMemberSummary instance = newInstance(depsProvider.get());
    // If a provider throws partway through, the earlier fields stay set, the later ones stay
    // unset, and the instance is never returned.
    UCUserGetMemberSummary_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    return instance;
  }

  public static UCUserGetMemberSummary_Factory create(
      Provider<UseCaseDependencies> depsProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider) {
    // Same result as calling the public constructor; nothing is fetched from the providers until
    // get() runs.
    return new UCUserGetMemberSummary_Factory(depsProvider, businessProfileProvider, storeCacheProvider, userDetailsCacheProvider, memberSummaryCacheProvider);
  }

  /**
   * Builds an instance without any field assignment, so a caller using it alone gets the four
   * fields unset until it injects them.
   */
  public static UCUserGetMemberSummary newInstance(UseCaseDependencies deps) {
    return new UCUserGetMemberSummary(deps);
  }
}
