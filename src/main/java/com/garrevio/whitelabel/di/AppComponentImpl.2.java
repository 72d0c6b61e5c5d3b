package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.main.screens.dashboard.DashboardScreen;
import com.garrevio.whitelabel.activities.main.screens.dashboard.DashboardScreenFactory;
import com.garrevio.whitelabel.activities.home.screens.locationsetup.LocationSetupScreenFactory;
import com.garrevio.whitelabel.activities.main.screens.locationsetup.LocationSetupViewModel;
import com.garrevio.whitelabel.activities.main.screens.storeselect.StoreSelectViewModel;
import com.garrevio.whitelabel.activities.main.screens.storeselect.StoreSelectionScreenFactory;
import com.garrevio.whitelabel.activities.startactivity.ResourceProvider;
import com.garrevio.whitelabel.activities.startactivity.ResourceProviderFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.CheckoutFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListAdapter;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeViewModelFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.StartScreenFactory;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.tables.presenter.TableListPresenter;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetSubCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.privacy_disclosure.PrivacyPolicyFlags;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.util.ViewModelMapFactory;
import com.garrevio.whitelabel.youmesushistyling.data.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverFragmentState;
import com.squareup.picasso.Picasso;

import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

// Dependency graph of the app: holds the providers and wires them together.
public final class AppComponentImpl implements AppComponent {
  /**
   * Fields assigned through DoubleCheck.provider give out one instance per component. The first
   * get() builds it under a lock, and every later call, from any thread, returns that same object.
   * Fields assigned a bare factory are not memoized here, so each get() goes back to that factory.
   */
  private Provider<ItemCache> itemCache;
  private Provider<FeatureFlags> featureFlags;
  private Provider<UCGetBusinessProfile> businessProfileUseCase;
  private Provider<UCUserSetLocation> setLocationUseCase;
  private Provider<UCBasketClear> basketClearUseCase;
  private Provider<UCBasketGet> basketGetUseCase;
  private Provider<UCUserRegisterFCM> registerFcmUseCase;
  private Provider<UCUserGetMemberSummary> memberSummaryUseCase;
  private Provider<MemberSummaryCache> memberSummaryCache;
  private Provider<NotificationActionCache> notificationActionCache;
  private Provider<UCMyOrdersGet> myOrdersGetUseCase;
  private Provider<OrdersCache> ordersCache;
  private Provider<AnalyticsTracker> analytics;
  private Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;
  private Provider<UCUserPickBestStore> pickBestStoreUseCase;
  private Provider<UCComingSoonSubmission> comingSoonSubmissionUseCase;
  private Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateUseCase;
  private Provider<UCRestoreSession> restoreSessionUseCase;
  private Provider<UCItemGetCategories> getCategoriesUseCase;
  private Provider<UCGalleryGet> galleryGetUseCase;
  private Provider<UCGetVersionUrl> getVersionUrlUseCase;
  private Provider<BrewdogStyle> brewdogStyle;
  private Provider<GeocoderWrapper> geocoderWrapper;
  private Provider<UCGetNotificationAction> getNotificationActionUseCase;
  private Provider<DismissedCampaignProvider> dismissedCampaignProvider;
  private Provider<UCSubmitStoreReview> submitStoreReviewUseCase;
  private Provider<LocationSetupViewModel> locationSetupViewModel;
  private Provider<StoreSelectViewModel> storeSelectViewModel;
  private Provider<ResourceProvider> resourceProvider;
  private Provider<OrderMethodViewModel> orderMethodViewModelFactory;
  /**
   * This is typed as Provider<ViewModel> because it is the map value. The concrete type lives in
   * orderMethodViewModelFactory.
   */
  private Provider<ViewModel> orderMethodViewModel;
  private Provider<UCGetSSSPosBusinessBumpTimes> bumpTimesUseCase;
  private Provider<StoreListViewModel> storeListViewModelFactory;
  private Provider<ViewModel> storeListViewModel;
  private Provider<GdkHomeViewModel> gdkHomeViewModel;
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;
  private Provider<ViewModelFactory> viewModelFactory;
  private Provider<SearchResultsCache> searchResultsCache;
  private Provider<UCGlobalSearch> globalSearchUseCase;
  private Provider<UCGetGlobalSearchDetails> globalSearchDetailsUseCase;
  private Provider<UCItemGetItem> getItemUseCase;
  private Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase;
  private Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCase;
  private Provider<UCBasketApplyCoupon> applyCouponUseCase;
  private Provider<UCGetStoreTables> getStoreTablesUseCase;
  private Provider<UCSelectTable> selectTableUseCase;
  private Provider<UCBasketToggleSurcharge> toggleSurchargeUseCase;
  private Provider<UCBasketRemoveCoupon> removeCouponUseCase;
  private Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsUseCase;
  private Provider<UCRequestVerificationCode> requestVerificationCodeUseCase;
  private Provider<UCCheckMobileVerificationCode> checkMobileVerificationCodeUseCase;
  private Provider<UCGetLocationMatchingCampaign> locationCampaignUseCase;
  private Provider<DBHelper> dbHelper;
  private Provider<UCSetDriverTip> setDriverTipUseCase;
  private Provider<DriverOrdersCache> driverOrdersCache;
  private Provider<DriverFragmentState> driverFragmentState;
  private Provider<UCGetDriverOrders> getDriverOrdersUseCase;
  private Provider<UCUpdateDriverLocation> updateDriverLocationUseCase;
  private Provider<ViewModel> dashboardScreen;
  private Provider<DeliveryLocationCache> deliveryLocationCache;
  private Provider<UCUpdateSubscription> updateSubscriptionUseCase;
  private Provider<Gson> gson;
  private Provider<WhitelabelApp> app;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<AppConfig> appSettings;
  private Provider<UseCaseDependencies> useCaseDependencies;
  private Provider<UCGetDriverLocationForOrder> driverLocationForOrderUseCase;
  private Provider<LocationRefresher> locationRefresher;
  private Provider<SelectionStack> selectionStack;
  private Provider<com.facebook.FacebookCallback> facebookProvider;
  private Provider<Picasso> picasso;
  private Provider<AppStyle> appStyle;
  private Provider<StyleSettings> styleSettings;
  private Provider<BusinessProfile> businessProfile;
  private Provider<UserDetailsCache> userDetailsCache;
  private Provider<StoreCache> storeCache;
  private Provider<BasketUserDetailsCache> basketUserDetailsCache;
  private Provider<StoreOrderHelper> storeOrderHelper;
  private Provider<Basket> basket;
  /**
   * This is the only module kept after construction, and only provideGeocoderWrapper reads it.
   */
  private final AppModule module;

