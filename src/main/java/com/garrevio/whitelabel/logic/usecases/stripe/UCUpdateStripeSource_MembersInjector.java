/*
 * Fills the two cache fields of a UCUpdateStripeSource instance through Dagger's MembersInjector
 * interface. The constructor or create keeps one Provider per field. Each injectMembers call asks
 * both providers for a value and passes it to the matching static setter, store cache first and
 * payments-methods cache second. The static setters assign the package-visible fields directly, so
 * they can also be called alone with a value already in hand.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCUpdateStripeSource_MembersInjector implements MembersInjector<UCUpdateStripeSource> {
  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;

  public UCUpdateStripeSource_MembersInjector(Provider<StoreCache> storeCacheProvider, Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
    this.paymentsMethodsCacheProvider = paymentsMethodsCacheProvider;
  }

  public static MembersInjector<UCUpdateStripeSource> create(Provider<StoreCache> storeCacheProvider, Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider) {
    return new UCUpdateStripeSource_MembersInjector(storeCacheProvider, paymentsMethodsCacheProvider);
  }

  @Override
  public void injectMembers(UCUpdateStripeSource instance) {
    // Each call takes a new get() from the provider, so whether two instances share one cache
    // depends on how that provider is bound.
    injectStoreCache(instance, storeCacheProvider.get());
    injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
  }

  public static void injectStoreCache(UCUpdateStripeSource instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectPaymentsMethodsCache(UCUpdateStripeSource instance, PaymentsMethodsCache paymentsMethodsCache) {
    instance.paymentsMethodsCache = paymentsMethodsCache;
  }
}
