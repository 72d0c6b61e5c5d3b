/*
 * Produces an ItemCache by passing a StoreCache and a Basket, each taken from its provider at call
 * time, into AppModule.provideItemCache. The static proxy lets a caller that already holds both
 * values skip the providers, and both paths end in the same module call and the same non-null
 * check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemCacheFactory implements Factory<ItemCache> {
  private final AppModule component;
  private final Provider<StoreCache> storeCacheProvider;
  private final Provider<Basket> basketProvider;

  public ItemCacheFactory(AppModule component, Provider<StoreCache> storeCacheProvider, Provider<Basket> basketProvider) {
    this.component = component;
    this.storeCacheProvider = storeCacheProvider;
    this.basketProvider = basketProvider;
  }

  @Override
  public ItemCache get() {
    return provideItemCache();
  }

  public ItemCache provideItemCache() {
    // storeCacheProvider.get() runs before basketProvider.get() because Java evaluates arguments
    // left to right, which matters only if a provider has side effects.
    return proxyProvideItemCache(component, storeCacheProvider.get(), basketProvider.get());
  }

  public static ItemCacheFactory create(AppModule component, Provider<StoreCache> storeCacheProvider, Provider<Basket> basketProvider) {
    return new ItemCacheFactory(component, storeCacheProvider, basketProvider);
  }

  public static ItemCache proxyProvideItemCache(AppModule instance, StoreCache storeCache, Basket basket) {
    return Preconditions.checkNotNull(instance.provideItemCache(storeCache, basket));
  }

}
