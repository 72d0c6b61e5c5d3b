/*
 * Sets the basket field of a UCCancelSubscription instance through Dagger's MembersInjector
 * interface. injectMembers takes one Basket from the held provider and passes it to the static
 * setter, which assigns the package-visible field. The setter can also be used alone with a basket
 * at hand.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCCancelSubscription_MembersInjector implements MembersInjector<UCCancelSubscription> {
  private final Provider<Basket> basketProvider;

  public UCCancelSubscription_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCCancelSubscription> create(Provider<Basket> basketProvider) {
    return new UCCancelSubscription_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCCancelSubscription instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCCancelSubscription instance, Basket basket) {
    instance.basket = basket;
  }
}