  /**
   * Construction goes through builder(). All wiring is done here, before the component is handed
   * out.
   */
  private AppComponentImpl(
      UseCaseModule useCaseModule, AppModule2 appModule2, AppModule appModule) {
    // The module is stored first and kept, because provideGeocoderWrapper passes it to the factory
    // after construction.
    this.module = appModule;

    // initialize runs before initialize2, and both receive the same module instances. After these
    // calls, every Provider field assigned in them is non-null.
    initialize(useCaseModule, appModule2, appModule);
    initialize2(useCaseModule, appModule2, appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new PrivacyPolicyFlags is built on every call. Only the app it wraps is shared.
   */
  private PrivacyPolicyFlags privacyPolicyFlags() {
    return new PrivacyPolicyFlags(app.get());
  }

  /**
   * A new presenter is built per call, but the two use cases it receives are the shared
   * DoubleCheck instances.
   */
  private TableListPresenter tablesPresenter() {
    return new TableListPresenter(getStoreTablesUseCase.get(), selectTableUseCase.get());
  }

  /**
   * A new use case is built per call, unlike the wrapped use-case fields. Its dependencies are
   * still the shared bundle.
   */
  private UCGetSubCustomPlaces subCustomPlacesUseCase() {
    return new UCGetSubCustomPlaces(useCaseDependencies.get());
  }

  /**
   * A new instance is built per call, while the UseCaseDependencies it gets is shared.
   */
  private UCConfirmPayPalPayment confirmPayPalPaymentUseCase() {
    return new UCConfirmPayPalPayment(useCaseDependencies.get());
  }

  /**
   * This calls GeocoderWrapperFactory.provide directly and bypasses the geocoderWrapper field, so
   * nothing is memoized between calls.
   */
  private GeocoderWrapper provideGeocoderWrapper() {
    return GeocoderWrapperFactory.provide(module, app.get());
  }

  /**
   * A new instance is built per call over the shared dependencies.
   */
  private UCCreateStripeSubscription createStripeSubscriptionUseCase() {
    return new UCCreateStripeSubscription(useCaseDependencies.get());
  }

  /**
   * A new adapter is built per call. appStyle, appSettings and businessProfile are the single
   * component-wide instances.
   */
  private StoreListAdapter storeListAdapter() {
    return new StoreListAdapter(appStyle.get(), appSettings.get(), businessProfile.get());
  }

  /**
   * The unchecked warnings come from the raw Provider casts below. Those casts let factories of
   * concrete view-model types sit in a map whose values are typed by ViewModel.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final UseCaseModule useCaseModule,
      final AppModule2 appModule2,
      final AppModule appModule) {
    // Each factory keeps the Provider references it is given when it is created. A field that has
    // not been assigned yet is still null, and that null would be captured. So no assignment may
    // move above the providers it passes in. For example, okHttpClient and appSettings need app,
    // and api needs gson, okHttpClient and appSettings.
    this.deliveryLocationCache =
        DoubleCheck.provider(DeliveryLocationCacheFactory.create(appModule));
    this.connectivitySubject = DoubleCheck.provider(ConnectivitySubjectFactory.create(appModule));
    this.gson = DoubleCheck.provider(GsonFactory.create(appModule2));
    this.app = DoubleCheck.provider(AppFactory.create(appModule));
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(appModule2, app));
    this.appSettings = DoubleCheck.provider(AppSettingsFactory.create(appModule, app));
    this.api =
        DoubleCheck.provider(ApiFactory.create(appModule2, gson, okHttpClient, appSettings));
    this.activityRegistry = DoubleCheck.provider(ActivityRegistryFactory.create(appModule));
    this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(appModule, app));
    // session depends on sharedPreferences, which is assigned on the line before it.
    this.session = DoubleCheck.provider(SessionFactory.create(appModule, sharedPreferences));
    this.connectivityManager =
        DoubleCheck.provider(ConnectivityManagerFactory.create(appModule));
    // This bundles eight providers that must all be assigned above. Every use-case provider below
    // receives this field, so it must come before all of them. Because it is wrapped, all use
    // cases share one UseCaseDependencies instance.
    this.useCaseDependencies =
        DoubleCheck.provider(
            UseCaseDependenciesFactory.create(
                appModule,
                connectivitySubject,
                api,
                gson,
                activityRegistry,
                appSettings,
                session,
                connectivityManager));
    this.driverLocationForOrderUseCase =
        DoubleCheck.provider(DriverLocationForOrderProvider.create(useCaseModule, useCaseDependencies));
    this.locationRefresher = DoubleCheck.provider(LocationRefresherFactory.create(appModule));
    this.selectionStack =
        DoubleCheck.provider(SelectionStackFactory.create(appModule, app));
    this.facebookProvider = DoubleCheck.provider(FacebookFactory.create(appModule));
    this.picasso = DoubleCheck.provider(PicassoFactory.create(appModule2, app, okHttpClient));
    this.appStyle = DoubleCheck.provider(AppStyleFactory.create(appModule));
    this.styleSettings =
        DoubleCheck.provider(StyleSettingsFactory.create(appModule, app, appStyle));
    this.businessProfile = DoubleCheck.provider(BusinessProfileFactory.create(appModule));
    this.userDetailsCache = DoubleCheck.provider(UserDetailsCacheFactory.create(appModule, sharedPreferences));
    // storeCache takes appSettings and businessProfile, and both are assigned above.
    this.storeCache =
        DoubleCheck.provider(StoreCacheFactory.create(appModule, appSettings, businessProfile));
    this.basketUserDetailsCache = DoubleCheck.provider(BasketUserDetailsCacheFactory.create(appModule));
    this.storeOrderHelper = DoubleCheck.provider(StoreOrderHelperFactory.create(appModule));
    // The basket takes four earlier providers, so basketUserDetailsCache, storeCache,
    // storeOrderHelper and appSettings must be wired first.
    this.basket =
        DoubleCheck.provider(
            BasketFactory.create(
                appModule, basketUserDetailsCache, storeCache, storeOrderHelper, appSettings));
    // The item cache reads storeCache and basket, which is why it follows the basket.
    this.itemCache =
        DoubleCheck.provider(ItemCacheFactory.create(appModule, storeCache, basket));
    this.featureFlags = DoubleCheck.provider(FeatureFlagsFactory.create(appModule));
    this.businessProfileUseCase = DoubleCheck.provider(BusinessProfileUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.setLocationUseCase = DoubleCheck.provider(SetLocationUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.basketClearUseCase = DoubleCheck.provider(BasketClearUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.basketGetUseCase = DoubleCheck.provider(BasketGetUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.registerFcmUseCase = DoubleCheck.provider(RegisterFcmUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.memberSummaryUseCase = DoubleCheck.provider(MemberSummaryUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.memberSummaryCache = DoubleCheck.provider(MemberSummaryCacheFactory.create(appModule));
    this.notificationActionCache = DoubleCheck.provider(NotificationActionCacheFactory.create(appModule));
    this.myOrdersGetUseCase =
        DoubleCheck.provider(MyOrdersGetProvider.create(useCaseModule, useCaseDependencies));
    this.ordersCache =
        DoubleCheck.provider(OrdersCacheFactory.create(appModule));
    // The tracker needs app and businessProfile, so it sits after both.
    this.analytics =
        DoubleCheck.provider(
            AnalyticsTrackerFactory.create(appModule, app, businessProfile));
    this.changeSelectedStoreUseCase =
        DoubleCheck.provider(
            ChangeSelectedStoreUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.pickBestStoreUseCase = DoubleCheck.provider(PickBestStoreUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.comingSoonSubmissionUseCase = DoubleCheck.provider(ComingSoonSubmissionUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.appStyleCheckUpdateUseCase = DoubleCheck.provider(AppStyleCheckUpdateUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.restoreSessionUseCase = DoubleCheck.provider(RestoreSessionUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.getCategoriesUseCase = DoubleCheck.provider(ItemCategoriesProvider.create(useCaseModule, useCaseDependencies));
    this.galleryGetUseCase =
        DoubleCheck.provider(GalleryGetProvider.create(useCaseModule, useCaseDependencies));
    this.getVersionUrlUseCase =
        DoubleCheck.provider(VersionUrlProvider.create(useCaseModule, useCaseDependencies));
    this.brewdogStyle = DoubleCheck.provider(BrewdogStyleFactory.create(appModule, app));
    // Unlike its neighbours, this is not wrapped in DoubleCheck, so the provider keeps no
    // instance. The location-setup and store-select view models are given this unwrapped provider.
    this.geocoderWrapper = GeocoderWrapperFactory.create(appModule, app);
    this.getNotificationActionUseCase = DoubleCheck.provider(NotificationActionProvider.create(useCaseModule, useCaseDependencies));
    this.dismissedCampaignProvider = DoubleCheck.provider(DismissedCampaignFactory.create(appModule));
    this.submitStoreReviewUseCase = DoubleCheck.provider(SubmitStoreReviewUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.requestVerificationCodeUseCase = DoubleCheck.provider(VerificationCodeRequestProvider.create(useCaseModule, useCaseDependencies));
    this.checkMobileVerificationCodeUseCase = DoubleCheck.provider(CheckMobileVerificationCodeProvider.create(useCaseModule, useCaseDependencies));
    this.locationCampaignUseCase = DoubleCheck.provider(LocationMatchingCampaignProvider.create(useCaseModule, useCaseDependencies));
    this.dbHelper = DoubleCheck.provider(DBHelperFactory.create(appModule, app));
    this.setDriverTipUseCase = DoubleCheck.provider(SetDriverTipUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.driverOrdersCache = DoubleCheck.provider(DriverOrdersCacheFactory.create(appModule));
    this.driverFragmentState = DoubleCheck.provider(DriverFragmentStateFactory.create(appModule));
    this.getDriverOrdersUseCase = DoubleCheck.provider(GetDriverOrdersUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.driverOrderUpdater = DoubleCheck.provider(DriverOrderUpdaterFactory.create(appModule));
    this.driverAdapter = DoubleCheck.provider(DriverAdapterFactory.create(appModule));
    this.updateDriverLocationUseCase = DoubleCheck.provider(UpdateDriverLocationProvider.create(useCaseModule, useCaseDependencies));
    this.updateDriverOrderUseCase = DoubleCheck.provider(UpdateDriverOrderProvider.create(useCaseModule, useCaseDependencies));
    this.logoutUseCase = DoubleCheck.provider(LogoutUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.endDriverShiftUseCase = DoubleCheck.provider(EndDriverShiftProvider.create(useCaseModule, useCaseDependencies));
    this.driverAppSettingsCache = DoubleCheck.provider(DriverAppSettingsCacheFactory.create(appModule, app));
    this.orderDetailsPresenter = DoubleCheck.provider(OrderDetailsPresenterFactory.create(appModule));
    this.orderNotesFragment = DoubleCheck.provider(OrderNotesFragmentFactory.create(appModule));
    this.driverLocationUpdatesCache = DoubleCheck.provider(DriverLocationUpdatesCacheFactory.create(appModule));
    this.cashOwedPresenter = DoubleCheck.provider(CashOwedPresenterFactory.create(appModule));
    this.enRouteOrderCache = DoubleCheck.provider(EnRouteOrderCacheFactory.create(appModule));
    this.loginUseCase = DoubleCheck.provider(LoginUseCaseProvider.create(useCaseModule, useCaseDependencies));
    this.galleryData = DoubleCheck.provider(GalleryDataFactory.create(appModule));
    this.getHelpSlidesUseCase = DoubleCheck.provider(GetHelpSlidesProvider.create(useCaseModule, useCaseDependencies));
    this.recordPopupDisplayUseCase = DoubleCheck.provider(RecordPopupDisplayProvider.create(useCaseModule, useCaseDependencies));
    // Every provider passed here is assigned earlier in this method. Moving this block above the
    // use-case assignments would capture nulls.
    this.dashboardScreenFactory =
        DashboardScreenFactory.create(
            businessProfile,
            businessProfileUseCase,
            appStyleCheckUpdateUseCase,
            restoreSessionUseCase,
            getCategoriesUseCase,
            galleryGetUseCase,
            registerFcmUseCase,
            getVersionUrlUseCase,
            analytics,
            sharedPreferences);
    // The concrete factory is cast to a raw Provider so that the DoubleCheck result fits the
    // Provider<ViewModel> map value. Only this wrapped copy goes in the map, so every
    // DashboardScreen request returns the same instance.
    this.dashboardScreen = DoubleCheck.provider((Provider) dashboardScreenFactory);
    // This needs geocoderWrapper, itemCache, basket and the basket use cases already assigned
    // above.
    this.locationSetupViewModel = DoubleCheck.provider(LocationSetupScreenFactory.create(
        geocoderWrapper,
        analytics,
        storeCache,
        setLocationUseCase,
        userDetailsCache,
        businessProfile,
        storeOrderHelper,
        basketGetUseCase,
        basket,
        basketClearUseCase,
        itemCache));
    this.storeSelectViewModel = DoubleCheck.provider(StoreSelectionScreenFactory.create(
        analytics,
        businessProfile,
        setLocationUseCase,
        basket,
        pickBestStoreUseCase,
        itemCache,
        basketClearUseCase,
        comingSoonSubmissionUseCase,
        changeSelectedStoreUseCase,
        storeCache,
        storeOrderHelper,
        geocoderWrapper,
        userDetailsCache));
    this.resourceProvider = DoubleCheck.provider(ResourceProviderFactory.create(app));
    // This concrete-typed factory is kept unwrapped. Only the DoubleCheck copy assigned next goes
    // into the view-model map.
    this.orderMethodViewModelFactory = StartScreenFactory
        .create(
            businessProfile, storeOrderHelper, storeCache, userDetailsCache,
            setLocationUseCase, changeSelectedStoreUseCase, basket,
            basketClearUseCase, itemCache, basketGetUseCase,
            selectionStack, resourceProvider);
    // This wrapped provider is the map entry, so OrderMethodViewModel is a single instance per
    // component.
    this.orderMethodViewModel = DoubleCheck.provider((Provider) orderMethodViewModelFactory);
    // This has to be assigned before CheckoutFactory.create below, which captures it.
    this.bumpTimesUseCase =
        DoubleCheck.provider(UCGetSSSPosBusinessBumpTimes_Factory.create(useCaseDependencies));
    // As with the start screen, this unwrapped factory stays out of the map. Only the wrapped
    // storeListViewModel is registered.
    this.storeListViewModelFactory = CheckoutFactory
        .create(
            storeCache, storeOrderHelper, userDetailsCache,
            setLocationUseCase, changeSelectedStoreUseCase, basket,
            basketClearUseCase, itemCache, businessProfile, bumpTimesUseCase);
    this.storeListViewModel = DoubleCheck.provider((Provider) storeListViewModelFactory);
    // There is no DoubleCheck here, so each lookup through the view-model map asks
    // GdkHomeViewModelFactory again.
    this.gdkHomeViewModel =
            GdkHomeViewModelFactory.create(userDetailsCache);
    // View models are keyed by their class, and a lookup returns the provider put for that class.
    // The 6 passed to builder is the expected entry count, so keep it equal to the number of put
    // calls. Five entries use DoubleCheck-wrapped providers and so give one instance per
    // component. The GdkHomeViewModel entry is the bare factory and is not memoized here.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
            .put(DashboardScreen.class, dashboardScreen)
            .put(LocationSetupViewModel.class, (Provider) locationSetupViewModel)
            .put(StoreSelectViewModel.class, (Provider) storeSelectViewModel)
            .put(OrderMethodViewModel.class, orderMethodViewModel)
            .put(StoreListViewModel.class, storeListViewModel)
            .put(GdkHomeViewModel.class, (Provider) gdkHomeViewModel)
            .build();
    // The factory captures the map provider, so it has to be built after the map. Wrapping it
    // means all callers share one ViewModelFactory.
    this.viewModelFactory = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProviders));
    this.searchResultsCache = DoubleCheck.provider(SearchResultsCacheFactory.create(appModule));
    this.globalSearchUseCase = DoubleCheck.provider(GlobalSearchProvider.create(useCaseModule, useCaseDependencies));
    this.globalSearchDetailsUseCase = DoubleCheck.provider(GlobalSearchDetailsProvider.create(useCaseModule, useCaseDependencies));
    this.getItemUseCase = DoubleCheck.provider(ItemProvider.create(useCaseModule, useCaseDependencies));
    this.changeItemQuantityUseCase = DoubleCheck.provider(ChangeItemQuantityProvider.create(useCaseModule, useCaseDependencies));
    this.changeLineQuantityUseCase = DoubleCheck.provider(ChangeLineQuantityProvider.create(useCaseModule, useCaseDependencies));
    this.applyCouponUseCase = DoubleCheck.provider(ApplyCouponProvider.create(useCaseModule, useCaseDependencies));
    this.getStoreTablesUseCase = DoubleCheck.provider(StoreTablesProvider.create(useCaseModule, useCaseDependencies));
    this.selectTableUseCase = DoubleCheck.provider(SelectTableProvider.create(useCaseModule, useCaseDependencies));
    this.toggleSurchargeUseCase = DoubleCheck.provider(ToggleSurchargeProvider.create(useCaseModule, useCaseDependencies));
    this.removeCouponUseCase = DoubleCheck.provider(RemoveCouponProvider.create(useCaseModule, useCaseDependencies));
    this.removeRestrictedItemsUseCase =
        DoubleCheck.provider(RemoveRestrictedItemsProvider.create(useCaseModule, useCaseDependencies));
  }
}
