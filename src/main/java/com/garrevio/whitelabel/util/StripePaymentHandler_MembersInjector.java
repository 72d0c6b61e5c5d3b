/*
 * Assigns the handler's injected dependencies directly into its package-private fields, one static
 * method per field, without checks. The StripePaymentHandler constructor depends on these having
 * run, since it reads storeCache right after injecting itself.
 */
package com.garrevio.whitelabel.util;

import dagger.MembersInjector;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class StripePaymentHandler_MembersInjector
    {

  /**
   * The field named orderApi receives the SubscriptionManager, and apiClient below receives the
   * SelectionStack; the handler uses them under those names.
   */
  public static void injectOrderApi(StripePaymentHandler instance, SubscriptionManager orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectStoreCache(StripePaymentHandler instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectApiClient(StripePaymentHandler instance, SelectionStack apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectSubscriptionUseCase(StripePaymentHandler instance,
      UCCreateStripeSubscription subscriptionUseCase) {
    instance.subscriptionUseCase = subscriptionUseCase;
  }

  public static void injectBusinessProfile(StripePaymentHandler instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectOrdersCache(StripePaymentHandler instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }
}
