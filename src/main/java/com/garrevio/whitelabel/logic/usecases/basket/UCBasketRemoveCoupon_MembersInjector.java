/*
 * Assigns a Basket to UCBasketRemoveCoupon.basket under Dagger's MembersInjector contract.
 * injectMembers pulls a fresh value from the provider passed to create or the constructor and
 * delegates to the static injectBasket, which other code can call with a Basket it already holds.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketRemoveCoupon_MembersInjector implements MembersInjector<UCBasketRemoveCoupon> {
  private final Provider<Basket> basketProvider;

  public UCBasketRemoveCoupon_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRemoveCoupon> create(Provider<Basket> basketProvider) {
    return new UCBasketRemoveCoupon_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveCoupon instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketRemoveCoupon instance, Basket basket) {
    instance.basket = basket;
  }
}
