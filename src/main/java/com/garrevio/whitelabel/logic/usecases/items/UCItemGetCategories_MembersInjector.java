/*
 * Assigns the three package-private dependencies of UCItemGetCategories from Providers.
 * injectMembers calls get on each provider once and stores the results in the order
 * businessProfile, itemCache, storeCache. The static inject methods each set one field and can be
 * called on their own. The instance keeps the objects returned at injection time rather than the
 * providers.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCItemGetCategories_MembersInjector implements MembersInjector<UCItemGetCategories> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<ItemCache> itemCacheProvider;

  private final Provider<StoreCache> storeCacheProvider;

  public UCItemGetCategories_MembersInjector(Provider<BusinessProfile> businessProfileProvider, Provider<ItemCache> itemCacheProvider, Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.itemCacheProvider = itemCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  /**
   * The providers are kept here and not called until injectMembers runs.
   */
  public static MembersInjector<UCItemGetCategories> create(Provider<BusinessProfile> businessProfileProvider, Provider<ItemCache> itemCacheProvider, Provider<StoreCache> storeCacheProvider) {
    return new UCItemGetCategories_MembersInjector(businessProfileProvider, itemCacheProvider, storeCacheProvider);
  }

  /**
   * Each call asks the providers again, so two instances share an object only if a provider
   * returns the same one.
   */
  @Override
  public void injectMembers(UCItemGetCategories instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectItemCache(instance, itemCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(UCItemGetCategories instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectItemCache(UCItemGetCategories instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void injectStoreCache(UCItemGetCategories instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
