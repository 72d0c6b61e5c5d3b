/*
 * Writes a Basket into UCBasketRemoveLoyaltyPoints.basket for Dagger. create and the constructor
 * only store the provider, so no Basket is requested until injectMembers runs. That call fetches
 * one value and hands it to the static injectBasket for a direct field assignment.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketRemoveLoyaltyPoints_MembersInjector implements MembersInjector<UCBasketRemoveLoyaltyPoints> {
  private final Provider<Basket> basketProvider;

  public UCBasketRemoveLoyaltyPoints_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRemoveLoyaltyPoints> create(
      Provider<Basket> basketProvider) {
    return new UCBasketRemoveLoyaltyPoints_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveLoyaltyPoints instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketRemoveLoyaltyPoints instance, Basket basket) {
    instance.basket = basket;
  }
}
