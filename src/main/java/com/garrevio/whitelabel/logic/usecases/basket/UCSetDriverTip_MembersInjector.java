/*
 * Sets the session and basket fields of UCSetDriverTip from two providers. injectMembers calls
 * each provider's get once, session before basket. The static inject methods can also set either
 * field on its own.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCSetDriverTip_MembersInjector implements MembersInjector<UCSetDriverTip> {
  private final Provider<Session> sessionProvider;

  private final Provider<Basket> basketProvider;

  public UCSetDriverTip_MembersInjector(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider) {
    this.sessionProvider = sessionProvider;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCSetDriverTip> create(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider) {
    return new UCSetDriverTip_MembersInjector(sessionProvider, basketProvider);
  }

  @Override
  public void injectMembers(UCSetDriverTip instance) {
    // The providers are only called here, at injection time, not when the injector is created.
    injectSession(instance, sessionProvider.get());
    injectBasket(instance, basketProvider.get());
  }

  public static void injectSession(UCSetDriverTip instance, Session session) {
    instance.session = session;
  }

  public static void injectBasket(UCSetDriverTip instance, Basket basket) {
    instance.basket = basket;
  }
}
