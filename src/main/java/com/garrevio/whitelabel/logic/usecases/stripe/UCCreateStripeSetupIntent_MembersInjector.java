/*
 * Dagger MembersInjector that fills UCCreateStripeSetupIntent's three package-private fields from
 * Providers given at construction. injectMembers calls each provider's get once, in the order
 * storeCache, paymentsMethodsCache, constants, and passes each value to a static inject method
 * that only assigns the field. The static methods can also be called on their own to set a single
 * field.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import dagger.MembersInjector;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Provider;

public final class UCCreateStripeSetupIntent_MembersInjector implements MembersInjector<UCCreateStripeSetupIntent> {
  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;

  private final Provider<AppConfig> constantsProvider;

  public UCCreateStripeSetupIntent_MembersInjector(Provider<StoreCache> storeCacheProvider,
      Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider,
      Provider<AppConfig> constantsProvider) {
    this.storeCacheProvider = storeCacheProvider;
    this.paymentsMethodsCacheProvider = paymentsMethodsCacheProvider;
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<UCCreateStripeSetupIntent> create(
      Provider<StoreCache> storeCacheProvider,
      Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider,
      Provider<AppConfig> constantsProvider) {
    return new UCCreateStripeSetupIntent_MembersInjector(storeCacheProvider, paymentsMethodsCacheProvider, constantsProvider);
  }

  @Override
  public void injectMembers(UCCreateStripeSetupIntent instance) {
    // If a provider's get throws, the fields that come after it in this sequence are left unset.
    injectStoreCache(instance, storeCacheProvider.get());
    injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectStoreCache(UCCreateStripeSetupIntent instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectPaymentsMethodsCache(UCCreateStripeSetupIntent instance,
      PaymentsMethodsCache paymentsMethodsCache) {
    instance.paymentsMethodsCache = paymentsMethodsCache;
  }

  /**
   * This is the AppConfig whose stripeReturnUrl requestRaw copies into every request.
   */
  public static void injectConstants(UCCreateStripeSetupIntent instance, AppConfig constants) {
    instance.constants = constants;
  }
}
