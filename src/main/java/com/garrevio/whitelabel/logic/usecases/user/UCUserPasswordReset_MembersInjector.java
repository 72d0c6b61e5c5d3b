/*
 * Assigns the three injectable fields of a UCUserPasswordReset. injectMembers fetches one value
 * per provider on each call, in the order user details, basket user details, orders. It hands each
 * value to a static setter that writes the package-visible field directly.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserPasswordReset_MembersInjector implements MembersInjector<UCUserPasswordReset> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final Provider<OrdersCache> ordersCacheProvider;

  public UCUserPasswordReset_MembersInjector(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider) {
    // Only the providers are stored here; no values are fetched.
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.ordersCacheProvider = ordersCacheProvider;
  }

  public static MembersInjector<UCUserPasswordReset> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider) {
    // Returns the interface type but behaves the same as calling the constructor.
    return new UCUserPasswordReset_MembersInjector(userDetailsCacheProvider, basketUserDetailsCacheProvider, ordersCacheProvider);
  }

  @Override
  public void injectMembers(UCUserPasswordReset instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    injectOrdersCache(instance, ordersCacheProvider.get());
  }

  public static void injectUserDetailsCache(UCUserPasswordReset instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(UCUserPasswordReset instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  /**
   * Writes the given cache as is, including null.
   */
  public static void injectOrdersCache(UCUserPasswordReset instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }
}
