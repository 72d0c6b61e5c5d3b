/*
 * Static helpers that each write one dependency straight into a field of a StoreAdapterForTable,
 * so the adapter can be filled after it is constructed. Each call only assigns, and the calls can
 * come in any order.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class StoreAdapterForTableInjector {
  public static void injectBusinessProfile(StoreAdapterForTable instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(StoreAdapterForTable instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * The StoreOrderHelper is stored in the adapter's storeHelper field.
   */
  public static void injectFragmentHost(StoreAdapterForTable instance,
      StoreOrderHelper fragmentHost) {
    instance.storeHelper = fragmentHost;
  }

  /**
   * The StyleSettings go into the adapter's themeProvider field.
   */
  public static void injectSettings(StoreAdapterForTable instance, StyleSettings settings) {
    instance.themeProvider = settings;
  }

  public static void injectBasket(StoreAdapterForTable instance, Basket basket) {
    instance.basket = basket;
  }
}
