/*
 * Fills the storeCache field of a UCSelectTable from a Provider. injectMembers pulls one
 * StoreCache from the provider held since construction and hands it to the static
 * injectStoreCache, which assigns the field directly.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCSelectTable_MembersInjector implements MembersInjector<UCSelectTable> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCSelectTable_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCSelectTable> create(Provider<StoreCache> storeCacheProvider) {
    return new UCSelectTable_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCSelectTable instance) {
    // Each call asks the provider again, so whether separate instances share one StoreCache
    // depends on how the provider is scoped.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(UCSelectTable instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
