package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragmentInjector;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialogMembersInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionController;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.menu.MenuPresenter;
import com.garrevio.whitelabel.fragments.menu.MenuSheetMembersInjector;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.BusinessProfile_MembersInjector;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.MemberDataHelper;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;

// Dependency component: private helpers hand the shared providers to fragments, dialogs and presenters.
public final class AppComponentImpl implements AppComponent {
  /**
   * Every provider field must be assigned before any inject helper runs. A null field makes its
   * get() throw NullPointerException partway through, leaving the target with only the earlier
   * members set.
   */
  private Provider<ItemCache> itemCache;
  private Provider<UCUserGetMemberSummary> memberSummaryUseCase;
  private Provider<MemberSummaryCache> memberSummaryCache;
  private Provider<NotificationActionCache> notificationActionCache;
  private Provider<UCMyOrdersGet> myOrdersGetUseCase;
  private Provider<OrdersCache> ordersCache;
  private Provider<AnalyticsTracker> analytics;
  private Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;
  private Provider<UCUserPickBestStore> pickBestStoreUseCase;
  private Provider<UCItemGetCategories> getCategoriesUseCase;
  private Provider<ViewModelFactory> userDetailsProvider;
  private Provider<SearchResultsCache> searchResultsCache;
  private Provider<UCGlobalSearch> globalSearchUseCase;
  private Provider<UCGetGlobalSearchDetails> globalSearchDetailsUseCase;
  private Provider<UCItemGetItem> getItemUseCase;
  private Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase;
  private Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCase;
  private Provider<UCBasketApplyCoupon> applyCouponUseCase;
  private Provider<UCGetStoreTables> getStoreTablesUseCase;
  private Provider<UCBasketToggleSurcharge> toggleSurchargeUseCase;
  private Provider<UCBasketRemoveCoupon> removeCouponUseCase;
  private Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsUseCase;
  private Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsUseCase;
  private Provider<UCBasketRemoveLoyaltyPoints> basketRemoveLoyaltyPointsProvider;
  private Provider<UCRevertToCurrentSubscription> revertSubscriptionUseCase;
  private Provider<UCUserLogout> logoutUseCase;
  private Provider<UCRecordPopupDisplay> recordPopupDisplay;
  private Provider<ViewModel> lifecycleProvider;
  private Provider<DeliveryLocationCache> deliveryLocationCache;
  private Provider<UCUpdateSubscription> updateSubscriptionProvider;
  private Provider<UCGetStoreRooms> getStoreRoomsUseCase;
  private Provider<UCGetCustomPlaces> customPlacesProvider;
  private Provider<UCChangeTip> changeTipProvider;
  private Provider<UCCancelSubscription> cancelSubscriptionProvider;
  private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCache;
  private Provider<UCUpdateProfile> updateProfileProvider;
  private Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesUseCase;
  private Provider<UCAddressLookUp> addressLookUpUseCase;
  private Provider<UCDeleteUserAddress> deleteUserAddressUseCase;
  private Provider<UCBasketSetAddress> setBasketAddressUseCase;
  private Provider<CountryProvider> addressPresenterProvider;
  private Provider<MemberDataHelper> memberDataProvider;
  private Provider<AccountDeletionController> memberProfileFragmentProvider;
  private Provider<ConnectivitySubject> appDataStore2;
  private Provider<AppConfig> appSettings;
  private Provider<SharedPreferences> sharedPreferences;
  private Provider<Session> session;
  private Provider<SelectionStack> analyticsProvider;
  private Provider<Picasso> picasso;
  private Provider<AppStyle> appStyle;
  private Provider<StyleSettings> appConfiguration;
  private Provider<BusinessProfile> businessProfile;
  private Provider<UserDetailsCache> userDetailsCache;
  private Provider<StoreCache> storeCache;
  private Provider<StoreOrderHelper> baseFragment;
  private Provider<Basket> basket;

