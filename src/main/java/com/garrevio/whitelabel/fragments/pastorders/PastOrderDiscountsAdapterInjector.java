/*
 * Fills five dependency fields of a PastOrderDiscountsAdapter. Each static setter assigns one
 * argument to one package-visible field. The setters share no state, so they can run in any order.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;


public final class PastOrderDiscountsAdapterInjector {
  public static void injectBasket(PastOrderDiscountsAdapter instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectDialogHelper(PastOrderDiscountsAdapter instance,
      StyleSettings dialogHelper) {
    // The StyleSettings passed as dialogHelper goes into the adapter's styleSettings field, so
    // search for that field name when tracing its use.
    instance.styleSettings = dialogHelper;
  }

  public static void injectOrdersCache(PastOrderDiscountsAdapter instance,
      OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectBusinessProfile(PastOrderDiscountsAdapter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(PastOrderDiscountsAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
