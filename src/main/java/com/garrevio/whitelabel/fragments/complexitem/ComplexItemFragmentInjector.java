/*
 * Gives ComplexItemFragment its dependencies: each static method assigns its argument straight to
 * one field of the fragment and does nothing else. The fifteen methods write fifteen different
 * fields and never call each other, so they may run in any order. For several of them the setter's
 * name, the parameter's name and the field's name differ, so trace a dependency by the field it
 * lands in.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

/**
 * Field setters for ComplexItemFragment. The setter names are the component's; each one writes the
 * field of its parameter type.
 */
public final class ComplexItemFragmentInjector {
  /**
   * No instances are made; only the static setters are used.
   */
  private ComplexItemFragmentInjector() {
  }

  public static void setAppStyle(ComplexItemFragment instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  /**
   * The SelectionStack given here ends up in progressDialogs.
   */
  public static void setPreferences(ComplexItemFragment instance, SelectionStack preferences) {
    instance.progressDialogs = preferences;
  }

  public static void setPicasso(ComplexItemFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The AnalyticsTracker lands in the analytics field; setAnalytics writes a different field.
   */
  public static void setSessionManager(ComplexItemFragment instance,
      AnalyticsTracker sessionManager) {
    instance.analytics = sessionManager;
  }

  public static void setItemCache(ComplexItemFragment instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void setBasket(ComplexItemFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void setStoreCache(ComplexItemFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void setBusinessProfile(ComplexItemFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void setUserDetailsCache(ComplexItemFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * The StyleSettings given here goes to the session field.
   */
  public static void setStringProvider(ComplexItemFragment instance, StyleSettings stringProvider) {
    instance.session = stringProvider;
  }

  /**
   * The AppConfig goes to styleHelper, not to the analytics field that setSessionManager fills.
   */
  public static void setAnalytics(ComplexItemFragment instance, AppConfig analytics) {
    instance.styleHelper = analytics;
  }

  /**
   * The StoreOrderHelper given here fills subscriptionRepository.
   */
  public static void setNavigation(ComplexItemFragment instance, StoreOrderHelper navigation) {
    instance.subscriptionRepository = navigation;
  }

  /**
   * The three use-case setters write getItemUseCase, removeLineUseCase and changeQuantityUseCase,
   * each a field of its own.
   */
  public static void setItemGetItemUseCase(ComplexItemFragment instance,
      UCItemGetItem itemGetItemUseCase) {
    instance.getItemUseCase = itemGetItemUseCase;
  }

  public static void setBasketRemoveLineUseCase(ComplexItemFragment instance,
      UCBasketRemoveLine basketRemoveLineUseCase) {
    instance.removeLineUseCase = basketRemoveLineUseCase;
  }

  public static void setBasketChangeItemQuantityUseCase(ComplexItemFragment instance,
      UCBasketChangeItemQuantity basketChangeItemQuantityUseCase) {
    instance.changeQuantityUseCase = basketChangeItemQuantityUseCase;
  }
}
