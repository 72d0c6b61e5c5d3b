/*
 * Fills UCUserSetLocation's four @Inject fields from Dagger Providers, so the use case receives
 * its business profile, user cache, store cache and dismissed-campaign source. injectMembers calls
 * get() on each provider at injection time, so a given instance receives whatever the providers
 * return at that moment. The static inject methods assign one field each; they can also be called
 * directly with a ready value, bypassing the providers.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserSetLocation_MembersInjector implements MembersInjector<UCUserSetLocation> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<DismissedCampaignProvider> dismissedCampaignProvider;

  /**
   * The argument order must match the create factory and the field order, because the providers
   * are kept positionally.
   */
  public UCUserSetLocation_MembersInjector(Provider<BusinessProfile> businessProfileProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<StoreCache> storeCacheProvider, Provider<DismissedCampaignProvider> dismissedCampaignProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.dismissedCampaignProvider = dismissedCampaignProvider;
  }

  public static MembersInjector<UCUserSetLocation> create(Provider<BusinessProfile> businessProfileProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<StoreCache> storeCacheProvider, Provider<DismissedCampaignProvider> dismissedCampaignProvider) {
    return new UCUserSetLocation_MembersInjector(businessProfileProvider, userDetailsCacheProvider, storeCacheProvider, dismissedCampaignProvider);
  }

  /**
   * Fields are set in a fixed order: the business profile, then the user details cache, then the
   * store cache, then the dismissed-campaign provider. The use case reads them only after its
   * constructor's inject call has completed.
   */
  @Override
  public void injectMembers(UCUserSetLocation instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectDismissedCampaignProvider(instance, dismissedCampaignProvider.get());
  }

  /**
   * Writes the package-visible field directly. This is why the injector lives in the same package
   * as the use case.
   */
  public static void injectBusinessProfile(UCUserSetLocation instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(UCUserSetLocation instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectStoreCache(UCUserSetLocation instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectDismissedCampaignProvider(UCUserSetLocation instance, DismissedCampaignProvider dismissedCampaignProvider) {
    instance.dismissedCampaignProvider = dismissedCampaignProvider;
  }
}
