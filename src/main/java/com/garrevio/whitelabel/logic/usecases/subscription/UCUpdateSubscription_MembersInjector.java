/*
 * Sets the basket field of a UCUpdateSubscription instance through Dagger's MembersInjector
 * interface. injectMembers takes one Basket from the held provider and passes it to the static
 * setter, which assigns the package-visible field. The setter can also be used alone with a basket
 * at hand.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCUpdateSubscription_MembersInjector implements MembersInjector<UCUpdateSubscription> {
  private final Provider<Basket> basketProvider;

  public UCUpdateSubscription_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCUpdateSubscription> create(Provider<Basket> basketProvider) {
    return new UCUpdateSubscription_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCUpdateSubscription instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCUpdateSubscription instance, Basket basket) {
    instance.basket = basket;
  }
}
