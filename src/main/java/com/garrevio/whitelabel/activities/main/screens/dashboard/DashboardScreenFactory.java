/*
 * Builds DashboardScreen instances for Dagger's injection graph from ten stored providers. The
 * factory is made once through the static create that takes providers. Each call to get then wraps
 * seven providers in memoizing Lazy objects and resolves three at once: the business-profile use
 * case, the analytics tracker and the shared preferences. It hands all ten to the static create
 * that calls the DashboardScreen constructor. Only the providers persist between calls, so each
 * get yields a separate screen with its own Lazy wrappers.
 */
package com.garrevio.whitelabel.activities.main.screens.dashboard;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class DashboardScreenFactory implements Factory<DashboardScreen> {
  /**
   * Wrapped lazily in get, so the BusinessProfile is requested only when the screen first reads
   * it, not while the screen is being built.
   */
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UCGetBusinessProfile> getBusinessProfileProvider;

  private final Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider;

  private final Provider<UCRestoreSession> restoreSessionProvider;

  private final Provider<UCItemGetCategories> itemCategoriesProvider;

  private final Provider<UCGalleryGet> galleryGetProvider;

  private final Provider<UCUserRegisterFCM> registerFcmProvider;

  private final Provider<UCGetVersionUrl> versionUrlProvider;

  /**
   * Supplies the AnalyticsTracker, which get resolves eagerly and passes as the screen's analytics
   * argument.
   */
  private final Provider<AnalyticsTracker> appContextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory builds no
   * dependencies. A null provider fails later, when get first uses it.
   */
  public DashboardScreenFactory(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCGetBusinessProfile> getBusinessProfileProvider,
      Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider,
      Provider<UCRestoreSession> restoreSessionProvider,
      Provider<UCItemGetCategories> itemCategoriesProvider,
      Provider<UCGalleryGet> galleryGetProvider,
      Provider<UCUserRegisterFCM> registerFcmProvider,
      Provider<UCGetVersionUrl> versionUrlProvider,
      Provider<AnalyticsTracker> appContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.getBusinessProfileProvider = getBusinessProfileProvider;
    this.appStyleCheckUpdateProvider = appStyleCheckUpdateProvider;
    this.restoreSessionProvider = restoreSessionProvider;
    this.itemCategoriesProvider = itemCategoriesProvider;
    this.galleryGetProvider = galleryGetProvider;
    this.registerFcmProvider = registerFcmProvider;
    this.versionUrlProvider = versionUrlProvider;
    this.appContextProvider = appContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DashboardScreen get() {
    // Java evaluates these arguments left to right, so the three eager get calls run on every
    // invocation, and an exception from any of them aborts before a screen exists. Each
    // DoubleCheck.lazy defers its provider until the screen calls get on that Lazy, then caches
    // the result under a lock. For example, two calls to get on the version-URL Lazy run the
    // provider once and return the same object both times.
    return create(
        DoubleCheck.lazy(businessProfileProvider),
        getBusinessProfileProvider.get(),
        DoubleCheck.lazy(appStyleCheckUpdateProvider),
        DoubleCheck.lazy(restoreSessionProvider),
        DoubleCheck.lazy(itemCategoriesProvider),
        DoubleCheck.lazy(galleryGetProvider),
        DoubleCheck.lazy(registerFcmProvider),
        DoubleCheck.lazy(versionUrlProvider),
        appContextProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Used to install the factory in the graph; it forwards the ten providers to the constructor in
   * the same order.
   */
  public static DashboardScreenFactory create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCGetBusinessProfile> getBusinessProfileProvider,
      Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider,
      Provider<UCRestoreSession> restoreSessionProvider,
      Provider<UCItemGetCategories> itemCategoriesProvider,
      Provider<UCGalleryGet> galleryGetProvider,
      Provider<UCUserRegisterFCM> registerFcmProvider,
      Provider<UCGetVersionUrl> versionUrlProvider,
      Provider<AnalyticsTracker> appContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DashboardScreenFactory(businessProfileProvider, getBusinessProfileProvider, appStyleCheckUpdateProvider, restoreSessionProvider, itemCategoriesProvider, galleryGetProvider, registerFcmProvider, versionUrlProvider, appContextProvider, sharedPreferencesProvider);
  }

  /**
   * Builds a screen directly from already-resolved values and Lazy handles, with no providers
   * involved; get funnels through here.
   */
  public static DashboardScreen create(
      Lazy<BusinessProfile> businessProfileProvider,
      UCGetBusinessProfile getBusinessProfileProvider,
      Lazy<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider,
      Lazy<UCRestoreSession> restoreSessionProvider,
      Lazy<UCItemGetCategories> itemCategoriesProvider,
      Lazy<UCGalleryGet> galleryGetProvider,
      Lazy<UCUserRegisterFCM> registerFcmProvider,
      Lazy<UCGetVersionUrl> versionUrlProvider,
      AnalyticsTracker analytics,
      SharedPreferences preferences) {
    // The argument order must match the DashboardScreen constructor's parameter order.
    return new DashboardScreen(businessProfileProvider, getBusinessProfileProvider, appStyleCheckUpdateProvider, restoreSessionProvider, itemCategoriesProvider, galleryGetProvider, registerFcmProvider, versionUrlProvider, analytics, preferences);
  }
}
