/*
 * Fills the four shared collaborators of UCUserChangeSelectedStore. injectMembers takes one
 * BusinessProfile, Basket, UserDetailsCache and StoreCache from its providers per call and assigns
 * them through static setters that write directly into the use case's package-private fields.
 * create builds the injector from the four providers, and the setters can also be called on their
 * own to set a single collaborator.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserChangeSelectedStore_MembersInjector
    implements MembersInjector<UCUserChangeSelectedStore> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<StoreCache> storeCacheProvider;

  /**
   * Holds providers rather than values, so each injectMembers call gets whatever the providers
   * return at that moment.
   */
  public UCUserChangeSelectedStore_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<Basket> basketProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.basketProvider = basketProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCUserChangeSelectedStore> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<Basket> basketProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    return new UCUserChangeSelectedStore_MembersInjector(
        businessProfileProvider, basketProvider, userDetailsCacheProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCUserChangeSelectedStore instance) {
    // All four must be assigned before requestRaw runs. It reads userDetailsCache, businessProfile
    // and storeCache while building the request, and all four after a successful reply. The
    // providers are asked in declaration order.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectBasket(instance, basketProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBusinessProfile(
      UCUserChangeSelectedStore instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectBasket(UCUserChangeSelectedStore instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectUserDetailsCache(
      UCUserChangeSelectedStore instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectStoreCache(UCUserChangeSelectedStore instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
