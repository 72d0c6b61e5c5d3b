/*
 * Sets UCBasketRemoveRestrictedItems.basket for Dagger. The provider is stored at construction and
 * read once on every injectMembers call, so injecting the same instance twice replaces the field
 * with whatever the provider returns then. The static injectBasket performs the bare assignment.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketRemoveRestrictedItems_MembersInjector implements MembersInjector<UCBasketRemoveRestrictedItems> {
  private final Provider<Basket> basketProvider;

  public UCBasketRemoveRestrictedItems_MembersInjector(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRemoveRestrictedItems> create(
      Provider<Basket> basketProvider) {
    return new UCBasketRemoveRestrictedItems_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveRestrictedItems instance) {
    injectBasket(instance, basketProvider.get());
  }

  public static void injectBasket(UCBasketRemoveRestrictedItems instance, Basket basket) {
    instance.basket = basket;
  }
}
