/*
 * Sets the four dependency fields of a UCOrderCreate (user details cache, orders cache, basket,
 * store cache) from Providers kept since construction. injectMembers calls get() on each Provider
 * once per call and passes the value to a static setter, which assigns the field directly, so
 * those fields must be visible from this package. Whether two injections share an object depends
 * on each Provider.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCOrderCreate_MembersInjector implements MembersInjector<UCOrderCreate> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<StoreCache> storeCacheProvider;

  /**
   * Only stores the Providers; none of them is called until injectMembers runs.
   */
  public UCOrderCreate_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider, Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.ordersCacheProvider = ordersCacheProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  /**
   * Takes the same four Providers, in the same order as the constructor.
   */
  public static MembersInjector<UCOrderCreate> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider, Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider) {
    return new UCOrderCreate_MembersInjector(userDetailsCacheProvider, ordersCacheProvider,
        basketProvider, storeCacheProvider);
  }

  @Override
  public void injectMembers(UCOrderCreate instance) {
    // A null instance throws NullPointerException at this first assignment, after only the user
    // details Provider has been called.
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  /**
   * Can be called alone to set one field; it overwrites any earlier value and does not check for
   * null.
   */
  public static void injectUserDetailsCache(UCOrderCreate instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectOrdersCache(UCOrderCreate instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBasket(UCOrderCreate instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCOrderCreate instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
