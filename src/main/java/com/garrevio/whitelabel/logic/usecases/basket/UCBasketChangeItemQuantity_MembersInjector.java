/*
 * Fills the basket, user details cache and store cache fields of UCBasketChangeItemQuantity
 * through Dagger providers. injectMembers fetches one value from each provider in turn and assigns
 * it through the static helpers, which can also set a single field directly.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

/**
 * The providers are stored once in the constructor. Every value is fetched from them again on each
 * injection.
 */
public final class UCBasketChangeItemQuantity_MembersInjector
    implements MembersInjector<UCBasketChangeItemQuantity> {
  private final Provider<Basket> basketProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<StoreCache> storeCacheProvider;

  public UCBasketChangeItemQuantity_MembersInjector(Provider<Basket> basketProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.basketProvider = basketProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCBasketChangeItemQuantity> create(
      Provider<Basket> basketProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    return new UCBasketChangeItemQuantity_MembersInjector(basketProvider, userDetailsCacheProvider, storeCacheProvider);
  }

  /**
   * The order is basket, user details cache, then store cache. Each value is assigned as returned,
   * with no null check.
   */
  @Override
  public void injectMembers(UCBasketChangeItemQuantity instance) {
    injectBasket(instance, basketProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectBasket(UCBasketChangeItemQuantity instance,
      Basket basket) {
    instance.basket = basket;
  }

  public static void injectUserDetailsCache(UCBasketChangeItemQuantity instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectStoreCache(UCBasketChangeItemQuantity instance,
      StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
