/*
 * Dagger members injector for the time-slots use case. It holds providers for the business profile
 * and the store cache. injectMembers pulls one value from each on every call and assigns them
 * through the static setters, business profile first. requestRaw reads both fields without null
 * checks, so injection has to finish before the first request.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetStoreTimeSlots_MembersInjector implements MembersInjector<UCGetStoreTimeSlots> {
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<StoreCache> storeCacheProvider;

  public UCGetStoreTimeSlots_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetStoreTimeSlots> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider) {
      return new UCGetStoreTimeSlots_MembersInjector(
          businessProfileProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetStoreTimeSlots instance) {
    // Values are resolved at injection time; later changes behind a provider are not seen until
    // this instance is injected again.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCGetStoreTimeSlots instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * Replaces only the store cache and leaves businessProfile untouched.
   */
  public static void injectStoreCache(
      UCGetStoreTimeSlots instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

}
