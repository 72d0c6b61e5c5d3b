/*
 * Dagger members injector that fills the model and cache fields of the restore-session use case
 * from six providers. injectMembers pulls one value from each provider per call and assigns them
 * in a fixed order through static setters. Each setter writes one field and can be called alone.
 * requestRaw or its reply mapping reads all six fields without null checks, so injection must
 * complete before a restore starts.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCRestoreSession_MembersInjector implements MembersInjector<UCRestoreSession> {
  private final Provider<Basket> basketProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;
  private final Provider<StoreCache> storeCacheProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public UCRestoreSession_MembersInjector(
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
    this.basketProvider = basketProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.driverAppSettingsCacheProvider = driverAppSettingsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
  }

  public static MembersInjector<UCRestoreSession> create(
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider,
      Provider<StoreCache> storeCacheProvider) {
      return new UCRestoreSession_MembersInjector(
          basketProvider,
          businessProfileProvider,
          basketUserDetailsCacheProvider,
          userDetailsCacheProvider,
          driverAppSettingsCacheProvider,
          storeCacheProvider);
  }

  @Override
  public void injectMembers(UCRestoreSession instance) {
    // Every provider is queried here, at injection time; later changes behind a provider are not
    // seen until this instance is injected again.
    injectBasket(instance, basketProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
  }

  /**
   * Each static setter writes a single package-private field; calling one alone leaves the other
   * five untouched.
   */
  public static void injectBasket(
      UCRestoreSession instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectBusinessProfile(
      UCRestoreSession instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectBasketUserDetailsCache(
      UCRestoreSession instance, BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  /**
   * requestRaw reads userDetailsCache first to get the login state, so this field must be set
   * before any restore.
   */
  public static void injectUserDetailsCache(
      UCRestoreSession instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectDriverAppSettingsCache(
      UCRestoreSession instance, DriverAppSettingsCache driverAppSettingsCache) {
    instance.driverAppSettingsCache = driverAppSettingsCache;
  }

  /**
   * The reply mapping calls update on this cache for every successful restore, so it must be set
   * before the reply arrives.
   */
  public static void injectStoreCache(
      UCRestoreSession instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

}
