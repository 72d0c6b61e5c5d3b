/*
 * Static setters, one per @Inject field of StartupPresenter, each writing the given value straight
 * into that package-visible field. The dagger.Lazy parameters are stored unresolved, so each
 * dependency is created on the presenter's first get(), and dagger.Lazy returns that same instance
 * on later calls. The plain parameters are objects that are already built. The fields must hold
 * their values before any presenter method that reads them is called.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;

public final class StartupPresenterInjector {
  /**
   * The presenter reads the profile through get() many times during startup; with dagger.Lazy each
   * call returns one shared instance.
   */
  public static void injectBusinessProfileProvider(StartupPresenter instance,
      dagger.Lazy<BusinessProfile> businessProfileProvider) {
    instance.businessProfileProvider = businessProfileProvider;
  }

  public static void injectBasketProvider(StartupPresenter instance,
      dagger.Lazy<Basket> basketProvider) {
    instance.basketProvider = basketProvider;
  }

  public static void injectBusinessProfileUseCaseProvider(StartupPresenter instance,
      dagger.Lazy<UCGetBusinessProfile> businessProfileUseCaseProvider) {
    instance.businessProfileUseCaseProvider = businessProfileUseCaseProvider;
  }

  public static void injectAppStyleCheckUpdateProvider(StartupPresenter instance,
      dagger.Lazy<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider) {
    instance.appStyleCheckUpdateProvider = appStyleCheckUpdateProvider;
  }

  /**
   * The presenter calls this use case with true for a normal restore, and again with false after
   * the server refuses.
   */
  public static void injectRestoreSessionProvider(StartupPresenter instance,
      dagger.Lazy<UCRestoreSession> restoreSessionProvider) {
    instance.restoreSessionProvider = restoreSessionProvider;
  }

  public static void injectItemCategoriesProvider(StartupPresenter instance,
      dagger.Lazy<UCItemGetCategories> itemCategoriesProvider) {
    instance.itemCategoriesProvider = itemCategoriesProvider;
  }

  public static void injectGalleryProvider(StartupPresenter instance,
      dagger.Lazy<UCGalleryGet> galleryProvider) {
    instance.galleryProvider = galleryProvider;
  }

  /**
   * The presenter passes the push token to this use case once the instance id task succeeds.
   */
  public static void injectRegisterFcmProvider(StartupPresenter instance,
      dagger.Lazy<UCUserRegisterFCM> registerFcmProvider) {
    instance.registerFcmProvider = registerFcmProvider;
  }

  /**
   * The presenter first calls get() on an io thread, so this use case is constructed off the main
   * thread.
   */
  public static void injectVersionUrlProvider(StartupPresenter instance,
      dagger.Lazy<UCGetVersionUrl> versionUrlProvider) {
    instance.versionUrlProvider = versionUrlProvider;
  }

  /**
   * The presenter both sets the current NetworkInfo on this object and observes it for changes
   * while offline.
   */
  public static void injectNetworkChecker(StartupPresenter instance,
      ConnectivitySubject networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void injectAnalytics(StartupPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppStyle(StartupPresenter instance, BrewdogStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectMyOrdersUseCase(StartupPresenter instance,
      UCMyOrdersGet myOrdersUseCase) {
    instance.myOrdersUseCase = myOrdersUseCase;
  }

  public static void injectDriverLocationUseCase(StartupPresenter instance,
      UCGetDriverLocationForOrder driverLocationUseCase) {
    instance.driverLocationUseCase = driverLocationUseCase;
  }

  public static void injectOrdersCache(StartupPresenter instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectDriverLocationPresenter(StartupPresenter instance,
      DeliveryLocationCache driverLocationPresenter) {
    instance.driverLocationPresenter = driverLocationPresenter;
  }

  /**
   * The presenter clears this cache after the startup basket clear succeeds.
   */
  public static void injectItemCache(StartupPresenter instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  /**
   * Used only when the business profile asks for the basket to be cleared at startup.
   */
  public static void injectClearBasketUseCase(StartupPresenter instance,
      UCBasketClear clearBasketUseCase) {
    instance.clearBasketUseCase = clearBasketUseCase;
  }

  /**
   * The presenter forwards its observeLocation stream to the connection callback.
   */
  public static void injectSessionStateSource(StartupPresenter instance,
      LocationRefresher sessionStateSource) {
    instance.sessionStateSource = sessionStateSource;
  }
}
