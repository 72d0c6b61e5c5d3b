/*
 * Sets the session and basket fields of UCBasketChangeLineQuantity from two Dagger providers. Each
 * injectMembers call takes a fresh value from each provider and assigns it through a static
 * helper, which can also be used alone.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketChangeLineQuantity_MembersInjector
    implements MembersInjector<UCBasketChangeLineQuantity> {
  private final Provider<Session> sessionProvider;
  private final Provider<Basket> basketProvider;

  public UCBasketChangeLineQuantity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider) {
    this.sessionProvider = sessionProvider;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketChangeLineQuantity> create(
      Provider<Session> sessionProvider, Provider<Basket> basketProvider) {
    return new UCBasketChangeLineQuantity_MembersInjector(sessionProvider, basketProvider);
  }

  /**
   * The session is injected before the basket, and each value is assigned without a null check.
   */
  @Override
  public void injectMembers(UCBasketChangeLineQuantity instance) {
    injectSession(instance, sessionProvider.get());
    injectBasket(instance, basketProvider.get());
  }

  public static void injectSession(UCBasketChangeLineQuantity instance,
      Session session) {
    instance.session = session;
  }

  public static void injectBasket(UCBasketChangeLineQuantity instance,
      Basket basket) {
    instance.basket = basket;
  }
}
