/*
 * Implements Dagger's MembersInjector for UCRealexAddCard. It pulls a StoreCache from its provider
 * each time injectMembers runs and writes it into the use case's package-private storeCache field.
 * The static injectStoreCache does the same assignment directly, which works because both classes
 * share a package.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCRealexAddCard_MembersInjector implements MembersInjector<UCRealexAddCard> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCRealexAddCard_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCRealexAddCard> create(Provider<StoreCache> storeCacheProvider) {
    return new UCRealexAddCard_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCRealexAddCard instance) {
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(
      UCRealexAddCard instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
