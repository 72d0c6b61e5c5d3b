/*
 * Supplies the checkout fragment's injected fields. injectMembers hands the whole instance to the
 * shared app component, and each static method assigns a single field. The static methods write
 * the fragment's package-private fields directly, so this class has to stay in the fragment's
 * package, and a field renamed there must be renamed here too.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;

public final class CardPaymentCheckoutFragmentMembersInjector implements MembersInjector<CardPaymentCheckoutFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(CardPaymentCheckoutFragment instance) {
    // The fragment already calls the same holder in its own onCreate, so running this as well
    // injects its fields a second time.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }


  /**
   * Each static setter assigns its argument with no check, so a null passed in stays in the field
   * until the fragment reads it.
   */
  public static void injectProgressTracker(
      CardPaymentCheckoutFragment instance, SelectionStack progressTracker) {
    instance.progressTracker = progressTracker;
  }

  /**
   * This is the basket the fragment observes in onResume and reads the total and loyalty deduction
   * from.
   */
  public static void injectBasket(
      CardPaymentCheckoutFragment instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * The profile's businessId and orderTimeModel decide the button text, the save-card default,
   * where activity results go and where a verified payment navigates.
   */
  public static void injectBusinessProfile(
      CardPaymentCheckoutFragment instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(
      CardPaymentCheckoutFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * The fragment clears freshOrderId on this cache after an order is placed.
   */
  public static void injectOrdersCache(
      CardPaymentCheckoutFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectAppSettings(
      CardPaymentCheckoutFragment instance, StyleSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectBasketUserDetailsCache(
      CardPaymentCheckoutFragment instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectUpdateStripeSourceUseCase(
      CardPaymentCheckoutFragment instance,
      UCUpdateStripeSource updateStripeSourceUseCase) {
    instance.updateStripeSourceUseCase = updateStripeSourceUseCase;
  }

  public static void injectOrderVerifyPaymentUseCase(
      CardPaymentCheckoutFragment instance,
      UCOrderVerifyPayment orderVerifyPaymentUseCase) {
    instance.orderVerifyPaymentUseCase = orderVerifyPaymentUseCase;
  }

  public static void injectBasketGetUseCase(
      CardPaymentCheckoutFragment instance,
      UCBasketGet basketGetUseCase) {
    instance.basketGetUseCase = basketGetUseCase;
  }

  /**
   * The login state read from this cache decides whether the save-card checkbox can appear.
   */
  public static void injectUserDetailsCache(
      CardPaymentCheckoutFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectUserSession(
      CardPaymentCheckoutFragment instance,
      SubscriptionManager userSession) {
    instance.userSession = userSession;
  }

  /**
   * The fragment clears this cache and refills it with the new order id and store phone in
   * onOrderPlaced.
   */
  public static void injectOrderCompletion(
      CardPaymentCheckoutFragment instance,
      DeliveryLocationCache orderCompletion) {
    instance.orderCompletion = orderCompletion;
  }

  /**
   * The fragment reads this only for businessId 267 and skips it when it is null.
   */
  public static void injectSecureAuthHelper(
      CardPaymentCheckoutFragment instance,
      StripePaymentHandler secureAuthHelper) {
    instance.secureAuthHelper = secureAuthHelper;
  }
}
