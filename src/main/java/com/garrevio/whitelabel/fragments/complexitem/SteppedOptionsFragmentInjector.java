/*
 * Static setters that each write one dependency straight into a package-visible field of a
 * SteppedOptionsFragment, so an injector can fill the fragment without constructor arguments. None
 * of them reads the fragment or checks its argument, and they can run in any order, each only
 * overwriting its own field.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import dagger.MembersInjector;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

/**
 * Holds no state; every method is static and assigns exactly one field.
 */
public final class SteppedOptionsFragmentInjector {
  public static void injectSessionSettings(SteppedOptionsFragment instance,
      SelectionStack sessionSettings) {
    // The SelectionStack is stored in itemRepository, and the AnalyticsTracker below in
    // preferences, so the target field has to be read from the body, not from the method or
    // parameter name.
    instance.itemRepository = sessionSettings;
  }

  public static void injectAppPreferences(SteppedOptionsFragment instance,
      AnalyticsTracker appPreferences) {
    instance.preferences = appPreferences;
  }

  public static void injectItemCache(SteppedOptionsFragment instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void injectBasket(SteppedOptionsFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(SteppedOptionsFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(SteppedOptionsFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(SteppedOptionsFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectGetItemUseCase(SteppedOptionsFragment instance,
      UCItemGetItem getItemUseCase) {
    instance.getItemUseCase = getItemUseCase;
  }
}
