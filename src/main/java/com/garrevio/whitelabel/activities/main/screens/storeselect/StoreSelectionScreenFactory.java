/*
 * Builds StoreSelectViewModel instances for Dagger from thirteen stored providers. Each get
 * resolves eight dependencies immediately: the analytics tracker, business profile, location
 * setter, coming-soon submission use case, store and user caches, store-order helper and geocoder.
 * It wraps the other five in memoizing Lazy objects: the basket, best-store picker, item cache,
 * basket-clearing use case and store-change use case. Those values go to the static create that
 * calls the view model constructor, so argument order in get, create and that constructor must
 * stay aligned. Each get produces a fresh view model; only the providers persist between calls.
 */
package com.garrevio.whitelabel.activities.main.screens.storeselect;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class StoreSelectionScreenFactory implements Factory<StoreSelectViewModel> {
  /**
   * Supplies the AnalyticsTracker, resolved on every get call.
   */
  private final Provider<AnalyticsTracker> appContextProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UCUserSetLocation> setLocationProvider;

  /**
   * Wrapped lazily here, unlike in BasketScreenFactory, where the Basket is resolved eagerly. The
   * view model reaches it only through Lazy.get, which caches the first result.
   */
  private final Provider<Basket> basketProvider;

  private final Provider<UCUserPickBestStore> pickBestStoreProvider;

  private final Provider<ItemCache> itemCacheProvider;

  private final Provider<UCBasketClear> basketClearProvider;

  private final Provider<UCComingSoonSubmission> comingSoonSubmissionProvider;

  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider;

  private final Provider<StoreCache> storeCacheProvider;

  /**
   * Provides the StoreOrderHelper, resolved eagerly here as in BasketScreenFactory.
   */
  private final Provider<StoreOrderHelper> fragmentProvider;

  /**
   * Provides the GeocoderWrapper; eager here, while BasketScreenFactory passes it lazily.
   */
  private final Provider<GeocoderWrapper> sessionManagerProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  /**
   * Keeps the thirteen providers and calls none of them, so building the factory constructs no
   * dependency.
   */
  public StoreSelectionScreenFactory(
      Provider<AnalyticsTracker> appContextProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCUserSetLocation> setLocationProvider,
      Provider<Basket> basketProvider,
      Provider<UCUserPickBestStore> pickBestStoreProvider,
      Provider<ItemCache> itemCacheProvider,
      Provider<UCBasketClear> basketClearProvider,
      Provider<UCComingSoonSubmission> comingSoonSubmissionProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<StoreOrderHelper> fragmentProvider,
      Provider<GeocoderWrapper> sessionManagerProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.appContextProvider = appContextProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.setLocationProvider = setLocationProvider;
    this.basketProvider = basketProvider;
    this.pickBestStoreProvider = pickBestStoreProvider;
    this.itemCacheProvider = itemCacheProvider;
    this.basketClearProvider = basketClearProvider;
    this.comingSoonSubmissionProvider = comingSoonSubmissionProvider;
    this.changeSelectedStoreProvider = changeSelectedStoreProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  @Override
  public StoreSelectViewModel get() {
    // Arguments are evaluated left to right, so the eight direct get calls run in this order each
    // time, and any one throwing stops construction. The five DoubleCheck.lazy wrappers defer
    // their provider to the view model's first Lazy.get, then return that cached object on every
    // later call.
    return create(
        appContextProvider.get(),
        businessProfileProvider.get(),
        setLocationProvider.get(),
        DoubleCheck.lazy(basketProvider),
        DoubleCheck.lazy(pickBestStoreProvider),
        DoubleCheck.lazy(itemCacheProvider),
        DoubleCheck.lazy(basketClearProvider),
        comingSoonSubmissionProvider.get(),
        DoubleCheck.lazy(changeSelectedStoreProvider),
        storeCacheProvider.get(),
        fragmentProvider.get(),
        sessionManagerProvider.get(),
        userDetailsCacheProvider.get());
  }

  /**
   * Used to install the factory in the graph; forwards the providers to the constructor in
   * declaration order.
   */
  public static StoreSelectionScreenFactory create(
      Provider<AnalyticsTracker> appContextProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCUserSetLocation> setLocationProvider,
      Provider<Basket> basketProvider,
      Provider<UCUserPickBestStore> pickBestStoreProvider,
      Provider<ItemCache> itemCacheProvider,
      Provider<UCBasketClear> basketClearProvider,
      Provider<UCComingSoonSubmission> comingSoonSubmissionProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<StoreOrderHelper> fragmentProvider,
      Provider<GeocoderWrapper> sessionManagerProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new StoreSelectionScreenFactory(appContextProvider, businessProfileProvider, setLocationProvider, basketProvider, pickBestStoreProvider, itemCacheProvider, basketClearProvider, comingSoonSubmissionProvider, changeSelectedStoreProvider, storeCacheProvider, fragmentProvider, sessionManagerProvider, userDetailsCacheProvider);
  }

  /**
   * Constructs the view model directly from resolved values and Lazy handles. The parameter types
   * mix both kinds, so a plain instance cannot be passed where a Lazy is expected.
   */
  public static StoreSelectViewModel create(
      AnalyticsTracker appContext,
      BusinessProfile businessProfile,
      UCUserSetLocation setLocation,
      Lazy<Basket> basketProvider,
      Lazy<UCUserPickBestStore> pickBestStoreProvider,
      Lazy<ItemCache> itemCacheProvider,
      Lazy<UCBasketClear> basketClearProvider,
      UCComingSoonSubmission comingSoonSubmission,
      Lazy<UCUserChangeSelectedStore> changeSelectedStoreProvider,
      StoreCache storeCache,
      StoreOrderHelper fragment,
      GeocoderWrapper sessionManager,
      UserDetailsCache userDetailsCache) {
    // Forwards all thirteen values positionally to the StoreSelectViewModel constructor, whose
    // parameter order this list must match.
    return new StoreSelectViewModel(appContext, businessProfile, setLocation, basketProvider, pickBestStoreProvider, itemCacheProvider, basketClearProvider, comingSoonSubmission, changeSelectedStoreProvider, storeCache, fragment, sessionManager, userDetailsCache);
  }
}