  /**
   * Fills the deep-link dialog's members and returns the same instance, so a caller can inject and
   * use it in one expression. Each get() runs now, at injection time, not when the dialog later
   * reads the field.
   */
  private DeepLinkDialog injectDeepLinkDialog2(DeepLinkDialog instance) {
    DeepLinkDialogMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    DeepLinkDialogMembersInjector.injectPicasso(instance, picasso.get());
    DeepLinkDialogMembersInjector.injectStyleSettings(instance, appConfiguration.get());
    DeepLinkDialogMembersInjector.injectAppConfig(instance, appSettings.get());
    DeepLinkDialogMembersInjector.injectRecordPopupDisplay(instance, recordPopupDisplay.get());
    return instance;
  }

  /**
   * Sets only the user details cache on a business profile passed in; the profile itself is not
   * created here.
   */
  private BusinessProfile injectBusinessProfile2(BusinessProfile instance) {
    BusinessProfile_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  /**
   * Argument choice in these helpers follows each field's declared type, not its name. For
   * example, analyticsProvider yields a SelectionStack, and that value is what
   * injectPriceFormatter receives.
   */
  private MenuFragment injectMenuFragment2(MenuFragment instance) {
    // The base fragment member is set first, as in every fragment helper here, before the
    // subclass-specific members.
    BaseFragmentInjector.inject(instance, userDetailsProvider.get());
    MenuFragmentMembersInjector.injectSession(instance, session.get());
    MenuFragmentMembersInjector.injectPriceFormatter(instance, analyticsProvider.get());
    // analytics yields an AnalyticsTracker. That is the value passed to injectPreferences, here
    // and in the menu presenter helper.
    MenuFragmentMembersInjector.injectPreferences(instance, analytics.get());
    MenuFragmentMembersInjector.injectPicasso(instance, picasso.get());
    MenuFragmentMembersInjector.injectHelper(instance, appSettings.get());
    MenuFragmentMembersInjector.injectMenuListener(instance, appConfiguration.get());
    MenuFragmentMembersInjector.injectBasket(instance, basket.get());
    MenuFragmentMembersInjector.injectItemCache(instance, itemCache.get());
    MenuFragmentMembersInjector.injectStoreCache(instance, storeCache.get());
    MenuFragmentMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    MenuFragmentMembersInjector.injectAppStyle(instance, appStyle.get());
    MenuFragmentMembersInjector.injectUserDetails(instance, userDetailsCache.get());
    MenuFragmentMembersInjector.injectSearchResults(instance, searchResultsCache.get());
    MenuFragmentMembersInjector.injectGlobalSearch(instance, globalSearchUseCase.get());
    MenuFragmentMembersInjector.injectGlobalSearchDetails(instance, globalSearchDetailsUseCase.get());
    MenuFragmentMembersInjector.injectGetCategories(instance, getCategoriesUseCase.get());
    MenuFragmentMembersInjector.injectGetItem(instance, getItemUseCase.get());
    MenuFragmentMembersInjector.injectChangeItemQuantity(instance, changeItemQuantityUseCase.get());
    MenuFragmentMembersInjector.injectChangeLineQuantity(instance, changeLineQuantityUseCase.get());
    MenuFragmentMembersInjector.injectApplyCoupon(instance, applyCouponUseCase.get());
    MenuFragmentMembersInjector.injectNotificationAction(instance, notificationActionCache.get());
    // appDataStore2 yields a ConnectivitySubject, which is handed over as the tracker.
    MenuFragmentMembersInjector.injectTracker(instance, appDataStore2.get());
    return instance;
  }

  /**
   * tablesPresenter() is called on every injection, so each dialog gets whatever that call returns
   * rather than a value read from a stored provider field.
   */
  private TableOrderDialog injectTableOrderDialog2(TableOrderDialog instance) {
    TableOrderDialog_MembersInjector.injectPresenter(instance, tablesPresenter());
    TableOrderDialog_MembersInjector.injectPreferences(instance, sharedPreferences.get());
    TableOrderDialog_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * This target is a presenter, not a fragment, so there is no base fragment injection. It shares
   * the basket, item cache, quantity and coupon use cases with the menu and basket fragments
   * through the same provider fields.
   */
  private MenuPresenter injectMenuHelper(MenuPresenter instance) {
    MenuSheetMembersInjector.injectSession(instance, session.get());
    MenuSheetMembersInjector.injectPreferences(instance, analytics.get());
    MenuSheetMembersInjector.injectStoreCache(instance, storeCache.get());
    MenuSheetMembersInjector.injectPriceFormatter(instance, analyticsProvider.get());
    // baseFragment yields a StoreOrderHelper, which the presenter receives as its listener. The
    // basket fragment receives the same type as its subscription availability.
    MenuSheetMembersInjector.injectListener(instance, baseFragment.get());
    MenuSheetMembersInjector.injectBasket(instance, basket.get());
    MenuSheetMembersInjector.injectItemCache(instance, itemCache.get());
    MenuSheetMembersInjector.injectChangeItemQuantity(instance, changeItemQuantityUseCase.get());
    MenuSheetMembersInjector.injectChangeLineQuantity(instance, changeLineQuantityUseCase.get());
    MenuSheetMembersInjector.injectGetItem(instance, getItemUseCase.get());
    MenuSheetMembersInjector.injectGetStoreTables(instance, getStoreTablesUseCase.get());
    MenuSheetMembersInjector.injectApplyCoupon(instance, applyCouponUseCase.get());
    return instance;
  }

  /**
   * The basket fragment takes the widest set of members. Several fields here hold other types than
   * their names suggest: analyticsProvider gives the navigator a SelectionStack, and baseFragment
   * gives a StoreOrderHelper.
   */
  private BasketFragment injectBasketFragment2(BasketFragment instance) {
    BaseFragmentInjector.inject(instance, userDetailsProvider.get());
    BasketFragmentMembersInjector.injectThemeConfig(instance, appConfiguration.get());
    BasketFragmentMembersInjector.injectAnalyticsTracker(instance, analytics.get());
    BasketFragmentMembersInjector.injectBasket(instance, basket.get());
    BasketFragmentMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    BasketFragmentMembersInjector.injectStoreCache(instance, storeCache.get());
    BasketFragmentMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    BasketFragmentMembersInjector.injectMemberSummaryCache(instance, memberSummaryCache.get());
    BasketFragmentMembersInjector.injectNavigator(instance, analyticsProvider.get());
    BasketFragmentMembersInjector.injectAppConfig(instance, appSettings.get());
    BasketFragmentMembersInjector.injectNotificationActionCache(instance, notificationActionCache.get());
    BasketFragmentMembersInjector.injectItemCache(instance, itemCache.get());
    BasketFragmentMembersInjector.injectSubscriptionAvailability(instance, baseFragment.get());
    BasketFragmentMembersInjector.injectToggleSurcharge(instance, toggleSurchargeUseCase.get());
    BasketFragmentMembersInjector.injectChangeLineQuantity(instance, changeLineQuantityUseCase.get());
    BasketFragmentMembersInjector.injectPickBestStore(instance, pickBestStoreUseCase.get());
    BasketFragmentMembersInjector.injectChangeSelectedStore(instance, changeSelectedStoreUseCase.get());
    BasketFragmentMembersInjector.injectApplyCoupon(instance, applyCouponUseCase.get());
    BasketFragmentMembersInjector.injectRemoveCoupon(instance, removeCouponUseCase.get());
    BasketFragmentMembersInjector.injectRemoveRestrictedItems(instance, removeRestrictedItemsUseCase.get());
    BasketFragmentMembersInjector.injectRedeemLoyaltyPoints(instance, redeemLoyaltyPointsUseCase.get());
    BasketFragmentMembersInjector.injectRemoveLoyaltyPoints(instance, basketRemoveLoyaltyPointsProvider.get());
    BasketFragmentMembersInjector.injectGetMemberSummary(instance, memberSummaryUseCase.get());
    BasketFragmentMembersInjector.injectGetStoreTables(instance, getStoreTablesUseCase.get());
    BasketFragmentMembersInjector.injectRevertToCurrentSubscription(instance, revertSubscriptionUseCase.get());
    BasketFragmentMembersInjector.injectUpdateSubscription(instance, updateSubscriptionProvider.get());
    BasketFragmentMembersInjector.injectStoreRooms(instance, getStoreRoomsUseCase.get());
    BasketFragmentMembersInjector.injectCustomPlaces(instance, customPlacesProvider.get());
    // subCustomPlacesUseCase() is a method call on this component, unlike its neighbours. It is
    // evaluated again each time a basket fragment is injected.
    BasketFragmentMembersInjector.injectSubCustomPlaces(instance, subCustomPlacesUseCase());
    BasketFragmentMembersInjector.injectChangeTip(instance, changeTipProvider.get());
    return instance;
  }

  /**
   * The account fragment receives orders and the member summary both as caches and through the use
   * cases that fetch them.
   */
  private AccountFragment injectAccountFragment2(AccountFragment instance) {
    BaseFragmentInjector.inject(instance, userDetailsProvider.get());
    AccountFragmentInjector.injectAnalyticsTracker(instance, analytics.get());
    AccountFragmentInjector.injectAppConfig(instance, appSettings.get());
    // The SelectionStack provider, passed here under its own type name.
    AccountFragmentInjector.injectSelectionStack(instance, analyticsProvider.get());
    AccountFragmentInjector.injectOrdersCache(instance, ordersCache.get());
    AccountFragmentInjector.injectStyleSettings(instance, appConfiguration.get());
    AccountFragmentInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    AccountFragmentInjector.injectMemberSummaryCache(instance, memberSummaryCache.get());
    AccountFragmentInjector.injectMyOrdersGet(instance, myOrdersGetUseCase.get());
    AccountFragmentInjector.injectGetMemberSummary(instance, memberSummaryUseCase.get());
    AccountFragmentInjector.injectCancelSubscription(instance, cancelSubscriptionProvider.get());
    AccountFragmentInjector.injectUserLogout(instance, logoutUseCase.get());
    AccountFragmentInjector.injectBusinessProfile(instance, businessProfile.get());
    AccountFragmentInjector.injectStoreCache(instance, storeCache.get());
    AccountFragmentInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * Profile editing needs the address lookup, deletion and basket-address use cases together with
   * the member delivery address cache.
   */
  private EditMemberProfileFragment injectEditMemberProfileFragment2(
      EditMemberProfileFragment instance) {
    BaseFragmentInjector.inject(instance, userDetailsProvider.get());
    EditMemberProfileFragmentMembersInjector.injectAnalyticsTracker(instance, analytics.get());
    // The same SelectionStack provider again, under the name AppSettingsManager on the injector
    // side.
    EditMemberProfileFragmentMembersInjector.injectAppSettingsManager(instance, analyticsProvider.get());
    EditMemberProfileFragmentMembersInjector.injectOrders(instance, ordersCache.get());
    EditMemberProfileFragmentMembersInjector.injectStyleSettings(instance, appConfiguration.get());
    EditMemberProfileFragmentMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    EditMemberProfileFragmentMembersInjector.injectMemberDeliveryAddressesCache(instance, memberDeliveryAddressesCache.get());
    EditMemberProfileFragmentMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    EditMemberProfileFragmentMembersInjector.injectAppStyle(instance, appStyle.get());
    EditMemberProfileFragmentMembersInjector.injectPicasso(instance, picasso.get());
    EditMemberProfileFragmentMembersInjector.injectMyOrdersGet(instance, myOrdersGetUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectLogoutUseCase(instance, logoutUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectUpdateProfile(instance, updateProfileProvider.get());
    EditMemberProfileFragmentMembersInjector.injectGetMemberDeliveryAddresses(instance, getMemberDeliveryAddressesUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectAddressLookUp(instance, addressLookUpUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectDeleteUserAddress(instance, deleteUserAddressUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectSetBasketAddress(instance, setBasketAddressUseCase.get());
    EditMemberProfileFragmentMembersInjector.injectAppSettings(instance, appSettings.get());
    EditMemberProfileFragmentMembersInjector.injectStoreCache(instance, storeCache.get());
    // addressPresenterProvider yields a CountryProvider, and that is what the address presenter
    // member receives.
    EditMemberProfileFragmentMembersInjector.injectAddressPresenter(instance, addressPresenterProvider.get());
    EditMemberProfileFragmentMembersInjector.injectMemberData(instance, memberDataProvider.get());
    // memberProfileFragmentProvider yields an AccountDeletionController. The field's type, not its
    // name, decides this argument.
    EditMemberProfileFragmentMembersInjector.injectAccountDeletionController(instance, memberProfileFragmentProvider.get());
    return instance;
  }
}
