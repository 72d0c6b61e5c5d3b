/*
 * Supplies the Realex handler's injected fields. injectMembers hands the instance to the shared
 * app component, and each static method assigns one package-private field, which ties this class
 * to the handler's package.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class RealexPaymentHandlerMembersInjector implements MembersInjector<RealexPaymentHandler> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(RealexPaymentHandler instance) {
    // The handler's constructor already calls the same holder, so running this as well injects a
    // second time.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }


  public static void injectBusinessProfile(
      RealexPaymentHandler instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * The constructor reads the selected store from this cache right after injection, so it must be
   * set by then.
   */
  public static void injectStoreCache(
      RealexPaymentHandler instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * The handler reads the REALEX surcharge from this basket for every request.
   */
  public static void injectBasket(
      RealexPaymentHandler instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * This tracker holds keyed progress entries; the handler pushes an entry before each request and
   * removes it by the same key.
   */
  public static void injectProgressTracker(
      RealexPaymentHandler instance, SelectionStack progressTracker) {
    instance.progressTracker = progressTracker;
  }

  public static void injectBasketUserDetailsCache(
      RealexPaymentHandler instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectUpdateStripeSourceUseCase(
      RealexPaymentHandler instance,
      UCUpdateStripeSource updateStripeSourceUseCase) {
    instance.updateStripeSourceUseCase = updateStripeSourceUseCase;
  }

  public static void injectOrdersCache(
      RealexPaymentHandler instance, OrdersCache ordersCache) {
    // The handler reads freshOrderId from this cache as the order id in both payment paths.
    instance.ordersCache = ordersCache;
  }

  public static void injectOrderVerifyPaymentUseCase(
      RealexPaymentHandler instance,
      UCOrderVerifyPayment orderVerifyPaymentUseCase) {
    instance.orderVerifyPaymentUseCase = orderVerifyPaymentUseCase;
  }

  /**
   * Used only by addCard, to register the card before payment.
   */
  public static void injectAddCardUseCase(
      RealexPaymentHandler instance, UCRealexAddCard addCardUseCase) {
    instance.addCardUseCase = addCardUseCase;
  }
}
