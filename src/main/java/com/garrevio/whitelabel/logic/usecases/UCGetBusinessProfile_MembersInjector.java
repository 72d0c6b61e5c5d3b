/*
 * Assigns UCGetBusinessProfile's package-private businessProfile and storeCache fields from
 * providers. injectMembers takes one value from each provider, business profile first, and passes
 * it to static setters that also work alone.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetBusinessProfile_MembersInjector implements MembersInjector<UCGetBusinessProfile> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  public UCGetBusinessProfile_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider, Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetBusinessProfile> create(
      Provider<BusinessProfile> businessProfileProvider, Provider<StoreCache> storeCacheProvider) {
    return new UCGetBusinessProfile_MembersInjector(businessProfileProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetBusinessProfile instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    // UCGetBusinessProfile writes the reply into these objects, so other readers see the update
    // only if the providers hand out the same instances they use.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCGetBusinessProfile instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(UCGetBusinessProfile instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
