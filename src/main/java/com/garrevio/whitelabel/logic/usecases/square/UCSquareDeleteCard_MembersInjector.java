/*
 * Dagger members injector for UCSquareDeleteCard: create wraps a StoreCache provider, and
 * injectMembers asks it for an instance and writes it into the use case's package-private
 * storeCache field.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCSquareDeleteCard_MembersInjector implements MembersInjector<UCSquareDeleteCard> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCSquareDeleteCard_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCSquareDeleteCard> create(
      Provider<StoreCache> storeCacheProvider) {
    return new UCSquareDeleteCard_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCSquareDeleteCard instance) {
    // Calls the provider on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(UCSquareDeleteCard instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
