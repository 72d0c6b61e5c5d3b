/*
 * Sets the basket field of UCBasketToggleSurcharge, calling the provider's get once on each
 * injectMembers.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketToggleSurcharge_MembersInjector implements MembersInjector<UCBasketToggleSurcharge> {
  private final Provider<Basket> basketProvider;

  public UCBasketToggleSurcharge_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketToggleSurcharge> create(Provider<Basket> basketProvider) {
    return new UCBasketToggleSurcharge_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketToggleSurcharge instance) {
    injectBasket(instance, basketProvider.get());
  }

  /**
   * Direct assignment to a package-private field, so this class must stay in the same package.
   */
  public static void injectBasket(UCBasketToggleSurcharge instance, Basket basket) {
    instance.basket = basket;
  }
}
