package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.main.screens.dashboard.DashboardScreen;
import com.garrevio.whitelabel.activities.main.screens.locationsetup.LocationSetupViewModel;
import com.garrevio.whitelabel.activities.main.screens.storeselect.StoreSelectViewModel;
import com.garrevio.whitelabel.activities.startactivity.ResourceProvider;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodViewModel;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.injectors.FragmentInjector;
import com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionController;
import com.garrevio.whitelabel.util.AppStyleHelper;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.youmesushistyling.cache.CardPaymentsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverScreenPresenter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.details.DriverDetailsScreen;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.OrderNotesFragment;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.loyalty.UCGetMemberLoyaltyCardData;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Final, so no subclass can replace these provider fields. Every field is private, non-final and
 * has no initializer, so each one holds null until it is assigned.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Each field wraps its type in a javax.inject.Provider rather than holding an instance, so
   * callers get an instance by calling get() when it is needed. Calling get() on a field that has
   * not been assigned throws a NullPointerException.
   */
  private Provider<ItemCache> itemCacheProvider;
  private Provider<FeatureFlags> featureFlagsProvider;
  private Provider<UCGetBusinessProfile> getBusinessProfileProvider;
  private Provider<UCUserSetLocation> userSetLocationProvider;
  private Provider<UCBasketClear> basketClearProvider;
  private Provider<UCBasketGet> basketGetProvider;
  private Provider<UCUserRegisterFCM> userRegisterFcmProvider;
  private Provider<UCUserGetMemberSummary> userGetMemberSummaryProvider;
  private Provider<MemberSummaryCache> memberSummaryCacheProvider;
  private Provider<NotificationActionCache> notificationActionCacheProvider;
  private Provider<UCMyOrdersGet> myOrdersGetProvider;
  private Provider<OrdersCache> ordersCacheProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<UCUserChangeSelectedStore> userChangeSelectedStoreProvider;
  private Provider<UCUserPickBestStore> userPickBestStoreProvider;
  private Provider<UCComingSoonSubmission> comingSoonSubmissionProvider;
  private Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider;
  private Provider<UCRestoreSession> restoreSessionProvider;
  private Provider<UCItemGetCategories> itemGetCategoriesProvider;
  private Provider<UCGalleryGet> galleryGetProvider;
  private Provider<UCGetVersionUrl> getVersionUrlProvider;
  private Provider<BrewdogStyle> brewdogStyleProvider;
  private Provider<AppStyleHelper> appStyleHelperProvider;
  private Provider<UCGetNotificationAction> getNotificationActionProvider;
  /**
   * The doubled name is correct. The bound type is itself named DismissedCampaignProvider, and the
   * field is the javax.inject.Provider that wraps it. resourceProviderProvider and
   * countryProviderProvider follow the same pattern.
   */
  private Provider<DismissedCampaignProvider> dismissedCampaignProviderProvider;
  private Provider<UCSubmitStoreReview> submitStoreReviewProvider;
  private Provider<LocationSetupViewModel> locationSetupViewModelProvider;
  private Provider<StoreSelectViewModel> storeSelectViewModelProvider;
  private Provider<ResourceProvider> resourceProviderProvider;
  private Provider<OrderMethodViewModel> orderMethodViewModelProvider;
  /**
   * This is typed as Provider<ViewModel>, not Provider<OrderMethodViewModel>. Java generics are
   * invariant, so a Provider of the subclass cannot be stored in a Map whose values are
   * Provider<ViewModel>. This field sits beside orderMethodViewModelProvider to give the view
   * model that value type.
   */
  private Provider<ViewModel> orderMethodViewModelBindingProvider;
  private Provider<UCGetSSSPosBusinessBumpTimes> getSssPosBusinessBumpTimesProvider;
  private Provider<StoreListViewModel> storeListViewModelProvider;
  /**
   * This widens storeListViewModelProvider to Provider<ViewModel> for the same reason as the
   * order-method binding. Keep the pair together when either one changes.
   */
  private Provider<ViewModel> storeListViewModelBindingProvider;
  private Provider<GdkHomeViewModel> gdkHomeViewModelProvider;
  /**
   * The keys are view model classes and the values are providers typed to the base ViewModel. An
   * entry can only be added through a Provider<ViewModel>, which is why the *BindingProvider
   * fields exist. A Map holds one value per key, so a second provider for the same class would
   * replace the first.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMapProvider;
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  private Provider<SearchResultsCache> searchResultsCacheProvider;
  private Provider<UCGlobalSearch> globalSearchProvider;
  private Provider<UCGetGlobalSearchDetails> getGlobalSearchDetailsProvider;
  private Provider<UCItemGetItem> itemGetItemProvider;
  private Provider<UCBasketChangeItemQuantity> basketChangeItemQuantityProvider;
  private Provider<UCBasketChangeLineQuantity> basketChangeLineQuantityProvider;
  private Provider<UCBasketApplyCoupon> basketApplyCouponProvider;
  private Provider<UCGetStoreTables> getStoreTablesProvider;
  private Provider<UCSelectTable> selectTableProvider;
  private Provider<UCBasketToggleSurcharge> basketToggleSurchargeProvider;
  private Provider<UCBasketRemoveCoupon> basketRemoveCouponProvider;
  private Provider<UCBasketRemoveRestrictedItems> basketRemoveRestrictedItemsProvider;
  private Provider<UCBasketRedeemLoyaltyPoints> basketRedeemLoyaltyPointsProvider;
  private Provider<UCBasketRemoveLoyaltyPoints> basketRemoveLoyaltyPointsProvider;
  /**
   * This revert use case sits among the basket and verification fields, not with the subscription
   * fields further down. Declaration order here does not group related types.
   */
  private Provider<UCRevertToCurrentSubscription> revertToCurrentSubscriptionProvider;
  private Provider<UCRequestVerificationCode> requestVerificationCodeProvider;
  private Provider<UCCheckMobileVerificationCode> checkMobileVerificationCodeProvider;
  private Provider<UCGetLocationMatchingCampaign> getLocationMatchingCampaignProvider;
  private Provider<DBHelper> dbHelperProvider;
  private Provider<UCSetDriverTip> setDriverTipProvider;
  private Provider<DriverOrdersCache> driverOrdersCacheProvider;
  private Provider<DriverScreenPresenter> driverScreenPresenterProvider;
  private Provider<UCGetDriverOrders> getDriverOrdersProvider;
  private Provider<DriverOrderUpdater> driverOrderUpdaterProvider;
  private Provider<EnRouteDetector> enRouteDetectorProvider;
  private Provider<UCUpdateDriverLocation> updateDriverLocationProvider;
  private Provider<UCUpdateDriverOrder> updateDriverOrderProvider;
  private Provider<UCUserLogout> userLogoutProvider;
  private Provider<UCEndDriverShift> endDriverShiftProvider;
  private Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;
  private Provider<DriverLocationUpdatesCache> driverLocationUpdatesCacheProvider;
  /**
   * The provider types here include screens and fragments as well as caches and use cases, so the
   * field's type alone does not tell you whether it produces a view, a cache or a use case.
   */
  private Provider<OrderNotesFragment> orderNotesFragmentProvider;
  private Provider<OrderStatusCache> orderStatusCacheProvider;
  private Provider<DriverDetailsScreen> driverDetailsScreenProvider;
  private Provider<EnRouteOrderCache> enRouteOrderCacheProvider;
  private Provider<UCUserLogin> userLoginProvider;
  private Provider<GalleryData> galleryDataProvider;
  private Provider<UCGetHelpSlides> getHelpSlidesProvider;
  private Provider<UCRecordPopupDisplay> recordPopupDisplayProvider;
  private Provider<DashboardScreen> dashboardScreenProvider;
  /**
   * This is the only Provider<ViewModel> declared after the map field. Unlike the two bindings
   * above it, it has no concretely typed ViewModel provider beside it, only
   * dashboardScreenProvider.
   */
  private Provider<ViewModel> dashboardViewModelBindingProvider;
  private Provider<DeliveryLocationCache> deliveryLocationCacheProvider;
  private Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider;
  /**
   * The card use cases are split by payment provider (Square, Stripe, Realex), and each one has
   * its own field. Changing one provider's field does not touch another's.
   */
  private Provider<UCSquareAddCard> squareAddCardProvider;
  private Provider<UCSquareDeleteCard> squareDeleteCardProvider;
  private Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider;
  private Provider<UCRealexAddCard> realexAddCardProvider;
  private Provider<UCUpdateUserAddress> updateUserAddressProvider;
  private Provider<UCCreateSourceOrder> createSourceOrderProvider;
  private Provider<UCGetOrderPrepTime> getOrderPrepTimeProvider;
  private Provider<UCGetUberDeliveryEstimate> getUberDeliveryEstimateProvider;
  private Provider<UCGetStoreTimeSlots> getStoreTimeSlotsProvider;
  private Provider<UCUserPasswordReset> userPasswordResetProvider;
  private Provider<UCBasketRemoveLine> basketRemoveLineProvider;
  private Provider<UCGetQrCodeForOrder> getQrCodeForOrderProvider;
  private Provider<UCGetPastOrder> getPastOrderProvider;
  private Provider<UCMyOrdersRepeatOrder> myOrdersRepeatOrderProvider;
  /**
   * The holidays cache and its get, add and delete use cases are separate providers. Nothing in
   * this class guarantees they share one cache instance.
   */
  private Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;
  private Provider<UCGetSubscriptionHolidays> getSubscriptionHolidaysProvider;
  private Provider<UCAddSubscriptionHoliday> addSubscriptionHolidayProvider;
  private Provider<UCDeleteSubscriptionHoliday> deleteSubscriptionHolidayProvider;
  private Provider<UCUserSendPasswordResetCode> userSendPasswordResetCodeProvider;
  private Provider<UCFacebookShare> facebookShareProvider;
  private Provider<UCAppStyleGet> appStyleGetProvider;
  private Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;
  private Provider<CardPaymentsCache> cardPaymentsCacheProvider;
  private Provider<UCGetSubscriptions> getSubscriptionsProvider;
  private Provider<UCCancelStripeSubscription> cancelStripeSubscriptionProvider;
  private Provider<UCUpdateSubscription> updateSubscriptionProvider;
  private Provider<UCGetStoreRooms> getStoreRoomsProvider;
  private Provider<UCGetCustomPlaces> getCustomPlacesProvider;
  private Provider<UCChangeTip> changeTipProvider;
  private Provider<UCCancelSubscription> cancelSubscriptionProvider;
  private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCacheProvider;
  private Provider<UCUpdateProfile> updateProfileProvider;
  private Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesProvider;
  private Provider<UCAddressLookUp> addressLookUpProvider;
  private Provider<UCDeleteUserAddress> deleteUserAddressProvider;
  private Provider<UCBasketSetAddress> basketSetAddressProvider;
  private Provider<CountryProvider> countryProviderProvider;
  private Provider<GeocoderWrapper> geocoderWrapperProvider;
  private Provider<UCTriggerAccountDeletion> triggerAccountDeletionProvider;
  private Provider<UCSubmitAccountDeletionCode> submitAccountDeletionCodeProvider;
  private Provider<AccountDeletionController> accountDeletionControllerProvider;
  private Provider<UCGetStripeCustomer> getStripeCustomerProvider;
  private Provider<UCGetRealexCards> getRealexCardsProvider;
  private Provider<UCOrderVerifyPayment> orderVerifyPaymentProvider;
  private Provider<UCGetSquareCards> getSquareCardsProvider;
  private Provider<UCCreateStripeSubscription> createStripeSubscriptionProvider;
  private Provider<StripePaymentHandler> stripePaymentHandlerProvider;
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<UCUpdateStripeSource> updateStripeSourceProvider;
  private Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;
  private Provider<UCRealexDeleteCard> realexDeleteCardProvider;
  private Provider<ConnectivitySubject> connectivitySubjectProvider;
  private Provider<UCReactivateStripeSubscription> reactivateStripeSubscriptionProvider;
  private Provider<UCGetMemberLoyaltyCardData> getMemberLoyaltyCardDataProvider;
  private Provider<FragmentInjector> fragmentInjectorProvider;
  /**
   * From here down the fields wrap general infrastructure: the Gson JSON mapper, the application
   * object, the OkHttp client, configuration, the Api, Android SharedPreferences and the Android
   * ConnectivityManager. They are declared last, but the order of field declarations sets nothing
   * about the order in which they are assigned.
   */
  private Provider<Gson> gsonProvider;
  private Provider<WhitelabelApp> whitelabelAppProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<AppConfig> appConfigProvider;
  private Provider<Api> apiProvider;
  /**
   * The type argument fixes the registry to BaseActivity. Any code that reads this provider gets
   * an ActivityRegistry<BaseActivity>, not a registry of some narrower activity type.
   */
  private Provider<ActivityRegistry<BaseActivity>> activityRegistryProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Session> sessionProvider;
  /**
   * This wraps the Android system ConnectivityManager. connectivitySubjectProvider above is a
   * separate field with its own type, and nothing here links the two.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<UseCaseDependencies> useCaseDependenciesProvider;
}
