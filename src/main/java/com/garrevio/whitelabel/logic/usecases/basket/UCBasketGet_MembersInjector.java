/*
 * Writes a Basket into UCBasketGet.basket for Dagger. The provider given to create is asked for
 * one Basket each time injectMembers runs, and the static injectBasket lets a caller assign a
 * Basket it already holds without a provider.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketGet_MembersInjector implements MembersInjector<UCBasketGet> {
  private final Provider<Basket> basketProvider;

  public UCBasketGet_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketGet> create(Provider<Basket> basketProvider) {
    return new UCBasketGet_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketGet instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketGet instance, Basket basket) {
    instance.basket = basket;
  }
}
