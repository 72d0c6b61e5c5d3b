/*
 * Static setters that fill each dependency field of a StoresResultsPresenter, one method per
 * field. The first eight take Dagger Lazy wrappers, which create their object on the first get()
 * and return that same object afterwards, and the rest take plain instances used as given. Each
 * setter writes a non-private field directly and checks nothing, so this class must share the
 * presenter's package and a null argument leaves the field null. The methods are independent and
 * may run in any order, as long as all finish before the presenter uses its fields.
 */
package com.garrevio.whitelabel.activities.startactivity;

import dagger.Lazy;
import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

public final class StoresResultsPresenterInjector {
  public static void injectBasketProvider(StoresResultsPresenter instance,
      Lazy<Basket> basketProvider) {
    instance.basketProvider = basketProvider;
  }

  public static void injectItemCacheProvider(StoresResultsPresenter instance,
      Lazy<ItemCache> itemCacheProvider) {
    instance.itemCacheProvider = itemCacheProvider;
  }

  public static void injectAppConfigProvider(StoresResultsPresenter instance,
      Lazy<AnalyticsTracker> appConfigProvider) {
    // The Lazy<AnalyticsTracker> is stored in analyticsProvider, whatever the method and parameter
    // names say.
    instance.analyticsProvider = appConfigProvider;
  }

  public static void injectBasketClearProvider(StoresResultsPresenter instance,
      Lazy<UCBasketClear> clearBasketProvider) {
    instance.clearBasketProvider = clearBasketProvider;
  }

  public static void injectStoreChangeProvider(StoresResultsPresenter instance,
      Lazy<UCUserChangeSelectedStore> changeStoreProvider) {
    instance.changeStoreProvider = changeStoreProvider;
  }

  public static void injectBestStoreProvider(StoresResultsPresenter instance,
      Lazy<UCUserPickBestStore> pickBestStoreProvider) {
    instance.pickBestStoreProvider = pickBestStoreProvider;
  }

  public static void injectComingSoonProvider(StoresResultsPresenter instance,
      Lazy<UCComingSoonSubmission> comingSoonProvider) {
    instance.comingSoonProvider = comingSoonProvider;
  }

  public static void injectPicassoProvider(StoresResultsPresenter instance,
      Lazy<Picasso> picassoProvider) {
    // Picasso is wrapped in Lazy, so it is only obtained when the presenter first calls get().
    instance.picassoProvider = picassoProvider;
  }

  public static void injectBusinessProfile(StoresResultsPresenter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(StoresResultsPresenter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectPresenterDependency(StoresResultsPresenter instance,
      SelectionStack presenterDependency) {
    // The SelectionStack is kept as progressTracker.
    instance.progressTracker = presenterDependency;
  }

  public static void injectSettingsCache(StoresResultsPresenter instance, AppConfig settingsCache) {
    // AppConfig is stored as deviceConfig.
    instance.deviceConfig = settingsCache;
  }

  public static void injectUserDetailsCache(StoresResultsPresenter instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectAppStyle(StoresResultsPresenter instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectFragmentHost(StoresResultsPresenter instance,
      StoreOrderHelper fragmentHost) {
    // The StoreOrderHelper is stored as storeAvailability.
    instance.storeAvailability = fragmentHost;
  }

  public static void injectNavigator(StoresResultsPresenter instance,
      StyleSettings navigationHandler) {
    // The StyleSettings argument is stored in appColors.
    instance.appColors = navigationHandler;
  }
}
