/*
 * Assigns the six dependency fields of UCBasketSetAddress from Dagger providers. injectMembers
 * calls each provider's get once, in this order: session, basket, basket cache, user cache,
 * business profile, app. Whether get returns a shared or a fresh object depends on each provider's
 * binding. The static inject methods each set one field and can be called on their own.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCBasketSetAddress_MembersInjector implements MembersInjector<UCBasketSetAddress> {
  private final Provider<Session> sessionProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<WhitelabelApp> appProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public UCBasketSetAddress_MembersInjector(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider, Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<WhitelabelApp> appProvider) {
    this.sessionProvider = sessionProvider;
    this.basketProvider = basketProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor directly.
   */
  public static MembersInjector<UCBasketSetAddress> create(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider, Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<WhitelabelApp> appProvider) {
    return new UCBasketSetAddress_MembersInjector(
        sessionProvider,
        basketProvider,
        basketUserDetailsCacheProvider,
        userDetailsCacheProvider,
        businessProfileProvider,
        appProvider);
  }

  @Override
  public void injectMembers(UCBasketSetAddress instance) {
    // get runs at injection time, so the objects are resolved when each use case is constructed,
    // not when this injector is created.
    injectSession(instance, sessionProvider.get());
    injectBasket(instance, basketProvider.get());
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the package-private field directly, so it only works because both classes share a
   * package.
   */
  public static void injectSession(UCBasketSetAddress instance, Session session) {
    instance.session = session;
  }

  public static void injectBasket(UCBasketSetAddress instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectBasketUserDetailsCache(UCBasketSetAddress instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectUserDetailsCache(UCBasketSetAddress instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBusinessProfile(UCBasketSetAddress instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectApp(UCBasketSetAddress instance, WhitelabelApp app) {
    instance.app = app;
  }
}
