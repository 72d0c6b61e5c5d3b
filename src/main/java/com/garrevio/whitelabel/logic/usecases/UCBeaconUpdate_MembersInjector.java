/*
 * Assigns UCBeaconUpdate's package-private businessProfile and storeCache fields from providers.
 * injectMembers fetches one value from each provider per call, business profile first, and hands
 * it to the static setters. The setters can also be called on their own to set a single field.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCBeaconUpdate_MembersInjector implements MembersInjector<UCBeaconUpdate> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  public UCBeaconUpdate_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider, Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCBeaconUpdate> create(
      Provider<BusinessProfile> businessProfileProvider, Provider<StoreCache> storeCacheProvider) {
    return new UCBeaconUpdate_MembersInjector(businessProfileProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCBeaconUpdate instance) {
    // Each call asks the provider again, so whether the instance gets a shared or a fresh object
    // depends on the provider's scope.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCBeaconUpdate instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(UCBeaconUpdate instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
