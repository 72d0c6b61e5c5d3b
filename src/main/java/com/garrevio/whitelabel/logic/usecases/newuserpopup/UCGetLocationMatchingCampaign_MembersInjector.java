/*
 * Fills the injectable fields of an UCGetLocationMatchingCampaign from eight providers. The
 * providers are kept from construction, done either directly or through create. On each
 * injectMembers call, get is called once per provider and the value is handed to a static setter
 * that assigns the package-private field of the same name. The setters are public and static, so a
 * single field can also be set without the others.
 */
package com.garrevio.whitelabel.logic.usecases.newuserpopup;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCGetLocationMatchingCampaign_MembersInjector implements MembersInjector<UCGetLocationMatchingCampaign> {
  /**
   * Each field pairs one-to-one with an injectable field of the use case and is fixed once the
   * injector is built.
   */
  private final Provider<WhitelabelApp> appProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<Basket> basketProvider;
  private final Provider<StoreCache> storeCacheProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<ItemCache> itemCacheProvider;
  private final Provider<NotificationActionCache> notificationActionCacheProvider;
  /**
   * Unlike its siblings, this name has no extra suffix, yet it is still a Provider; get yields the
   * DismissedCampaignProvider that is written to the use case.
   */
  private final Provider<DismissedCampaignProvider> dismissedCampaignProvider;

  /**
   * Every parameter has a distinct type, so passing them in the wrong order fails to compile
   * rather than misassigning a field.
   */
  public UCGetLocationMatchingCampaign_MembersInjector(Provider<WhitelabelApp> appProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<Basket> basketProvider, Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider, Provider<ItemCache> itemCacheProvider, Provider<NotificationActionCache> notificationActionCacheProvider, Provider<DismissedCampaignProvider> dismissedCampaignProvider)  {
    this.appProvider = appProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.basketProvider = basketProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.itemCacheProvider = itemCacheProvider;
    this.notificationActionCacheProvider = notificationActionCacheProvider;
    this.dismissedCampaignProvider = dismissedCampaignProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same eight providers in the same
   * order.
   */
  public static MembersInjector<UCGetLocationMatchingCampaign> create(Provider<WhitelabelApp> appProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<Basket> basketProvider, Provider<StoreCache> storeCacheProvider, Provider<BusinessProfile> businessProfileProvider, Provider<ItemCache> itemCacheProvider, Provider<NotificationActionCache> notificationActionCacheProvider, Provider<DismissedCampaignProvider> dismissedCampaignProvider)  {
    return new UCGetLocationMatchingCampaign_MembersInjector (appProvider, userDetailsCacheProvider, basketProvider, storeCacheProvider, businessProfileProvider, itemCacheProvider, notificationActionCacheProvider, dismissedCampaignProvider);
  }

  @Override
  public void injectMembers(UCGetLocationMatchingCampaign instance) {
    // The setters only assign fields, so this order affects only the sequence in which the
    // providers are asked for values.
    injectApp(instance, appProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectItemCache(instance, itemCacheProvider.get());
    injectNotificationActionCache(instance, notificationActionCacheProvider.get());
    injectDismissedCampaignProvider(instance, dismissedCampaignProvider.get());
  }

  /**
   * Assigns the package-private field directly; this only compiles because the injector sits in
   * the use case's package.
   */
  public static void injectApp(UCGetLocationMatchingCampaign instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectUserDetailsCache(UCGetLocationMatchingCampaign instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasket(UCGetLocationMatchingCampaign instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectStoreCache(UCGetLocationMatchingCampaign instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBusinessProfile(UCGetLocationMatchingCampaign instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectItemCache(UCGetLocationMatchingCampaign instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  public static void injectNotificationActionCache(UCGetLocationMatchingCampaign instance, NotificationActionCache notificationActionCache) {
    instance.notificationActionCache = notificationActionCache;
  }

  /**
   * The last setter; the use case reads this field when requestRaw collects dismissed campaign
   * ids.
   */
  public static void injectDismissedCampaignProvider(UCGetLocationMatchingCampaign instance, DismissedCampaignProvider dismissedCampaignProvider) {
    instance.dismissedCampaignProvider = dismissedCampaignProvider;
  }
}
