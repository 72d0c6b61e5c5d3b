/*
 * Dagger members injector for UCGetSquareCards: create wraps a StoreCache provider, and
 * injectMembers asks that provider for an instance and writes it into the use case's
 * package-private storeCache field.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetSquareCards_MembersInjector implements MembersInjector<UCGetSquareCards> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCGetSquareCards_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetSquareCards> create(
      Provider<StoreCache> storeCacheProvider) {
    return new UCGetSquareCards_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetSquareCards instance) {
    // Calls the provider on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(UCGetSquareCards instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
