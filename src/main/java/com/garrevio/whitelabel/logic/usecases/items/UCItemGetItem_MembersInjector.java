/*
 * Sets UCItemGetItem's businessProfile and itemCache fields from two Providers. injectMembers
 * calls each provider once, and the static methods each set a single field. requestRaw reads both
 * fields, so injection has to happen before it runs.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;

import javax.inject.Provider;

public final class UCItemGetItem_MembersInjector implements MembersInjector<UCItemGetItem> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<ItemCache> itemCacheProvider;

  public UCItemGetItem_MembersInjector(Provider<BusinessProfile> businessProfileProvider,
      Provider<ItemCache> itemCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.itemCacheProvider = itemCacheProvider;
  }

  public static MembersInjector<UCItemGetItem> create(Provider<BusinessProfile> businessProfileProvider,
      Provider<ItemCache> itemCacheProvider) {
    return new UCItemGetItem_MembersInjector(businessProfileProvider, itemCacheProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so instances share an object only if a
   * provider returns the same one.
   */
  @Override
  public void injectMembers(UCItemGetItem instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectItemCache(instance, itemCacheProvider.get());
  }

  public static void injectBusinessProfile(UCItemGetItem instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectItemCache(UCItemGetItem instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }
}
