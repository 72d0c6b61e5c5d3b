/*
 * Implements Dagger's MembersInjector for UCRealexDeleteCard. It takes a StoreCache from its
 * provider on each injectMembers call and writes it into the use case's package-private storeCache
 * field. The static injectStoreCache allows the same assignment without a provider, and both rely
 * on sharing the use case's package.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCRealexDeleteCard_MembersInjector implements MembersInjector<UCRealexDeleteCard> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCRealexDeleteCard_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCRealexDeleteCard> create(Provider<StoreCache> storeCacheProvider) {
    return new UCRealexDeleteCard_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCRealexDeleteCard instance) {
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(
      UCRealexDeleteCard instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
