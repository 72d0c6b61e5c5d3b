/*
 * Dagger factory for the delivery estimate use case, which receives all of its collaborators
 * through its constructor instead of field injection. The factory keeps four providers. Each get()
 * pulls one value from every provider, in the order dependencies, business profile, store cache
 * and basket user details, and passes them to newInstance. Every get() therefore builds a new
 * instance; whether the values passed in are shared depends on how the providers are scoped.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.internal.Factory;

import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetUberDeliveryEstimate_Factory implements Factory<UCGetUberDeliveryEstimate> {
  private final Provider<UseCaseDependencies> baseUseCaseDependenciesProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<StoreCache> storeCacheProvider;
  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  public UCGetUberDeliveryEstimate_Factory(
      Provider<UseCaseDependencies> baseUseCaseDependenciesProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider) {
    this.baseUseCaseDependenciesProvider = baseUseCaseDependenciesProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
  }

  @Override
  public UCGetUberDeliveryEstimate get() {
    // All four providers are queried on each call, even when the same values could be reused.
    return newInstance(
        baseUseCaseDependenciesProvider.get(), businessProfileProvider.get(), storeCacheProvider.get(), basketUserDetailsCacheProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static UCGetUberDeliveryEstimate_Factory create(
      Provider<UseCaseDependencies> baseUseCaseDependenciesProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider) {
    return new UCGetUberDeliveryEstimate_Factory(
        baseUseCaseDependenciesProvider, businessProfileProvider, storeCacheProvider, basketUserDetailsCacheProvider);
  }

  /**
   * Static so that an instance can be built from values that are already resolved, without a
   * factory or providers.
   */
  public static UCGetUberDeliveryEstimate newInstance(
      UseCaseDependencies dependencies,
      BusinessProfile businessProfile,
      StoreCache storeCache,
      BasketUserDetailsCache basketUserDetailsCache) {
    return new UCGetUberDeliveryEstimate(
        dependencies, businessProfile, storeCache, basketUserDetailsCache);
  }

}
