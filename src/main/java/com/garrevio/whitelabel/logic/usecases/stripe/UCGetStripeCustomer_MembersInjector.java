/*
 * Dagger MembersInjector that sets UCGetStripeCustomer's package-private storeCache field from a
 * Provider given at construction. injectMembers calls the provider's get once per call and passes
 * the value to the static injectStoreCache, which only assigns the field.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCGetStripeCustomer_MembersInjector implements MembersInjector<UCGetStripeCustomer> {
  private final Provider<StoreCache> storeCacheProvider;

  public UCGetStripeCustomer_MembersInjector(Provider<StoreCache> storeCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCGetStripeCustomer> create(Provider<StoreCache> storeCacheProvider) {
    return new UCGetStripeCustomer_MembersInjector(storeCacheProvider);
  }

  @Override
  public void injectMembers(UCGetStripeCustomer instance) {
    injectStoreCache(instance, storeCacheProvider.get());
  }

  public static void injectStoreCache(UCGetStripeCustomer instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
