/*
 * Supplies MemberDeliveryAddressesCache with its BasketUserDetailsCache through a Dagger Provider.
 * setFromJson relies on this field to decide which addresses match the basket.
 */
package com.garrevio.whitelabel.models.addresses;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;

import javax.inject.Provider;

public final class MemberDeliveryAddressesCache_MembersInjector implements MembersInjector<MemberDeliveryAddressesCache> {
  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  public MemberDeliveryAddressesCache_MembersInjector(Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider) {
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
  }

  public static MembersInjector<MemberDeliveryAddressesCache> create(Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider) {
    return new MemberDeliveryAddressesCache_MembersInjector(basketUserDetailsCacheProvider);
  }

  /**
   * Calls get() on the provider at injection time. The cache's constructor runs this injection
   * before any address can be set.
   */
  @Override
  public void injectMembers(MemberDeliveryAddressesCache instance) {
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
  }

  /**
   * Assigns the package-visible field directly, bypassing the provider.
   */
  public static void injectBasketUserDetailsCache(MemberDeliveryAddressesCache instance, BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }
}
