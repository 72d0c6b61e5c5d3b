/*
 * Assigns ten dependencies into the fields of a PastOrderDetailsProvider, each through its own
 * static setter. The provider is created with new in PastOrderRepeatFragment, so these fields
 * start empty until the setters run. Each setter copies its argument into one field and does
 * nothing else. Because there are no checks, a null argument leaves that field null.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;


public final class PastOrderDetailsProviderInjector {
  public static void injectUserDetailsCache(PastOrderDetailsProvider instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBusinessProfile(PastOrderDetailsProvider instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectPreferences(PastOrderDetailsProvider instance,
      SelectionStack preferences) {
    // The SelectionStack passed as preferences is stored in the provider's progressHelper field,
    // so code reading progressHelper is reading this SelectionStack.
    instance.progressHelper = preferences;
  }

  public static void injectBasket(PastOrderDetailsProvider instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectAppSession(PastOrderDetailsProvider instance,
      AnalyticsTracker appSession) {
    // The value passed as appSession is kept in the analyticsTracker field.
    instance.analyticsTracker = appSession;
  }

  public static void injectOrdersCache(PastOrderDetailsProvider instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectRepeatOrderUseCase(PastOrderDetailsProvider instance,
      UCMyOrdersRepeatOrder repeatOrderUseCase) {
    instance.repeatOrderUseCase = repeatOrderUseCase;
  }

  public static void injectStoreCache(PastOrderDetailsProvider instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * Supplies the shared Picasso image loader the provider uses, instead of the provider building
   * one itself.
   */
  public static void injectPicasso(PastOrderDetailsProvider instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectQrCodeUseCase(PastOrderDetailsProvider instance,
      UCGetQrCodeForOrder qrCodeUseCase) {
    // The QR-code use case is the last of the ten fields filled here.
    instance.qrCodeUseCase = qrCodeUseCase;
  }
}
