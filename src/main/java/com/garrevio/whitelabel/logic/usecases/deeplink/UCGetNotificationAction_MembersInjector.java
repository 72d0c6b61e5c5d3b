/*
 * Assigns the seven package-private dependency fields of a UCGetNotificationAction from
 * javax.inject Providers. The constructor, or create, captures one Provider per field.
 * injectMembers then calls get on each Provider in declaration order and passes the value to the
 * matching static inject method, which writes it straight into the field. The static methods can
 * also be called on their own to set a single field without touching the others.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCGetNotificationAction_MembersInjector implements MembersInjector<UCGetNotificationAction> {
  /**
   * Each Provider is kept for the injector's lifetime and asked for a value only when
   * injectMembers runs. Whether two instances get the same object therefore depends on the
   * Provider.
   */
  private final Provider<WhitelabelApp> appProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<ItemCache> itemCacheProvider;

  private final Provider<NotificationActionCache> notificationActionCacheProvider;

  public UCGetNotificationAction_MembersInjector(
      Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<ItemCache> itemCacheProvider,
      Provider<NotificationActionCache> notificationActionCacheProvider) {
    this.appProvider = appProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.itemCacheProvider = itemCacheProvider;
    this.notificationActionCacheProvider = notificationActionCacheProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as the MembersInjector interface;
   * arguments go to the fields in the order given.
   */
  public static MembersInjector<UCGetNotificationAction> create(
      Provider<WhitelabelApp> appProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<Basket> basketProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<ItemCache> itemCacheProvider,
      Provider<NotificationActionCache> notificationActionCacheProvider) {
    return new UCGetNotificationAction_MembersInjector(
        appProvider,
        userDetailsCacheProvider,
        basketProvider,
        storeCacheProvider,
        businessProfileProvider,
        itemCacheProvider,
        notificationActionCacheProvider);
  }

  @Override
  public void injectMembers(UCGetNotificationAction instance) {
    // Each call asks every Provider for a value again, so injecting the same instance twice
    // replaces all seven fields with the newer values.
    injectApp(instance, appProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectItemCache(instance, itemCacheProvider.get());
    injectNotificationActionCache(instance, notificationActionCacheProvider.get());
  }

  /**
   * No null check; whatever the Provider returns, null included, is stored as is.
   */
  public static void injectApp(UCGetNotificationAction instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectUserDetailsCache(
      UCGetNotificationAction instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasket(UCGetNotificationAction instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCGetNotificationAction instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(
      UCGetNotificationAction instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectItemCache(UCGetNotificationAction instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void injectNotificationActionCache(
      UCGetNotificationAction instance, NotificationActionCache notificationActionCache) {
    instance.notificationActionCache = notificationActionCache;
  }
}
