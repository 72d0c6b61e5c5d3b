/*
 * Sets the basket field of a UCRevertToCurrentSubscription instance through Dagger's
 * MembersInjector interface. injectMembers takes one Basket from the held provider and hands it to
 * the static setter, which assigns the package-visible field. The setter can also be called alone
 * when a basket is already at hand.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCRevertToCurrentSubscription_MembersInjector implements MembersInjector<UCRevertToCurrentSubscription> {
  private final Provider<Basket> basketProvider;

  public UCRevertToCurrentSubscription_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCRevertToCurrentSubscription> create(Provider<Basket> basketProvider) {
    return new UCRevertToCurrentSubscription_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCRevertToCurrentSubscription instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCRevertToCurrentSubscription instance, Basket basket) {
    instance.basket = basket;
  }
}
