/*
 * Sets the Basket field of a UCBasketClear through Dagger's MembersInjector contract. create or
 * the constructor stores a Basket provider, and injectMembers asks that provider for one Basket
 * and hands it to the static injectBasket, which writes the field directly.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketClear_MembersInjector implements MembersInjector<UCBasketClear> {
  private final Provider<Basket> basketProvider;

  public UCBasketClear_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketClear> create(Provider<Basket> basketProvider) {
    return new UCBasketClear_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketClear instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketClear instance, Basket basket) {
    instance.basket = basket;
  }
}
