/*
 * Static helpers that each assign one dependency to a field of an already built StoreAdapter. The
 * calls don't depend on one another, so their order doesn't matter.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class StoreAdapterInjector {
  public static void injectBusinessProfile(StoreAdapter instance, BusinessProfile profile) {
    instance.profile = profile;
  }

  public static void injectStoreCache(StoreAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  /**
   * The StyleSettings are kept in the adapter's settings field.
   */
  public static void injectSettings(StoreAdapter instance, StyleSettings settings) {
    instance.settings = settings;
  }

  public static void injectBasket(StoreAdapter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * The StoreOrderHelper is stored as the adapter's storeHelper.
   */
  public static void injectFragmentHost(StoreAdapter instance, StoreOrderHelper fragmentHost) {
    instance.storeHelper = fragmentHost;
  }
}
