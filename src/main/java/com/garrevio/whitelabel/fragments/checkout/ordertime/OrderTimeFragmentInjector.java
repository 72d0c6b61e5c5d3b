/*
 * Static setters each copy one dependency into a package-private field of OrderTimeFragment, and a
 * MembersInjector entry point hands the whole fragment to the app-wide component holder. Each
 * setter is a plain assignment with no checks, so a null argument simply clears that field.
 * Several setter names do not match the type or field they fill, so the field named in each body
 * is the one that counts.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class OrderTimeFragmentInjector
    implements dagger.MembersInjector<OrderTimeFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(OrderTimeFragment instance) {
    // Passes the fragment to the holder's init method, whereas OrderTimePresenterInjector calls
    // inject on the same holder.
    WhitelabelComponentHolder.getInstance().init(instance);
  }


  public static void injectCreateSourceOrder(
      OrderTimeFragment instance, UCCreateSourceOrder createSourceOrderUseCase) {
    instance.createSourceOrderUseCase = createSourceOrderUseCase;
  }

  public static void injectVerifyPayment(
      OrderTimeFragment instance, UCOrderVerifyPayment verifyPaymentUseCase) {
    instance.verifyPaymentUseCase = verifyPaymentUseCase;
  }

  public static void injectAppStyle(OrderTimeFragment instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectBusinessProfile(OrderTimeFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * Stores the use case that fetches a basket; the Basket object itself is held separately through
   * injectBasket.
   */
  public static void injectGetBasket(OrderTimeFragment instance, UCBasketGet basketUseCase) {
    instance.basketUseCase = basketUseCase;
  }

  public static void injectBasket(OrderTimeFragment instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * Despite the method name, this stores a SelectionStack into the progressDialogHelper field; no
   * tracker is involved.
   */
  public static void injectTracker(OrderTimeFragment instance,
      SelectionStack progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }

  /**
   * Stores a StyleSettings into colorResolver, not an AppConfig; the AppConfig itself arrives
   * through injectConfig.
   */
  public static void injectAppConfig(OrderTimeFragment instance, StyleSettings colorResolver) {
    instance.colorResolver = colorResolver;
  }

  /**
   * Fills the appConfig field, the only setter here that takes an AppConfig.
   */
  public static void injectConfig(OrderTimeFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectUserDetailsCache(OrderTimeFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * Kept apart from injectUserDetailsCache because the fragment holds two distinct caches, a
   * user-level one and a basket-level one.
   */
  public static void injectBasketUserDetailsCache(OrderTimeFragment instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectOrdersCache(OrderTimeFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectGetOrderPrepTime(OrderTimeFragment instance,
      UCGetOrderPrepTime getOrderPrepTimeUseCase) {
    instance.getOrderPrepTimeUseCase = getOrderPrepTimeUseCase;
  }

  public static void injectGetStoreRooms(OrderTimeFragment instance,
      UCGetStoreRooms getStoreRoomsUseCase) {
    instance.getStoreRoomsUseCase = getStoreRoomsUseCase;
  }

  public static void injectGetUberDeliveryEstimate(OrderTimeFragment instance,
      UCGetUberDeliveryEstimate uberDeliveryEstimateUseCase) {
    instance.uberDeliveryEstimateUseCase = uberDeliveryEstimateUseCase;
  }

  public static void injectStoreCache(OrderTimeFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * Despite the method name, this stores the AnalyticsTracker into analyticsTracker; no settings
   * object is involved.
   */
  public static void injectSettings(OrderTimeFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
