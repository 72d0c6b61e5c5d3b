/*
 * Implements Dagger's MembersInjector for UCGetRealexCards by taking a StoreCache from its
 * provider and writing it into the use case's package-private storeCache field. injectMembers asks
 * the provider for an instance on every call. The static injectStoreCache can set the field
 * directly because this class shares the use case's package.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetRealexCards_MembersInjector implements MembersInjector<UCGetRealexCards> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCGetRealexCards_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetRealexCards> create(
      Provider<StoreCache> storeCacheProvider) {
    return new UCGetRealexCards_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetRealexCards instance) {
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(
      UCGetRealexCards instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
