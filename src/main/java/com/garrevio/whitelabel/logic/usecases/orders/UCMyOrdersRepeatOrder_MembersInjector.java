/*
 * Dagger members injector that fills the four package-private dependencies of
 * UCMyOrdersRepeatOrder: orders cache, business profile, basket and store cache. It holds one
 * provider per field, passed in the same order to the constructor and to create. injectMembers
 * calls get on each provider and assigns the results in that order through the static setters.
 * Each setter sets exactly one field and can be called alone.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCMyOrdersRepeatOrder_MembersInjector implements MembersInjector<UCMyOrdersRepeatOrder> {
  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<StoreCache> storeCacheProvider;

  public UCMyOrdersRepeatOrder_MembersInjector(Provider<OrdersCache> ordersCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.ordersCacheProvider = ordersCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCMyOrdersRepeatOrder> create(
      Provider<OrdersCache> ordersCacheProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<Basket> basketProvider, Provider<StoreCache> storeCacheProvider) {
    return new UCMyOrdersRepeatOrder_MembersInjector(ordersCacheProvider, businessProfileProvider, basketProvider, storeCacheProvider);
  }

  /**
   * No null checks are made on the provided values, so a null from a provider is stored as is.
   */
  @Override
  public void injectMembers(UCMyOrdersRepeatOrder instance) {
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectOrdersCache(UCMyOrdersRepeatOrder instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBusinessProfile(UCMyOrdersRepeatOrder instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectBasket(UCMyOrdersRepeatOrder instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCMyOrdersRepeatOrder instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
