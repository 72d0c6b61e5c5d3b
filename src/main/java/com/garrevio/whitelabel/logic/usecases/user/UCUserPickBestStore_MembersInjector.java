/*
 * Fills the seven package-private dependency fields of UCUserPickBestStore from Dagger providers.
 * The constructor or create stores one Provider per field. injectMembers then calls get on each
 * provider and hands the value to a static setter, in the same order the constructor takes them.
 * Each setter writes its field directly, which is why this class sits in the same package as the
 * use case.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks the providers again. Whether
 * that returns a new object or a shared one is decided by each provider.
 */
public final class UCUserPickBestStore_MembersInjector implements MembersInjector<UCUserPickBestStore> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<UCUserChangeSelectedStore> ucUserChangeSelectedStoreProvider;

  private final Provider<WhitelabelApp> appProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<StoreOrderHelper> storeHelperProvider;

  public UCUserPickBestStore_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UCUserChangeSelectedStore> ucUserChangeSelectedStoreProvider,
      Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreOrderHelper> storeHelperProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.ucUserChangeSelectedStoreProvider = ucUserChangeSelectedStoreProvider;
    this.appProvider = appProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.storeHelperProvider = storeHelperProvider;
  }

  /**
   * Does the same as calling the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<UCUserPickBestStore> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<UCUserChangeSelectedStore> ucUserChangeSelectedStoreProvider,
      Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<StoreOrderHelper> storeHelperProvider) {
    return new UCUserPickBestStore_MembersInjector(
        businessProfileProvider,
        basketProvider,
        storeCacheProvider,
        ucUserChangeSelectedStoreProvider,
        appProvider,
        userDetailsCacheProvider,
        storeHelperProvider);
  }

  @Override
  public void injectMembers(UCUserPickBestStore instance) {
    // Each get runs just before its own assignment, so if a provider throws, the fields after it
    // stay unset.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectUcUserChangeSelectedStore(instance, ucUserChangeSelectedStoreProvider.get());
    injectApp(instance, appProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
  }

  /**
   * Each static setter stores its argument as is, a null included, and can be called on its own to
   * set a single dependency.
   */
  public static void injectBusinessProfile(
      UCUserPickBestStore instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectBasket(UCUserPickBestStore instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCUserPickBestStore instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectUcUserChangeSelectedStore(
      UCUserPickBestStore instance, UCUserChangeSelectedStore ucUserChangeSelectedStore) {
    instance.ucUserChangeSelectedStore = ucUserChangeSelectedStore;
  }

  public static void injectApp(UCUserPickBestStore instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectUserDetailsCache(
      UCUserPickBestStore instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectStoreHelper(
      UCUserPickBestStore instance, StoreOrderHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }
}
