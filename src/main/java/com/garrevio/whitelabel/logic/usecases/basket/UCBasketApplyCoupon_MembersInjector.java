/*
 * Fills the injectable fields of UCBasketApplyCoupon from six Dagger providers. The providers are
 * captured once at construction. On each injectMembers call, every provider is asked for a value
 * in a fixed order and the value is written straight into the matching package-private field
 * through a static helper. The static helpers can also be called on their own to set a single
 * field with a value the caller already has.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

/**
 * There is one Provider field for each injectable field of the use case, and each is kept for the
 * injector's lifetime.
 */
public final class UCBasketApplyCoupon_MembersInjector implements MembersInjector<UCBasketApplyCoupon>
{
  private final Provider<Session> sessionProvider;
  private final Provider<Basket> basketProvider;
  private final Provider<WhitelabelApp> appProvider;
  private final Provider<StoreCache> storeCacheProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public UCBasketApplyCoupon_MembersInjector(Provider<Session> sessionProvider,
      Provider<Basket> basketProvider, Provider<WhitelabelApp> appProvider,
      Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.sessionProvider = sessionProvider;
    this.basketProvider = basketProvider;
    this.appProvider = appProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  /**
   * The factory takes the providers in the same order as the constructor, so swapping two
   * arguments of one type would be caught, but two providers would only be mixed up by type.
   */
  public static MembersInjector<UCBasketApplyCoupon> create(
      Provider<Session> sessionProvider, Provider<Basket> basketProvider,
      Provider<WhitelabelApp> appProvider, Provider<StoreCache> storeCacheProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCBasketApplyCoupon_MembersInjector(sessionProvider, basketProvider, appProvider, storeCacheProvider, businessProfileProvider, userDetailsCacheProvider);
  }

  /**
   * get() is called anew on each injection, so whether instances are shared depends on how each
   * provider is bound. The order is session, basket, app, store cache, business profile, user
   * details cache.
   */
  @Override
  public void injectMembers(UCBasketApplyCoupon instance) {
    injectSession(instance, sessionProvider.get());
    injectBasket(instance, basketProvider.get());
    injectApp(instance, appProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  /**
   * Each helper assigns the value directly with no null check, so a null from a provider leaves
   * the field null.
   */
  public static void injectSession(UCBasketApplyCoupon instance, Session session) {
    instance.session = session;
  }

  public static void injectBasket(UCBasketApplyCoupon instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectApp(UCBasketApplyCoupon instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectStoreCache(UCBasketApplyCoupon instance,
      StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(UCBasketApplyCoupon instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(UCBasketApplyCoupon instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
