/*
 * Static helpers that each write one dependency into a package-visible field of a MenuItemAdapter.
 * They return nothing and perform no checks, so a null argument is stored as is. Each field stays
 * unset until its matching method has been called, so these must run before the adapter reads
 * those fields.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import dagger.MembersInjector;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

public final class GridFragmentMembersInjector {
  /**
   * The AppConfig passed in as activityHost is stored in the adapter's appConfig field.
   */
  public static void injectActivityHost(MenuItemAdapter instance, AppConfig activityHost) {
    instance.appConfig = activityHost;
  }

  public static void injectPicasso(MenuItemAdapter instance, Picasso picasso) {
    instance.imageLoader = picasso;
  }

  public static void injectBasket(MenuItemAdapter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * The StyleSettings passed in as appContext is stored in the adapter's brandTheme field.
   */
  public static void injectAppContext(MenuItemAdapter instance, StyleSettings appContext) {
    instance.brandTheme = appContext;
  }

  public static void injectStoreCache(MenuItemAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(MenuItemAdapter instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectSearchResultsCache(MenuItemAdapter instance, SearchResultsCache searchResultsCache) {
    instance.searchResults = searchResultsCache;
  }

  public static void injectAppStyle(MenuItemAdapter instance, AppStyle appstyle) {
    instance.appStyle = appstyle;
  }
}
