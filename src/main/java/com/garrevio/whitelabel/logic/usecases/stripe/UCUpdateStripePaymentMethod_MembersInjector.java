/*
 * Dagger MembersInjector that fills UCUpdateStripePaymentMethod's package-private storeCache and
 * paymentsMethodsCache fields from Providers given at construction. injectMembers calls each
 * provider's get once and passes each value to a static inject method that only assigns the field;
 * the static methods can also set one field directly.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCUpdateStripePaymentMethod_MembersInjector implements MembersInjector<UCUpdateStripePaymentMethod> {
  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;

  public UCUpdateStripePaymentMethod_MembersInjector(Provider<StoreCache> storeCacheProvider,
      Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider) {
    this.storeCacheProvider = storeCacheProvider;
    this.paymentsMethodsCacheProvider = paymentsMethodsCacheProvider;
  }

  public static MembersInjector<UCUpdateStripePaymentMethod> create(
      Provider<StoreCache> storeCacheProvider,
      Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider) {
    return new UCUpdateStripePaymentMethod_MembersInjector(storeCacheProvider, paymentsMethodsCacheProvider);
  }

  @Override
  public void injectMembers(UCUpdateStripePaymentMethod instance) {
    // storeCache is set first, so if the payments provider throws, only that field has been
    // assigned.
    injectStoreCache(instance, storeCacheProvider.get());
    injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
  }

  public static void injectStoreCache(UCUpdateStripePaymentMethod instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectPaymentsMethodsCache(UCUpdateStripePaymentMethod instance,
      PaymentsMethodsCache paymentsMethodsCache) {
    instance.paymentsMethodsCache = paymentsMethodsCache;
  }
}
