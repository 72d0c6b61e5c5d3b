/*
 * Static setters that fill each dependency field of a LocationFinderPresenter with the object
 * passed in, one field per method. Eight fields take Dagger Lazy wrappers, which build their
 * object on the first get() and return that same object afterwards. The use cases, caches, basket,
 * store helper, selection stack and business profile are handed over as plain instances. Each
 * setter writes a non-private field directly and checks nothing, so this class must stay in the
 * presenter's package and a null argument leaves its field null. The setters are independent and
 * may run in any order, as long as all finish before the presenter reads its fields.
 */
package com.garrevio.whitelabel.activities.startactivity;

import dagger.Lazy;
import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.GeocoderWrapper;

/**
 * Holds no state of its own; every method is static and touches only the instance it is given.
 */
public final class LocationFinderPresenterInjector {
  public static void injectBusinessProfileProvider(LocationFinderPresenter instance,
      Lazy<BusinessProfile> businessProfileProvider) {
    instance.businessProfileProvider = businessProfileProvider;
  }

  public static void injectGlobalConfigProvider(LocationFinderPresenter instance,
      Lazy<GeocoderWrapper> globalConfigProvider) {
    // The value is stored in geocoderProvider. The Lazy<GeocoderWrapper> type, not the method or
    // parameter name, decides what callers must pass.
    instance.geocoderProvider = globalConfigProvider;
  }

  public static void injectStyleProvider(LocationFinderPresenter instance,
      Lazy<AnalyticsTracker> styleProvider) {
    // Stored as analyticsProvider, so the argument must be the analytics tracker wrapper whatever
    // the parameter is called.
    instance.analyticsProvider = styleProvider;
  }

  public static void injectStoreCacheProvider(LocationFinderPresenter instance,
      Lazy<StoreCache> storeCacheProvider) {
    instance.storeCacheProvider = storeCacheProvider;
  }

  public static void injectUserDetailsCacheProvider(LocationFinderPresenter instance,
      Lazy<UserDetailsCache> userDetailsCacheProvider) {
    instance.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static void injectBasketCacheProvider(LocationFinderPresenter instance,
      Lazy<Basket> basketCacheProvider) {
    // The Lazy basket goes to basketProvider, kept apart from the plain basket field set by
    // injectBasket, so the presenter holds both forms.
    instance.basketProvider = basketCacheProvider;
  }

  public static void injectSetLocationProvider(LocationFinderPresenter instance,
      Lazy<UCUserSetLocation> setLocationProvider) {
    // This Lazy wrapper is separate from the plain setLocationUseCase field filled by
    // injectSetLocationUseCase; setting one leaves the other untouched.
    instance.setLocationProvider = setLocationProvider;
  }

  public static void injectBestStoreProvider(LocationFinderPresenter instance,
      Lazy<UCUserPickBestStore> bestStoreProvider) {
    instance.pickBestStoreProvider = bestStoreProvider;
  }

  public static void injectFragmentHost(LocationFinderPresenter instance,
      StoreOrderHelper fragmentHost) {
    // The StoreOrderHelper is kept as storeOrderHelper.
    instance.storeOrderHelper = fragmentHost;
  }

  public static void injectPresenterDependency(LocationFinderPresenter instance,
      SelectionStack presenterDependency) {
    // The SelectionStack lands in selectionStack.
    instance.selectionStack = presenterDependency;
  }

  public static void injectSetLocationUseCase(LocationFinderPresenter instance,
      UCUserSetLocation setLocationUseCase) {
    instance.setLocationUseCase = setLocationUseCase;
  }

  public static void injectBasketClearUseCase(LocationFinderPresenter instance,
      UCBasketClear basketClearUseCase) {
    instance.clearBasketUseCase = basketClearUseCase;
  }

  public static void injectBasketGetUseCase(LocationFinderPresenter instance,
      UCBasketGet basketGetUseCase) {
    instance.getBasketUseCase = basketGetUseCase;
  }

  public static void injectItemCache(LocationFinderPresenter instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void injectBasket(LocationFinderPresenter instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectBusinessProfile(LocationFinderPresenter instance,
      BusinessProfile businessProfile) {
    // The plain business profile sits beside the Lazy one in businessProfileProvider; each setter
    // writes only its own field.
    instance.businessProfile = businessProfile;
  }

  public static void injectChangeStoreUseCase(LocationFinderPresenter instance,
      UCUserChangeSelectedStore changeStoreUseCase) {
    instance.changeStoreUseCase = changeStoreUseCase;
  }
}
