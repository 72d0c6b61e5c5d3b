/*
 * Dagger members injector for the store-tables use case, which fills its businessProfile and
 * storeCache fields from two providers. injectMembers takes a value from each provider on every
 * call, business profile first and then store cache. The static setters each assign one field and
 * can be used alone.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetStoreTables_MembersInjector implements MembersInjector<UCGetStoreTables> {
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<StoreCache> storeCacheProvider;

  public UCGetStoreTables_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetStoreTables> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider) {
      return new UCGetStoreTables_MembersInjector(
          businessProfileProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetStoreTables instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    // storeCache must be set before requestRaw runs, because requestRaw reads it without a null
    // check to find the selected store.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCGetStoreTables instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * Replaces only the store cache and leaves businessProfile untouched.
   */
  public static void injectStoreCache(
      UCGetStoreTables instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

}
