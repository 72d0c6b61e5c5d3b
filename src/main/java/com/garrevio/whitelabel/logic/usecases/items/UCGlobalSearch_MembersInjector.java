/*
 * Fills the business profile, store cache and search results cache fields of a UCGlobalSearch from
 * three providers given at construction. injectMembers asks each provider once per call, in that
 * order, and hands each value to a static setter that assigns the field directly. The setters can
 * be called alone to place chosen values on an instance without providers.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGlobalSearch_MembersInjector implements MembersInjector<UCGlobalSearch> {
  /**
   * Kept as providers, so every injectMembers call asks them again instead of reusing values from
   * construction.
   */
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<SearchResultsCache> searchResultsCacheProvider;

  public UCGlobalSearch_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<SearchResultsCache> searchResultsCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.searchResultsCacheProvider = searchResultsCacheProvider;
  }

  public static MembersInjector<UCGlobalSearch> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<SearchResultsCache> searchResultsCacheProvider) {
    return new UCGlobalSearch_MembersInjector(
        businessProfileProvider,
        storeCacheProvider,
        searchResultsCacheProvider);
  }

  /**
   * Overwrites existing values. If a provider throws, the fields before it are set and those after
   * it are not.
   */
  public void injectMembers(UCGlobalSearch instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectSearchResultsCache(instance, searchResultsCacheProvider.get());
  }

  public static void injectBusinessProfile(UCGlobalSearch instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(UCGlobalSearch instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectSearchResultsCache(UCGlobalSearch instance,
      SearchResultsCache searchResultsCache) {
    instance.searchResultsCache = searchResultsCache;
  }
}
