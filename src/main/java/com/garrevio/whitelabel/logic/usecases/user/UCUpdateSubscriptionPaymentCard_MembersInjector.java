/*
 * Puts the StoreCache from its provider into a UCUpdateSubscriptionPaymentCard's storeCache field,
 * with one provider lookup per injectMembers call. The static injectStoreCache does the assignment
 * and can also be called directly.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCUpdateSubscriptionPaymentCard_MembersInjector
    implements MembersInjector<UCUpdateSubscriptionPaymentCard> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCUpdateSubscriptionPaymentCard_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCUpdateSubscriptionPaymentCard> create(
      Provider<StoreCache> storeCacheProvider) {
    return new UCUpdateSubscriptionPaymentCard_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCUpdateSubscriptionPaymentCard instance) {
    // Each call overwrites any value assigned earlier.
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(
      UCUpdateSubscriptionPaymentCard instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
