/*
 * Dagger members injector for UCSquareAddCard: create wraps a StoreCache provider, and
 * injectMembers asks it for an instance and stores it in the use case's package-private storeCache
 * field.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCSquareAddCard_MembersInjector implements MembersInjector<UCSquareAddCard> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCSquareAddCard_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCSquareAddCard> create(
      Provider<StoreCache> storeCacheProvider) {
    return new UCSquareAddCard_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCSquareAddCard instance) {
    // Calls the provider on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(UCSquareAddCard instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
