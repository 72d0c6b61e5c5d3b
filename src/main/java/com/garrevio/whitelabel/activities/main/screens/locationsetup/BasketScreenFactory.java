/*
 * Supplies LocationSetupViewModel instances to Dagger's graph, though the class name refers to a
 * basket screen. The static create that takes eleven providers builds the factory. Each get call
 * then wraps the first five providers in memoizing Lazy objects: the geocoder, analytics tracker,
 * store cache, location use case and user details cache. It resolves the remaining six at once,
 * including the current Basket and the two basket use cases. The static create that takes those
 * values calls the view model constructor, so each get returns a new view model.
 */
package com.garrevio.whitelabel.activities.main.screens.locationsetup;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class BasketScreenFactory implements Factory<LocationSetupViewModel> {
  /**
   * Provides the GeocoderWrapper. The view model holds it as a Lazy, so this provider is invoked
   * only on the first Lazy.get, and that result is reused afterwards.
   */
  private final Provider<GeocoderWrapper> sessionManagerProvider;

  /**
   * Provides the AnalyticsTracker, passed lazily here, whereas the dashboard and store-selection
   * factories resolve it eagerly.
   */
  private final Provider<AnalyticsTracker> appContextProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<UCUserSetLocation> setLocationProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  /**
   * Provides the StoreOrderHelper; get resolves it eagerly.
   */
  private final Provider<StoreOrderHelper> fragmentProvider;

  private final Provider<UCBasketGet> basketGetProvider;

  /**
   * Resolved eagerly, so the view model receives whatever Basket this provider returns at
   * construction time, not a value fetched on first use.
   */
  private final Provider<Basket> basketProvider;

  private final Provider<UCBasketClear> basketClearProvider;

  private final Provider<ItemCache> itemCacheProvider;

  /**
   * Keeps references only; no provider is called until get.
   */
  public BasketScreenFactory(
      Provider<GeocoderWrapper> sessionManagerProvider,
      Provider<AnalyticsTracker> appContextProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UCUserSetLocation> setLocationProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreOrderHelper> fragmentProvider,
      Provider<UCBasketGet> basketGetProvider,
      Provider<Basket> basketProvider,
      Provider<UCBasketClear> basketClearProvider,
      Provider<ItemCache> itemCacheProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.appContextProvider = appContextProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.setLocationProvider = setLocationProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.fragmentProvider = fragmentProvider;
    this.basketGetProvider = basketGetProvider;
    this.basketProvider = basketProvider;
    this.basketClearProvider = basketClearProvider;
    this.itemCacheProvider = itemCacheProvider;
  }

  @Override
  public LocationSetupViewModel get() {
    // Each of the first five Lazy wrappers is a new DoubleCheck, so view models from separate get
    // calls never share a Lazy. They may still share the underlying object if that provider itself
    // returns one instance. The last six are resolved now, left to right, and an exception from
    // any of them stops get before the view model is built.
    return create(
        DoubleCheck.lazy(sessionManagerProvider),
        DoubleCheck.lazy(appContextProvider),
        DoubleCheck.lazy(storeCacheProvider),
        DoubleCheck.lazy(setLocationProvider),
        DoubleCheck.lazy(userDetailsCacheProvider),
        businessProfileProvider.get(),
        fragmentProvider.get(),
        basketGetProvider.get(),
        basketProvider.get(),
        basketClearProvider.get(),
        itemCacheProvider.get());
  }

  /**
   * Installs this factory in the graph by passing the eleven providers through unchanged.
   */
  public static BasketScreenFactory create(
      Provider<GeocoderWrapper> sessionManagerProvider,
      Provider<AnalyticsTracker> appContextProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UCUserSetLocation> setLocationProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreOrderHelper> fragmentProvider,
      Provider<UCBasketGet> basketGetProvider,
      Provider<Basket> basketProvider,
      Provider<UCBasketClear> basketClearProvider,
      Provider<ItemCache> itemCacheProvider) {
    return new BasketScreenFactory(sessionManagerProvider, appContextProvider, storeCacheProvider, setLocationProvider, userDetailsCacheProvider, businessProfileProvider, fragmentProvider, basketGetProvider, basketProvider, basketClearProvider, itemCacheProvider);
  }

  /**
   * Takes resolved values plus Lazy handles, so a caller can build the view model without any
   * providers.
   */
  public static LocationSetupViewModel create(
      Lazy<GeocoderWrapper> sessionManagerProvider,
      Lazy<AnalyticsTracker> appContextProvider,
      Lazy<StoreCache> storeCacheProvider,
      Lazy<UCUserSetLocation> setLocationProvider,
      Lazy<UserDetailsCache> userDetailsCacheProvider,
      BusinessProfile businessProfile,
      StoreOrderHelper fragment,
      UCBasketGet basketGet,
      Basket basket,
      UCBasketClear basketClear,
      ItemCache itemCache) {
    // Arguments follow the view model constructor's order exactly; get relies on that order too.
    return new LocationSetupViewModel(sessionManagerProvider, appContextProvider, storeCacheProvider, setLocationProvider, userDetailsCacheProvider, businessProfile, fragment, basketGet, basket, basketClear, itemCache);
  }
}
