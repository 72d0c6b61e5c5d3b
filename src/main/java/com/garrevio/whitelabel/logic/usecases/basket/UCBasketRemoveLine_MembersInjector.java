/*
 * Fills both injected fields of UCBasketRemoveLine for Dagger, using one provider per field.
 * injectMembers asks the Basket provider first and the Session provider second, taking one value
 * from each per call. It passes them to the static setters, which write the fields directly and
 * can also be called with values already at hand.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCBasketRemoveLine_MembersInjector implements MembersInjector<UCBasketRemoveLine> {
  private final Provider<Basket> basketProvider;

  private final Provider<Session> sessionProvider;

  public UCBasketRemoveLine_MembersInjector(
      Provider<Basket> basketProvider, Provider<Session> sessionProvider) {
    this.basketProvider = basketProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCBasketRemoveLine> create(
      Provider<Basket> basketProvider, Provider<Session> sessionProvider) {
    return new UCBasketRemoveLine_MembersInjector(basketProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveLine instance) {
    injectBasket(instance, basketProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectBasket(UCBasketRemoveLine instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectSession(UCBasketRemoveLine instance, Session session) {
    instance.session = session;
  }
}
