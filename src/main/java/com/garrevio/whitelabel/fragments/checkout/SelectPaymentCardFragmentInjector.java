/*
 * Dagger members injector for SelectPaymentCardFragment, which carries the largest set of
 * dependencies among these checkout injectors. injectMembers delegates to the component from
 * WhitelabelComponentHolder. Each static method stores one object in one fragment field: caches,
 * the basket, configuration and style objects, three separate card or customer lookup use cases
 * (UCGetStripeCustomer, UCGetRealexCards, UCGetSquareCards), payment verification, and helper
 * objects. Several fields are named after something other than the type they receive, so the types
 * in the setter signatures are what tell which object lands where. No state is kept here, and each
 * call overwrites its field.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;

public final class SelectPaymentCardFragmentInjector implements dagger.MembersInjector<SelectPaymentCardFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(SelectPaymentCardFragment instance) {
    // All field filling is handed to the holder's component in a single call.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectAnalytics(SelectPaymentCardFragment instance,
      AnalyticsTracker analyticsTracker) {
    // The AnalyticsTracker is stored in the field named analytics.
    instance.analytics = analyticsTracker;
  }

  public static void injectAppSettings(SelectPaymentCardFragment instance,
      SelectionStack selectionStack) {
    // The SelectionStack goes into the field named progressHelper.
    instance.progressHelper = selectionStack;
  }

  public static void injectOrdersCache(SelectPaymentCardFragment instance,
      OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectPreferences(SelectPaymentCardFragment instance,
      StyleSettings preferences) {
    // StyleSettings, the parameter named preferences, is stored in the field called session.
    instance.session = preferences;
  }

  public static void injectUserDetailsCache(SelectPaymentCardFragment instance,
      UserDetailsCache userDetailsCache) {
    // The UserDetailsCache lands in userDetails, which drops the Cache suffix used by the other
    // injectors.
    instance.userDetails = userDetailsCache;
  }

  public static void injectBusinessProfile(SelectPaymentCardFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(SelectPaymentCardFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(SelectPaymentCardFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectAppHelper(SelectPaymentCardFragment instance,
      AppConfig appConfig) {
    // AppConfig is written to the field appPreferences.
    instance.appPreferences = appConfig;
  }

  public static void injectGetBasketUseCase(SelectPaymentCardFragment instance,
      UCBasketGet basketGetUseCase) {
    instance.basketGetUseCase = basketGetUseCase;
  }

  public static void injectGetStripeCustomerUseCase(SelectPaymentCardFragment instance,
      UCGetStripeCustomer stripeCustomerUseCase) {
    // Each card source has its own use case and field: stripeCustomerUseCase here, then
    // realexCardsUseCase and squareCardsUseCase below, so adding a source means adding another
    // setter and field.
    instance.stripeCustomerUseCase = stripeCustomerUseCase;
  }

  public static void injectGetRealexCardsUseCase(SelectPaymentCardFragment instance,
      UCGetRealexCards realexCardsUseCase) {
    instance.realexCardsUseCase = realexCardsUseCase;
  }

  public static void injectVerifyPaymentUseCase(SelectPaymentCardFragment instance,
      UCOrderVerifyPayment verifyPaymentUseCase) {
    // UCOrderVerifyPayment is kept in verifyPaymentUseCase.
    instance.verifyPaymentUseCase = verifyPaymentUseCase;
  }

  public static void injectGetSquareCardsUseCase(SelectPaymentCardFragment instance,
      UCGetSquareCards squareCardsUseCase) {
    instance.squareCardsUseCase = squareCardsUseCase;
  }

  public static void injectPaymentHelper(SelectPaymentCardFragment instance,
      SubscriptionManager subscriptionManager) {
    // The SubscriptionManager, the parameter of a setter named for a payment helper, is stored in
    // the field securityChecker.
    instance.securityChecker = subscriptionManager;
  }

  public static void injectDriverLocationHelper(SelectPaymentCardFragment instance,
      DeliveryLocationCache deliveryLocationCache) {
    // DeliveryLocationCache, from the driverlocation package, is stored in the field named
    // orderNavigator.
    instance.orderNavigator = deliveryLocationCache;
  }

  public static void injectCardHelper(SelectPaymentCardFragment instance,
      StripePaymentHandler stripePaymentHandler) {
    // The StripePaymentHandler goes into the field named paymentSdk.
    instance.paymentSdk = stripePaymentHandler;
  }
}
