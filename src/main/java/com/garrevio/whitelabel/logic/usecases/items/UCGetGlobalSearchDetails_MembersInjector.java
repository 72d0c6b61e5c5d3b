/*
 * Fills the business profile, store cache and item cache fields of a UCGetGlobalSearchDetails from
 * three providers given at construction. injectMembers asks each provider once per call, in that
 * order, and passes the values to static setters that assign the fields directly. The setters can
 * also be used alone, for example to put chosen values on an instance.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetGlobalSearchDetails_MembersInjector implements MembersInjector<UCGetGlobalSearchDetails> {
  /**
   * Kept as providers, so every injectMembers call asks them again instead of reusing values taken
   * at construction.
   */
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<ItemCache> itemCacheProvider;

  public UCGetGlobalSearchDetails_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<ItemCache> itemCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.itemCacheProvider = itemCacheProvider;
  }

  public static MembersInjector<UCGetGlobalSearchDetails> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<ItemCache> itemCacheProvider) {
    return new UCGetGlobalSearchDetails_MembersInjector(
        businessProfileProvider,
        storeCacheProvider,
        itemCacheProvider);
  }

  /**
   * Overwrites any values already set. A provider that throws leaves earlier fields assigned and
   * later ones unchanged.
   */
  public void injectMembers(UCGetGlobalSearchDetails instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectItemCache(instance, itemCacheProvider.get());
  }

  public static void injectBusinessProfile(UCGetGlobalSearchDetails instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(UCGetGlobalSearchDetails instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectItemCache(UCGetGlobalSearchDetails instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }
}
