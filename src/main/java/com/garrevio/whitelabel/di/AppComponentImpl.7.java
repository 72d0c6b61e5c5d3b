package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfiguration;
import com.garrevio.whitelabel.AppDataStore;
import com.garrevio.whitelabel.AppSettings;
import com.garrevio.whitelabel.ConnectivityReceiver;
import com.garrevio.whitelabel.ConnectivityReceiver_MembersInjector;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.BaseActivity_MembersInjector;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivity_MembersInjector;
import com.garrevio.whitelabel.activities.startactivity.StartPresenter;
import com.garrevio.whitelabel.activities.startactivity.StartPresenter_MembersInjector;
import com.garrevio.whitelabel.analytics.ActivityTracker;
import com.garrevio.whitelabel.analytics.Analytics;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService_MembersInjector;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationTracker;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity_MembersInjector;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.ui.tracking.TrackedView;
import com.garrevio.whitelabel.ui.tracking.TrackedView_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.DriverActivity_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverFragmentController;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverFragmentController_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderNotifier;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverToolbarPresenter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverToolbarPresenter_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.adapter.DriverAdapter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.adapter.DriverAdapterStorage;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.adapter.DriverAdapterStorage_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.adapter.DriverAdapter_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.OrderNotesEditor;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.owed.CashOwedPresenter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.owed.CashOwedPresenter_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.quantityupdate.QuantityUpdateFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.quantityupdate.QuantityUpdateFragment_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.location.DriverLocationService;
import com.garrevio.whitelabel.youmesushistyling.location.DriverLocationService_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.logic.DriverAppPresenter;
import com.garrevio.whitelabel.youmesushistyling.logic.DriverState;
import com.garrevio.whitelabel.youmesushistyling.logic.OrderDetailsPresenter;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills the injected members of objects that already exist, such as activities, fragments,
 * services, presenters and dialogs. Each inject method writes into the instance it is given and
 * returns that same instance, so the target must not be null. Every call here asks its Provider
 * again. Whether two targets share one dependency object therefore depends on how that Provider is
 * bound, not on these methods.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<UCUserRegisterFCM> registerFcmUseCaseProvider;

  private Provider<UCMyOrdersGet> myOrdersGetUseCase;

  private Provider<BrewdogStyle> brewdogStyleProvider;

  private Provider<DBHelper> dbHelperProvider;

  private Provider<DriverState> driverProvider;

  /**
   * Some field names do not follow the type they supply. driverFragmentBProvider yields the
   * DriverOrderNotifier, driverFragmentCProvider the DriverFragmentController,
   * driverFragmentANestedCProvider the DriverAdapterStorage, and orderNotesFragmentProvider the
   * OrderNotesEditor. Check the generic type, not the name, when wiring a new member.
   */
  private Provider<DriverOrderNotifier> driverFragmentBProvider;

  private Provider<UCGetDriverOrders> getDriverOrdersUseCaseProvider;

  private Provider<DriverFragmentController> driverFragmentCProvider;

  private Provider<DriverAdapter> driverAdapterProvider;

  private Provider<UCUpdateDriverLocation> updateDriverLocationProvider;

  private Provider<UCUpdateDriverOrder> updateDriverOrderProvider;

  private Provider<UCUserLogout> logoutUseCase;

  private Provider<UCEndDriverShift> endDriverShiftProvider;

  private Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;

  private Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  private Provider<OrderNotesEditor> orderNotesFragmentProvider;

  private Provider<DriverAppPresenter> appPresenterProvider;

  private Provider<CashOwedPresenter> cashOwedPresenterProvider;

  private Provider<DriverAdapterStorage> driverFragmentANestedCProvider;

  private Provider<UCUserLogin> loginUseCase;

  private Provider<GalleryData> galleryDataProvider;

  private Provider<UCGetHelpSlides> getHelpSlidesProvider;

  private Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

  private Provider<DriverLocationTracker> driverLocationFragmentProvider;

  private Provider<AppDataStore> appDataStore2;

  private Provider<Gson> gson;

  private Provider<AppSettings> appSettings;

  private Provider<ActivityTracker<BaseActivity>> activityRegistry;

  private Provider<UCGetDriverLocationForOrder> driverLocationForOrder;

  private Provider<Analytics> analyticsProvider;

  private Provider<com.facebook.FacebookCallback> facebookProvider;

  private Provider<com.squareup.picasso.Picasso> picasso;

  private Provider<AppConfiguration> appConfiguration;

  private Provider<BusinessProfile> businessProfile;

  private Provider<UserDetailsCache> userDetailsCache;

  private Provider<StoreCache> storeCache;

  /**
   * The three fields are set independently. The order of the calls only decides which provider
   * runs first. A provider that fails stops the injection part way, leaving the later fields
   * unset.
   */
  private DriverLocationService injectDriverLocationService(DriverLocationService service) {
    DriverLocationService_MembersInjector.injectUpdateDriverLocation(service, updateDriverLocationProvider.get());
    DriverLocationService_MembersInjector.injectDriverState(service, driverProvider.get());
    DriverLocationService_MembersInjector.injectDriverAdapter(service, driverAdapterProvider.get());
    return service;
  }

  private DriverUnableToDeliverFragment injectDriverUnableToDeliverFragment(DriverUnableToDeliverFragment fragment) {
    // Every driver fragment gets the controller through the BaseFragment injector before its own
    // members. This follows Dagger's rule of injecting supertype members before subtype members.
    // New driver fragments need the same first call, or their controller field stays unset.
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    DriverUnableToDeliverFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    DriverUnableToDeliverFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    DriverUnableToDeliverFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
    DriverUnableToDeliverFragment_MembersInjector.injectUpdateDriverOrder(fragment, updateDriverOrderProvider.get());
    return fragment;
  }

  private DriverOrderListFragment injectDriverOrderListFragment(DriverOrderListFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    DriverOrderListFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
    DriverOrderListFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    DriverOrderListFragment_MembersInjector.injectDriverOrderNotifier(fragment, driverFragmentBProvider.get());
    DriverOrderListFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    DriverOrderListFragment_MembersInjector.injectLogoutUseCase(fragment, logoutUseCase.get());
    DriverOrderListFragment_MembersInjector.injectUpdateDriverOrder(fragment, updateDriverOrderProvider.get());
    DriverOrderListFragment_MembersInjector.injectEndDriverShift(fragment, endDriverShiftProvider.get());
    DriverOrderListFragment_MembersInjector.injectAppSettings(fragment, appSettings.get());
    return fragment;
  }

  private DriverCashOwedFragment injectDriverCashOwedFragment(DriverCashOwedFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    DriverCashOwedFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    DriverCashOwedFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    DriverCashOwedFragment_MembersInjector.injectGetDriverOrders(fragment, getDriverOrdersUseCaseProvider.get());
    return fragment;
  }

  private DriverOrderDetailsFragment injectDriverOrderDetailsFragment(DriverOrderDetailsFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    DriverOrderDetailsFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    DriverOrderDetailsFragment_MembersInjector.injectDriverAppSettingsCache(fragment, driverAppSettingsCacheProvider.get());
    DriverOrderDetailsFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    DriverOrderDetailsFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
    DriverOrderDetailsFragment_MembersInjector.injectOrderDetailsPresenter(fragment, orderDetailsPresenterProvider.get());
    DriverOrderDetailsFragment_MembersInjector.injectOrderNotesEditor(fragment, orderNotesFragmentProvider.get());
    return fragment;
  }

  private DriverOrderNotesFragment injectDriverOrderNotesFragment(DriverOrderNotesFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectOrderNotesEditor(fragment, orderNotesFragmentProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectDriverAppSettingsCache(fragment, driverAppSettingsCacheProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    DriverOrderNotesFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectUpdateDriverOrder(fragment, updateDriverOrderProvider.get());
    DriverOrderNotesFragment_MembersInjector.injectOrderDetailsPresenter(fragment, orderDetailsPresenterProvider.get());
    return fragment;
  }

  private QuantityUpdateFragment injectQuantityUpdateFragment(QuantityUpdateFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    QuantityUpdateFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    QuantityUpdateFragment_MembersInjector.injectOrderNotesEditor(fragment, orderNotesFragmentProvider.get());
    return fragment;
  }

  /**
   * Dialogs like this one take no BaseFragment members. They do not receive the driver controller,
   * only what their own injector declares.
   */
  private RefundOptionsDialog injectRefundOptionsDialog(RefundOptionsDialog dialog) {
    RefundOptionsDialog_MembersInjector.injectBusinessProfile(dialog, businessProfile.get());
    RefundOptionsDialog_MembersInjector.injectAppConfiguration(dialog, appConfiguration.get());
    return dialog;
  }

  /**
   * The toolbar presenter needs only the user details cache. It gets no DriverState, unlike the
   * fragments.
   */
  private DriverToolbarPresenter injectDriverToolbarPresenter(DriverToolbarPresenter presenter) {
    DriverToolbarPresenter_MembersInjector.injectUserDetailsCache(presenter, userDetailsCache.get());
    return presenter;
  }

  private DriverActivity injectDriverActivity(DriverActivity activity) {
    DriverActivity_MembersInjector.injectDriverAppPresenter(activity, appPresenterProvider.get());
    return activity;
  }

  /**
   * This fills a controller that already exists. The fragments instead receive theirs from
   * driverFragmentCProvider. The cash-owed presenter set here carries its own DB helper and Gson,
   * see injectCashOwedPresenter.
   */
  private DriverFragmentController injectDriverFragmentController(DriverFragmentController controller) {
    DriverFragmentController_MembersInjector.injectUpdateDriverOrder(controller, updateDriverOrderProvider.get());
    DriverFragmentController_MembersInjector.injectAnalytics(controller, analyticsProvider.get());
    DriverFragmentController_MembersInjector.injectAppDataStore(controller, appDataStore2.get());
    DriverFragmentController_MembersInjector.injectCashOwedPresenter(controller, cashOwedPresenterProvider.get());
    DriverFragmentController_MembersInjector.injectDriverState(controller, driverProvider.get());
    return controller;
  }

  /**
   * The DB helper and Gson are independent fields, so their order here is free.
   */
  private CashOwedPresenter injectCashOwedPresenter(CashOwedPresenter presenter) {
    CashOwedPresenter_MembersInjector.injectDbHelper(presenter, dbHelperProvider.get());
    CashOwedPresenter_MembersInjector.injectGson(presenter, gson.get());
    return presenter;
  }

  private DriverAdapterStorage injectDriverAdapterStorage(DriverAdapterStorage storage) {
    DriverAdapterStorage_MembersInjector.injectDbHelper(storage, dbHelperProvider.get());
    return storage;
  }

  /**
   * The storage comes from driverFragmentANestedCProvider and itself needs the DB helper, so
   * obtaining an adapter also reaches the database helper. The store and user caches are the same
   * providers the driver fragments use.
   */
  private DriverAdapter injectDriverAdapter(DriverAdapter adapter) {
    DriverAdapter_MembersInjector.injectDriverAdapterStorage(adapter, driverFragmentANestedCProvider.get());
    DriverAdapter_MembersInjector.injectDriverState(adapter, driverProvider.get());
    DriverAdapter_MembersInjector.injectStoreCache(adapter, storeCache.get());
    DriverAdapter_MembersInjector.injectUserDetailsCache(adapter, userDetailsCache.get());
    return adapter;
  }

  private AgeProofFragment injectAgeProofFragment(AgeProofFragment fragment) {
    BaseFragment_MembersInjector.injectDriverFragmentController(fragment, driverFragmentCProvider.get());
    AgeProofFragment_MembersInjector.injectDriverState(fragment, driverProvider.get());
    AgeProofFragment_MembersInjector.injectDriverAppSettingsCache(fragment, driverAppSettingsCacheProvider.get());
    AgeProofFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCache.get());
    AgeProofFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
    AgeProofFragment_MembersInjector.injectUpdateDriverOrder(fragment, updateDriverOrderProvider.get());
    AgeProofFragment_MembersInjector.injectOrderDetailsPresenter(fragment, orderDetailsPresenterProvider.get());
    return fragment;
  }

  /**
   * Only analytics and the business profile are resolved when the presenter is injected. The other
   * four arrive as Dagger Lazy wrappers, so their providers run on the first get() call, not here.
   * A presenter that never logs in or out never causes UCUserLogin or UCUserLogout to be obtained.
   */
  private StartPresenter injectStartPresenter(StartPresenter presenter) {
    StartPresenter_MembersInjector.injectAnalytics(presenter, analyticsProvider.get());
    StartPresenter_MembersInjector.injectBusinessProfile(presenter, businessProfile.get());
    // DoubleCheck.lazy calls the provider at most once and returns that cached value from every
    // later get(), even if the provider would hand out a new object on each call. The wrapper is
    // thread-safe, so the first get() may come from any thread.
    StartPresenter_MembersInjector.injectUserDetailsCache(presenter, DoubleCheck.lazy(userDetailsCache));
    StartPresenter_MembersInjector.injectLoginUseCase(presenter, DoubleCheck.lazy(loginUseCase));
    StartPresenter_MembersInjector.injectLogoutUseCase(presenter, DoubleCheck.lazy(logoutUseCase));
    StartPresenter_MembersInjector.injectAppSettings(presenter, DoubleCheck.lazy(appSettings));
    return presenter;
  }

  /**
   * The four BaseActivity members go first, as they would for any BaseActivity subclass. The
   * gallery data specific to this screen is set last.
   */
  private ImageDetailActivity injectImageDetailActivity(ImageDetailActivity activity) {
    BaseActivity_MembersInjector.injectAnalytics(activity, analyticsProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(activity, activityRegistry.get());
    BaseActivity_MembersInjector.injectAppDataStore(activity, appDataStore2.get());
    BaseActivity_MembersInjector.injectFacebook(activity, facebookProvider.get());
    ImageDetailActivity_MembersInjector.injectGalleryData(activity, galleryDataProvider.get());
    return activity;
  }

  /**
   * All ten providers run eagerly when the service is injected, including the driver-side
   * notifier, location tracker and location lookup. Here they are plain get() calls, unlike the
   * Lazy wrappers used for StartPresenter, so a failing provider surfaces at injection.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
    MyFirebaseMessagingService_MembersInjector.injectAppSettings(service, appSettings.get());
    MyFirebaseMessagingService_MembersInjector.injectBusinessProfile(service, businessProfile.get());
    MyFirebaseMessagingService_MembersInjector.injectRegisterFcm(service, registerFcmUseCaseProvider.get());
    // Uses the same ActivityTracker<BaseActivity> provider as BaseActivity subclasses. Whether the
    // service sees the same tracker object as the activities depends on that provider's binding.
    MyFirebaseMessagingService_MembersInjector.injectActivityTracker(service, activityRegistry.get());
    MyFirebaseMessagingService_MembersInjector.injectUserDetailsCache(service, userDetailsCache.get());
    MyFirebaseMessagingService_MembersInjector.injectMyOrdersGet(service, myOrdersGetUseCase.get());
    MyFirebaseMessagingService_MembersInjector.injectDriverLocationTracker(service, driverLocationFragmentProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectDriverOrderNotifier(service, driverFragmentBProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectDriverLocationForOrder(service, driverLocationForOrder.get());
    MyFirebaseMessagingService_MembersInjector.injectPicasso(service, picasso.get());
    return service;
  }

  /**
   * The receiver's only member is the data store, from the same provider used by BaseActivity and
   * the driver controller.
   */
  private ConnectivityReceiver injectConnectivityReceiver(ConnectivityReceiver receiver) {
    ConnectivityReceiver_MembersInjector.injectAppDataStore(receiver, appDataStore2.get());
    return receiver;
  }

  private TrackedView injectTrackedView(TrackedView view) {
    TrackedView_MembersInjector.injectAnalytics(view, analyticsProvider.get());
    return view;
  }

  private OrderMethodPickerDialog injectOrderMethodPickerDialog(OrderMethodPickerDialog dialog) {
    OrderMethodPickerDialog_MembersInjector.injectBusinessProfile(dialog, businessProfile.get());
    return dialog;
  }

  private InviteVerificationDialog injectInviteVerificationDialog(InviteVerificationDialog dialog) {
    InviteVerificationDialog_MembersInjector.injectBusinessProfile(dialog, businessProfile.get());
    return dialog;
  }

  /**
   * Six members, all eager. The help slides use case, Picasso and the style object are all
   * obtained even if the carousel is never shown after injection.
   */
  private CarouselDialog injectCarouselDialog(CarouselDialog dialog) {
    CarouselDialog_MembersInjector.injectBusinessProfile(dialog, businessProfile.get());
    CarouselDialog_MembersInjector.injectAppConfiguration(dialog, appConfiguration.get());
    CarouselDialog_MembersInjector.injectGetHelpSlides(dialog, getHelpSlidesProvider.get());
    CarouselDialog_MembersInjector.injectPicasso(dialog, picasso.get());
    CarouselDialog_MembersInjector.injectAppSettings(dialog, appSettings.get());
    CarouselDialog_MembersInjector.injectBrewdogStyle(dialog, brewdogStyleProvider.get());
    return dialog;
  }

  private YouTubeIntroActivity injectYouTubeIntroActivity(YouTubeIntroActivity activity) {
    YouTubeIntroActivity_MembersInjector.injectAppConfiguration(activity, appConfiguration.get());
    YouTubeIntroActivity_MembersInjector.injectAppSettings(activity, appSettings.get());
    return activity;
  }

  private SubscriptionHolidayPickerDialog injectSubscriptionHolidayPickerDialog(SubscriptionHolidayPickerDialog dialog) {
    SubscriptionHolidayPickerDialog_MembersInjector.injectBusinessProfile(dialog, businessProfile.get());
    SubscriptionHolidayPickerDialog_MembersInjector.injectAppConfiguration(dialog, appConfiguration.get());
    return dialog;
  }
}
