/*
 * Static setters that each write one dependency straight into a field of StripeCardScreen, with no
 * checks, so a null argument leaves that field null. The fields must stay visible to this package
 * for the writes to compile. The setters share no state and each touches a different field, so
 * their order among themselves does not matter.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;

/**
 * Field setters for StripeCardScreen; its constructor asks the component for them before it reads
 * the store cache.
 */
public final class StripeCardScreenMembersInjector {
  /**
   * No instances: the class only holds the static setters.
   */
  private StripeCardScreenMembersInjector() {
  }

  public static void injectBusinessProfile(StripeCardScreen instance,
      BusinessProfile businessProfile) {
    // Calling a setter again simply overwrites the field with the new value.
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(StripeCardScreen instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(StripeCardScreen instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectSelectionStack(StripeCardScreen instance,
      SelectionStack selectionStack) {
    // The SelectionStack lands in the field progressTracker; the setter is named after the type,
    // not the field, so a search for the field name will not find this method.
    instance.progressTracker = selectionStack;
  }

  public static void injectBasketUserDetailsCache(StripeCardScreen instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectUpdateStripeSource(StripeCardScreen instance,
      UCUpdateStripeSource updateStripeSource) {
    // Writes updateStripeSourceUseCase, whose name differs from the setter's and the parameter's.
    instance.updateStripeSourceUseCase = updateStripeSource;
  }

  public static void injectOrdersCache(StripeCardScreen instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectOrderVerifyPayment(StripeCardScreen instance,
      UCOrderVerifyPayment orderVerifyPayment) {
    // Writes orderVerifyPaymentUseCase, again named differently from the setter and the parameter.
    instance.orderVerifyPaymentUseCase = orderVerifyPayment;
  }

  public static void injectAppConfig(StripeCardScreen instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectCountryProvider(StripeCardScreen instance,
      CountryProvider countryProvider) {
    instance.countryProvider = countryProvider;
  }

  public static void injectSubscriptionManager(StripeCardScreen instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectStripePaymentHandler(StripeCardScreen instance,
      StripePaymentHandler stripePaymentHandler) {
    instance.stripePaymentHandler = stripePaymentHandler;
  }
}
