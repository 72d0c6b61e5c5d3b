/*
 * Dagger-style factory that builds a SubscriptionManager from seven injected dependencies, each
 * held behind its own Provider. get() resolves every provider at call time and hands the results
 * to newInstance, so each call builds a new SubscriptionManager. Whether the dependencies
 * themselves are shared between managers depends on how each Provider is scoped. create wraps the
 * providers in a factory, and newInstance builds a manager straight from dependencies that are
 * already resolved. The argument order in get, create and newInstance follows the
 * SubscriptionManager constructor, so adding or reordering a dependency means changing all of them
 * together.
 */
package com.garrevio.whitelabel.util;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModelFactory implements Factory<SubscriptionManager> {
  private final Provider<UCGetStripeCustomer> customerUseCaseProvider;

  private final Provider<UCCreateStripeSubscription> subscriptionUseCaseProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<OrdersCache> ordersCacheProvider;

  /**
   * Supplies the SelectionStack that SubscriptionManager takes as its settings argument.
   */
  private final Provider<SelectionStack> settingsProvider;

  /**
   * Supplies the ActivityRegistry of BaseActivity that is passed on as the navigator argument.
   */
  private final Provider<ActivityRegistry<BaseActivity>> navigatorProvider;

  public SubscriptionViewModelFactory(Provider<UCGetStripeCustomer> customerUseCaseProvider,
      Provider<UCCreateStripeSubscription> subscriptionUseCaseProvider,
      Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<OrdersCache> ordersCacheProvider, Provider<SelectionStack> settingsProvider,
      Provider<ActivityRegistry<BaseActivity>> navigatorProvider) {
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.ordersCacheProvider = ordersCacheProvider;
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Providers are resolved left to right in constructor order, so a provider's own side effects
    // happen in that order on every call.
    return newInstance(customerUseCaseProvider.get(), subscriptionUseCaseProvider.get(), storeCacheProvider.get(), businessProfileProvider.get(), ordersCacheProvider.get(), settingsProvider.get(), navigatorProvider.get());
  }

  public static SubscriptionViewModelFactory create(
      Provider<UCGetStripeCustomer> customerUseCaseProvider,
      Provider<UCCreateStripeSubscription> subscriptionUseCaseProvider,
      Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<OrdersCache> ordersCacheProvider, Provider<SelectionStack> settingsProvider,
      Provider<ActivityRegistry<BaseActivity>> navigatorProvider) {
    return new SubscriptionViewModelFactory(customerUseCaseProvider, subscriptionUseCaseProvider, storeCacheProvider, businessProfileProvider, ordersCacheProvider, settingsProvider, navigatorProvider);
  }

  public static SubscriptionManager newInstance(UCGetStripeCustomer customerUseCase,
      UCCreateStripeSubscription subscriptionUseCase, StoreCache storeCache,
      BusinessProfile businessProfile, OrdersCache ordersCache, SelectionStack settings,
      ActivityRegistry<BaseActivity> navigator) {
    // Builds the manager with no Provider lookup, for callers that already hold the resolved
    // dependencies.
    return new SubscriptionManager(customerUseCase, subscriptionUseCase, storeCache, businessProfile, ordersCache, settings, navigator);
  }
}
