/*
 * Dagger members injector whose target type is PaymentGatewayFragment, not a class named
 * PaymentFragment. injectMembers delegates to the shared component from WhitelabelComponentHolder,
 * and the static methods each write one dependency into the fragment. The injected set is the
 * store, basket, order and user-detail caches, plus use cases for fetching the basket
 * (UCBasketGet), confirming a payment (UCConfirmPayPalPayment) and verifying an order payment
 * (UCOrderVerifyPayment). The injector keeps no state, and every setter overwrites its field with
 * whatever value it receives, including null.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class PaymentFragmentInjector implements dagger.MembersInjector<PaymentGatewayFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(PaymentGatewayFragment instance) {
    // Injection goes through whichever component the holder supplies at the moment of the call.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectStoreCache(PaymentGatewayFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(PaymentGatewayFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectOrdersCache(PaymentGatewayFragment instance,
      OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectAppSettings(PaymentGatewayFragment instance,
      SelectionStack selectionStack) {
    // The SelectionStack injected here is stored under the field name progressStack.
    instance.progressStack = selectionStack;
  }

  public static void injectGetBasketUseCase(PaymentGatewayFragment instance,
      UCBasketGet ucBasketGet) {
    // The field ucBasketGet receives the basket fetch use case.
    instance.ucBasketGet = ucBasketGet;
  }

  public static void injectBusinessProfile(PaymentGatewayFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectConfirmPayPalPaymentUseCase(PaymentGatewayFragment instance,
      UCConfirmPayPalPayment ucConfirmPayPalPayment) {
    // UCConfirmPayPalPayment and UCOrderVerifyPayment, set further down, are separate objects, so
    // the fragment holds one use case for confirming a payment and another for verifying it.
    instance.ucConfirmPayPalPayment = ucConfirmPayPalPayment;
  }

  public static void injectUserDetailsCache(PaymentGatewayFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(PaymentGatewayFragment instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    // Both UserDetailsCache and BasketUserDetailsCache are injected, giving the fragment two
    // distinct caches of user details.
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectVerifyPaymentUseCase(PaymentGatewayFragment instance,
      UCOrderVerifyPayment ucOrderVerifyPayment) {
    instance.ucOrderVerifyPayment = ucOrderVerifyPayment;
  }
}
