/*
 * Assigns a RecommendedItemsPresenter's store cache, basket, Picasso image loader, style, config
 * and profile fields, one static method per field, storing each argument as given.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class RecommendedItemsPresenterMembersInjector
    {
  public static void injectStoreCache(RecommendedItemsPresenter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(RecommendedItemsPresenter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * Stores the Picasso instance the presenter uses.
   */
  public static void injectPicasso(RecommendedItemsPresenter instance, com.squareup.picasso.Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * A StyleSettings, not an AppConfig, is stored in the field named appConfig.
   */
  public static void injectAppConfig(RecommendedItemsPresenter instance,
      StyleSettings appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * An AppConfig is stored in the field named settingsProvider, so the two config fields carry
   * each other's type names.
   */
  public static void injectSettingsProvider(RecommendedItemsPresenter instance,
      AppConfig settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectBusinessProfile(RecommendedItemsPresenter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
