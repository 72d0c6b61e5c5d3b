/*
 * Fills the Basket field of UCBasketRedeemLoyaltyPoints for Dagger. The stored provider is queried
 * once per injectMembers call, so whether instances share one Basket depends on how that provider
 * is bound. injectBasket is static, so a caller can also assign an existing Basket directly.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketRedeemLoyaltyPoints_MembersInjector implements MembersInjector<UCBasketRedeemLoyaltyPoints> {
  private final Provider<Basket> basketProvider;

  public UCBasketRedeemLoyaltyPoints_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRedeemLoyaltyPoints> create(
      Provider<Basket> basketProvider) {
    return new UCBasketRedeemLoyaltyPoints_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRedeemLoyaltyPoints instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketRedeemLoyaltyPoints instance, Basket basket) {
    instance.basket = basket;
  }
}
