/*
 * Builds and holds the app's whole object graph as one AppComponent. The private constructor runs
 * initialize and then initialize2. These two methods turn the three modules into Provider fields,
 * and most fields are wrapped in DoubleCheck so each yields one shared instance per component.
 * Later wiring steps read provider fields that earlier steps set, so the order of the two calls
 * matters, and so does the order of assignments inside them. Callers get a component from Builder,
 * then pass an activity, fragment, view, adapter, presenter or use case to an inject or init
 * overload. That overload forwards to a private helper, which calls static injector setters with
 * values pulled from the fields. A few helpers build a fresh object on each call, and getters
 * expose shared instances such as AppConfig, AppStyle, BusinessProfile and StoreCache.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import androidx.lifecycle.ViewModel;
import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivityReceiver;
import com.garrevio.whitelabel.ConnectivityReceiver_MembersInjector;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.WhitelabelAppInjector;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.BaseActivityInjector;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivityMembersInjector;
import com.garrevio.whitelabel.activities.ImageDetailFragmentInjector;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.MainActivityMembersInjector;
import com.garrevio.whitelabel.activities.main.screens.locationsetup.BasketScreenFactory;
import com.garrevio.whitelabel.activities.main.screens.locationsetup.LocationSetupViewModel;
import com.garrevio.whitelabel.activities.main.screens.storeselect.StoreSelectViewModel;
import com.garrevio.whitelabel.activities.main.screens.storeselect.StoreSelectionScreenFactory;
import com.garrevio.whitelabel.activities.startactivity.HelperPresenter;
import com.garrevio.whitelabel.activities.startactivity.HelperPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.ResourceProvider;
import com.garrevio.whitelabel.activities.startactivity.ResourceProviderFactory;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivityInjector;
import com.garrevio.whitelabel.activities.startactivity.StartButtonsController;
import com.garrevio.whitelabel.activities.startactivity.StartupPresenter;
import com.garrevio.whitelabel.activities.startactivity.StartupPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.CheckoutFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.CheckoutMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListAdapter;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.FragmentMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.ActivityCacheFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.PostcodeSearchFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.ProfileMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodViewModel;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.StartScreenFactory;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.StartScreenMembersInjector;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService_MembersInjector;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragmentInjector;
import com.garrevio.whitelabel.fragments.ForgetPasswordPresenter;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.LocationRefresherInjector;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.MapFragmentInjector;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialogInjector;
import com.garrevio.whitelabel.fragments.PasswordResetFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelperInjector;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragmentInjector;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragmentInjector;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter_MembersInjector;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragment;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragmentInjector;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenter;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenterInjector;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.basket.BasketItemVH;
import com.garrevio.whitelabel.fragments.basket.BasketItemVHMembersInjector;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVH;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVHMembersInjector;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenterMembersInjector;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenter;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenterMembersInjector;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.PaymentFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.PaymentGatewayFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.address.RVCountriesAdapter;
import com.garrevio.whitelabel.fragments.checkout.address.RVCountriesAdapter_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimePresenter;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimePresenterInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.BaseTimePicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.BusinessProfileInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPickerInjector;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragmentInjector;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersBinder;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersHolder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxBinder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxHolder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceBinder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceValueHolder;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsBinder;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceBinder;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragmentInjector;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsViewHolderInjector;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragmentInjector;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler_MembersInjector;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider_MembersInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationPresenterInjector;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragmentInjector;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragmentInjector;
import com.garrevio.whitelabel.fragments.injectors.FragmentInjector;
import com.garrevio.whitelabel.fragments.injectors.WalkInLoyaltyFragment;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity_MembersInjector;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawingBuilder;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawingBuilderInjector;
import com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionController;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy_MembersInjector;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.menu.BasketItemViewHolder;
import com.garrevio.whitelabel.fragments.menu.BasketItemViewHolderInjector;
import com.garrevio.whitelabel.fragments.menu.BasketQuantityViewHolder;
import com.garrevio.whitelabel.fragments.menu.BasketQuantityViewHolderInjector;
import com.garrevio.whitelabel.fragments.menu.MenuAdapter;
import com.garrevio.whitelabel.fragments.menu.MenuAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.menu.MenuPresenter;
import com.garrevio.whitelabel.fragments.menu.MenuSheetMembersInjector;
import com.garrevio.whitelabel.fragments.menu.grid.GridFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.menu.grid.MenuItemAdapter;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragmentInjector;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragmentInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProvider;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProviderInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapter;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapterInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolderInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialogInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragmentInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolderInjector;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragment;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragmentInjector;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper_MembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTableInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderForTableInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderWithLogoInjector;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerTableMembersInjector;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialogMembersInjector;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenterMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.RealexPaymentHandler;
import com.garrevio.whitelabel.fragments.stripe.RealexPaymentHandlerMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.StripeCardScreen;
import com.garrevio.whitelabel.fragments.stripe.StripeCardScreenMembersInjector;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsFragment;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog_MembersInjector;
import com.garrevio.whitelabel.fragments.tables.presenter.TableListPresenter;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode_Factory;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion_Factory;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCGetNotificationColor;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces_Factory;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetSubCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms_Factory;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder_Factory;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip_Factory;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation_MembersInjector;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache_MembersInjector;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.BusinessProfile_MembersInjector;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.StripePaymentHandler_MembersInjector;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.util.ViewModelMapFactory;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.AutofitTextViewStyledMembersInjector;
import com.garrevio.whitelabel.views.ButtonMinus;
import com.garrevio.whitelabel.views.ButtonMinusMembersInjector;
import com.garrevio.whitelabel.views.ButtonPlus;
import com.garrevio.whitelabel.views.ButtonPlusMembersInjector;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.CustomToggleButtonInjector;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.EditTextSimpleInjector;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.FacebookShareButtonInjector;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.GrayToggleButtonInjector;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.ImageViewStyledInjector;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyledInjector;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.StyledButtonInjector;
import com.garrevio.whitelabel.views.StyledCheckBox;
import com.garrevio.whitelabel.views.StyledCheckBoxInjector;
import com.garrevio.whitelabel.views.StyledHorizontalDivider;
import com.garrevio.whitelabel.views.StyledHorizontalDividerInjector;
import com.garrevio.whitelabel.views.StyledViewInjector;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewStyledInjector;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.garrevio.whitelabel.views.TextViewTwoLabelsInjector;
import com.garrevio.whitelabel.views.TintableImageView;
import com.garrevio.whitelabel.views.TintableImageViewInjector;
import com.garrevio.whitelabel.views.WebViewDialog;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;
import com.garrevio.whitelabel.youmesushistyling.YouMeSushiStylingScreen;
import com.garrevio.whitelabel.youmesushistyling.YouMeSushiStylingScreenInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEvents;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragmentInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStoreInjector;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesServiceInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialogInjector;
import com.garrevio.whitelabel.fragments.permissions.PermissionsResultHandler;
import com.garrevio.whitelabel.fragments.permissions.PermissionsResultHandlerInjector;
import com.garrevio.whitelabel.preferences.OrderFlags;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverStatusTracker;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragmentInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import java.util.Map;
import com.garrevio.whitelabel.activities.startactivity.StartButtonsControllerInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetectorInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCacheInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdaterInjector;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Every Provider field is written only inside initialize and initialize2, which the constructor
 * runs once, and is only read afterwards. The inject helpers therefore always read a fully wired
 * graph. Each DoubleCheck-wrapped field hands every caller of this component the same instance.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * ItemCache is built from the store cache and the basket, so in initialize it is assigned only
   * after both. MainActivity, the menu and item screens, the four start-screen view models and
   * several use cases all receive this one instance.
   */
  private Provider<ItemCache> itemCacheProvider;
  /**
   * Its only consumer in this class is MainActivity, where this FeatureFlags value fills the slot
   * that injectSessionManager sets.
   */
  private Provider<FeatureFlags> featureFlagsProvider;
  /**
   * Memoized UCGetBusinessProfile. MainActivity and LocationRefresher get it eagerly, and
   * StartupPresenter gets it through a Lazy.
   */
  private Provider<UCGetBusinessProfile> getBusinessProfileProvider;
  /**
   * Memoized UCUserSetLocation. It is passed into the LocationSetup, StoreSelect, OrderMethod and
   * StoreList view-model factories as well as to screens and presenters, so it must be assigned
   * before those factories are created.
   */
  private Provider<UCUserSetLocation> userSetLocationProvider;
  private Provider<UCBasketClear> basketClearProvider;
  private Provider<UCBasketGet> basketGetProvider;
  /**
   * FCM registration use case. MainActivity and StartupPresenter take it only through a Lazy, so
   * it is built on their first get(). MyFirebaseMessagingService reads it eagerly at injection.
   */
  private Provider<UCUserRegisterFCM> userRegisterFcmProvider;
  private Provider<UCUserGetMemberSummary> userGetMemberSummaryProvider;
  /**
   * MemberSummaryCache shared by MainActivity, the basket, account and refer-a-friend screens, the
   * verification code use case and UCUserGetMemberSummary. Any state it holds is common to all of
   * them within this component.
   */
  private Provider<MemberSummaryCache> memberSummaryCacheProvider;
  /**
   * NotificationActionCache handed to DeepLinkHandler, MainActivity, MenuFragment, BasketFragment
   * and the notification and campaign use cases. All of them hold the same object.
   */
  private Provider<NotificationActionCache> notificationActionCacheProvider;
  private Provider<UCMyOrdersGet> myOrdersGetProvider;
  /**
   * OrdersCache from the AppModule. Order use cases, payment screens, account screens and
   * driver-location code all share this one instance.
   */
  private Provider<OrdersCache> ordersCacheProvider;
  /**
   * This is the com.garrevio.whitelabel.AnalyticsTracker, built from the app and the business
   * profile. A different type with the same simple name, from the util package, is kept in
   * segmentationAnalyticsProvider.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<UCUserChangeSelectedStore> userChangeSelectedStoreProvider;
  private Provider<UCUserPickBestStore> userPickBestStoreProvider;
  private Provider<UCComingSoonSubmission> comingSoonSubmissionProvider;
  private Provider<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider;
  /**
   * Session-restore use case. StartupPresenter receives it through a Lazy and DriverActivity
   * receives it eagerly.
   */
  private Provider<UCRestoreSession> restoreSessionProvider;
  private Provider<UCItemGetCategories> itemGetCategoriesProvider;
  private Provider<UCGalleryGet> galleryGetProvider;
  private Provider<UCGetVersionUrl> getVersionUrlProvider;
  /**
   * Built from the WhitelabelApp. The styled text views, buttons, check boxes and toggles,
   * CarouselDialog and the appStyle slot of StartupPresenter all read this one BrewdogStyle.
   */
  private Provider<BrewdogStyle> brewdogStyleProvider;
  private Provider<UCGetNotificationAction> getNotificationActionProvider;
  /**
   * One DismissedCampaignProvider instance goes to DeepLinkHandler, UCUserSetLocation and
   * UCGetLocationMatchingCampaign.
   */
  private Provider<DismissedCampaignProvider> dismissedCampaignProviderProvider;
  private Provider<UCSubmitStoreReview> submitStoreReviewProvider;
  /**
   * Memoized provider that is read only through the view-model map, so every request for
   * LocationSetupViewModel from this component returns one object.
   */
  private Provider<LocationSetupViewModel> locationSetupViewModelProvider;
  private Provider<StoreSelectViewModel> storeSelectViewModelProvider;
  private Provider<ResourceProvider> resourceProviderProvider;
  /**
   * Bare StartScreenFactory result with no memoization. Nothing calls it directly; it is wrapped
   * by the binding field below before it enters the map.
   */
  private Provider<OrderMethodViewModel> orderMethodViewModelProvider;
  /**
   * DoubleCheck wrapper around orderMethodViewModelProvider, typed as Provider<ViewModel> so it
   * can go straight into the view-model map.
   */
  private Provider<ViewModel> orderMethodViewModelBindingProvider;
  /**
   * Built by UCGetSSSPosBusinessBumpTimes_Factory from UseCaseDependencies alone. Its only
   * consumer is the StoreListViewModel factory.
   */
  private Provider<UCGetSSSPosBusinessBumpTimes> getSssPosBusinessBumpTimesProvider;
  /**
   * Bare CheckoutFactory result, left unmemoized; the binding field below wraps it for the map.
   */
  private Provider<StoreListViewModel> storeListViewModelProvider;
  /**
   * Memoized, map-ready view of storeListViewModelProvider. It makes the map return one
   * StoreListViewModel per component.
   */
  private Provider<ViewModel> storeListViewModelBindingProvider;
  private Provider<GdkHomeViewModel> gdkHomeViewModelProvider;
  /**
   * Provider of the class-to-provider map. ViewModelMapFactory consumes it, and no other code in
   * this class reads it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMapProvider;
  /**
   * One ViewModelFactory per component. It reaches most fragments through BaseFragmentInjector. It
   * reaches OrderMethodFragment and StoreListFragment through their injectSession slots, and
   * GdkHomeFragment through two slots.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * SearchResultsCache shared by MenuFragment, MenuAdapter, MenuItemAdapter and UCGlobalSearch, so
   * search results stored by the use case sit in the same object the adapters hold.
   */
  private Provider<SearchResultsCache> searchResultsCacheProvider;
  private Provider<UCGlobalSearch> globalSearchProvider;
  private Provider<UCGetGlobalSearchDetails> getGlobalSearchDetailsProvider;
  private Provider<UCItemGetItem> itemGetItemProvider;
  private Provider<UCBasketChangeItemQuantity> basketChangeItemQuantityProvider;
  private Provider<UCBasketChangeLineQuantity> basketChangeLineQuantityProvider;
  private Provider<UCBasketApplyCoupon> basketApplyCouponProvider;
  /**
   * Store-tables use case. It is used by tablesPresenter(), MenuPresenter and BasketFragment.
   */
  private Provider<UCGetStoreTables> getStoreTablesProvider;
  /**
   * Select-table use case. Its only consumer is the TableListPresenter that tablesPresenter()
   * builds.
   */
  private Provider<UCSelectTable> selectTableProvider;
  private Provider<UCBasketToggleSurcharge> basketToggleSurchargeProvider;
  private Provider<UCBasketRemoveCoupon> basketRemoveCouponProvider;
  private Provider<UCBasketRemoveRestrictedItems> basketRemoveRestrictedItemsProvider;
  private Provider<UCBasketRedeemLoyaltyPoints> basketRedeemLoyaltyPointsProvider;
  private Provider<UCBasketRemoveLoyaltyPoints> basketRemoveLoyaltyPointsProvider;
  /**
   * Assigned in initialize2. BasketFragment is its consumer in this class, together with the
   * update-subscription use case.
   */
  private Provider<UCRevertToCurrentSubscription> revertToCurrentSubscriptionProvider;
  private Provider<UCRequestVerificationCode> requestVerificationCodeProvider;
  private Provider<UCCheckMobileVerificationCode> checkMobileVerificationCodeProvider;
  private Provider<UCGetLocationMatchingCampaign> getLocationMatchingCampaignProvider;
  /**
   * DBHelper built from the app. DismissedCampaignProvider, PendingUpdateStore, EnRouteOrderCache
   * and both app-style use cases receive this same helper.
   */
  private Provider<DBHelper> dbHelperProvider;
  private Provider<UCSetDriverTip> setDriverTipProvider;
  /**
   * DriverOrdersCache shared across the driver flow: DriverActivity, both driver fragments, the
   * styling screen, EnRouteDetector, DriverOrderUpdater and the driver use cases.
   */
  private Provider<DriverOrdersCache> driverOrdersCacheProvider;
  /**
   * Built by DriverFragmentStateFactory from the AppModule. DriverActivity is its only recipient,
   * through the injectDriverFragment slot.
   */
  private Provider<DriverStatusTracker> driverStatusTrackerProvider;
  /**
   * DriverEvents from the AppModule. MyOrdersFragment is its only recipient in this class.
   */
  private Provider<DriverEvents> driverEventsProvider;
  /**
   * Memoized PendingUpdateStore handed to DriverOrderUpdater. The inject(PendingUpdateStore) entry
   * point separately fills an instance with its DBHelper.
   */
  private Provider<PendingUpdateStore> pendingUpdateStoreProvider;
  /**
   * OrderFlags built from the app. Only OrderCompleteFragment receives it.
   */
  private Provider<OrderFlags> orderFlagsProvider;
  private Provider<UCGetDriverOrders> getDriverOrdersProvider;
  /**
   * Memoized DriverOrderUpdater. It goes to DriverActivity through the injectUnassignedOrders slot
   * and to DriverOrderListFragment.
   */
  private Provider<DriverOrderUpdater> driverOrderUpdaterProvider;
  /**
   * Memoized EnRouteDetector. DriverActivity, LocationUpdatesService and UCUpdateDriverLocation
   * all get the same detector.
   */
  private Provider<EnRouteDetector> enRouteDetectorProvider;
  private Provider<UCUpdateDriverLocation> updateDriverLocationProvider;
  private Provider<UCUpdateDriverOrder> updateDriverOrderProvider;
  /**
   * Logout use case shared by the account, profile, payment-card, address and order screens and
   * the driver order list. StartButtonsController takes it through a Lazy.
   */
  private Provider<UCUserLogout> userLogoutProvider;
  private Provider<UCEndDriverShift> endDriverShiftProvider;
  /**
   * Built with the app. UCRestoreSession and UCUserLogin both receive this cache.
   */
  private Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;
  private Provider<DriverLocationUpdatesCache> driverLocationUpdatesCacheProvider;
  private Provider<OrderStatusCache> orderStatusCacheProvider;
  private Provider<EnRouteOrderCache> enRouteOrderCacheProvider;
  /**
   * Login use case for LoginForCheckoutFragment and LoginForAccountFragment.
   * StartButtonsController takes it lazily.
   */
  private Provider<UCUserLogin> userLoginProvider;
  /**
   * GalleryData shared by ImageDetailActivity, both gallery fragments and UCGalleryGet.
   */
  private Provider<GalleryData> galleryDataProvider;
  private Provider<UCGetHelpSlides> getHelpSlidesProvider;
  private Provider<UCRecordPopupDisplay> recordPopupDisplayProvider;
  /**
   * First provider assigned in initialize. The app, MainActivity, StartupPresenter, order-complete
   * and payment screens, several use cases and AccountDeletionController all share it.
   */
  private Provider<DeliveryLocationCache> deliveryLocationCacheProvider;
  private Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider;
  private Provider<UCSquareAddCard> squareAddCardProvider;
  private Provider<UCSquareDeleteCard> squareDeleteCardProvider;
  private Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider;
  private Provider<UCRealexAddCard> realexAddCardProvider;
  private Provider<UCUpdateUserAddress> updateUserAddressProvider;
  private Provider<UCCreateSourceOrder> createSourceOrderProvider;
  /**
   * Prep-time use case built by its own _Factory from UseCaseDependencies. OrderTimeFragment is
   * its only consumer.
   */
  private Provider<UCGetOrderPrepTime> getOrderPrepTimeProvider;
  /**
   * Delivery-estimate use case that also needs the business profile, store cache and basket
   * user-details cache. OrderTimeFragment is its only consumer.
   */
  private Provider<UCGetUberDeliveryEstimate> getUberDeliveryEstimateProvider;
  private Provider<UCGetStoreTimeSlots> getStoreTimeSlotsProvider;
  private Provider<UCUserPasswordReset> userPasswordResetProvider;
  private Provider<UCBasketRemoveLine> basketRemoveLineProvider;
  private Provider<UCGetQrCodeForOrder> getQrCodeForOrderProvider;
  private Provider<UCGetPastOrder> getPastOrderProvider;
  private Provider<UCMyOrdersRepeatOrder> myOrdersRepeatOrderProvider;
  /**
   * SubscriptionHolidaysCache shared by the three holiday use cases and
   * SubscriptionHolidaysFragment.
   */
  private Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;
  private Provider<UCGetSubscriptionHolidays> getSubscriptionHolidaysProvider;
  private Provider<UCAddSubscriptionHoliday> addSubscriptionHolidayProvider;
  private Provider<UCDeleteSubscriptionHoliday> deleteSubscriptionHolidayProvider;
  private Provider<UCUserSendPasswordResetCode> userSendPasswordResetCodeProvider;
  private Provider<UCFacebookShare> facebookShareProvider;
  private Provider<UCAppStyleGet> appStyleGetProvider;
  /**
   * PaymentsMethodsCache handed to the Stripe source, Stripe payment-method and setup-intent use
   * cases.
   */
  private Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;
  private Provider<UCGetSubscriptions> getSubscriptionsProvider;
  private Provider<UCCancelStripeSubscription> cancelStripeSubscriptionProvider;
  private Provider<UCUpdateSubscription> updateSubscriptionProvider;
  private Provider<UCGetStoreRooms> getStoreRoomsProvider;
  private Provider<UCGetCustomPlaces> getCustomPlacesProvider;
  private Provider<UCChangeTip> changeTipProvider;
  private Provider<UCCancelSubscription> cancelSubscriptionProvider;
  /**
   * MemberDeliveryAddressesCache shared by the profile, address-list, address-update and
   * delivery-address screens and UCGetMemberDeliveryAddresses.
   */
  private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCacheProvider;
  private Provider<UCUpdateProfile> updateProfileProvider;
  private Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesProvider;
  private Provider<UCAddressLookUp> addressLookUpProvider;
  private Provider<UCDeleteUserAddress> deleteUserAddressProvider;
  private Provider<UCBasketSetAddress> basketSetAddressProvider;
  /**
   * Built in initialize2 from the AppModule. The profile, Stripe card, user-details and
   * country-list code all share this one CountryProvider.
   */
  private Provider<CountryProvider> countryProviderProvider;
  /**
   * Left unmemoized, so each get() goes back to GeocoderWrapperFactory. StoreListFragment reads it
   * eagerly and LocationFinderPresenter reads it through a Lazy. DeliveryAddressFragment bypasses
   * it by calling provideGeocoderWrapper().
   */
  private Provider<GeocoderWrapper> geocoderWrapperProvider;
  private Provider<UCTriggerAccountDeletion> triggerAccountDeletionProvider;
  private Provider<UCSubmitAccountDeletionCode> submitAccountDeletionCodeProvider;
  /**
   * Built from the two account-deletion use cases and three caches. EditMemberProfileFragment is
   * its only recipient.
   */
  private Provider<AccountDeletionController> accountDeletionControllerProvider;
  private Provider<UCGetStripeCustomer> getStripeCustomerProvider;
  private Provider<UCGetRealexCards> getRealexCardsProvider;
  private Provider<UCOrderVerifyPayment> orderVerifyPaymentProvider;
  private Provider<UCGetSquareCards> getSquareCardsProvider;
  /**
   * Not wrapped in DoubleCheck. Its one consumer here is the SubscriptionManager factory, whose
   * own result is memoized.
   */
  private Provider<UCCreateStripeSubscription> createStripeSubscriptionProvider;
  /**
   * StripePaymentHandler from the AppModule. SelectPaymentCardFragment,
   * CardPaymentCheckoutFragment and StripeCardScreen get this same handler.
   */
  private Provider<StripePaymentHandler> stripePaymentHandlerProvider;
  /**
   * Memoized SubscriptionManager, built from seven providers in initialize2. The Stripe card,
   * payment and checkout screens and StripePaymentHandler share it.
   */
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<UCUpdateStripeSource> updateStripeSourceProvider;
  private Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;
  private Provider<UCRealexDeleteCard> realexDeleteCardProvider;
  /**
   * One ConnectivitySubject for UseCaseDependencies, the app, every BaseActivity subclass,
   * StartupPresenter, MenuFragment, ConnectivityReceiver and DriverOrderUpdater.
   */
  private Provider<ConnectivitySubject> connectivitySubjectProvider;
  private Provider<UCReactivateStripeSubscription> reactivateStripeSubscriptionProvider;
  /**
   * Gson comes from the NetworkModule. The Api factory and UseCaseDependencies both receive this
   * one instance.
   */
  private Provider<Gson> gsonProvider;
  /**
   * The Application object as a provider. It is assigned before every factory in initialize that
   * takes a Context-like argument, because those factories capture the field's value when they are
   * created.
   */
  private Provider<WhitelabelApp> whitelabelAppProvider;
  /**
   * One OkHttpClient shared by the Api and Picasso.
   */
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * AppConfig built from the app. It is exposed by getConfig() and passed into the Api,
   * UseCaseDependencies, StoreCache and Basket factories, so it is assigned early.
   */
  private Provider<AppConfig> appConfigProvider;
  /**
   * Assembled from Gson, OkHttpClient and AppConfig. Its only direct consumer here is
   * UseCaseDependencies, so use cases reach the network through that bundle.
   */
  private Provider<Api> apiProvider;
  /**
   * Typed on BaseActivity. The same registry goes to every BaseActivity subclass,
   * MyFirebaseMessagingService, DeliveryLocationCache, SubscriptionManager and
   * UseCaseDependencies, and activityRegistry() returns it.
   */
  private Provider<ActivityRegistry<BaseActivity>> activityRegistryProvider;
  /**
   * SharedPreferences from the app. Session and UserDetailsCache are built on it, and MainActivity
   * and TableOrderDialog also receive it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Built from SharedPreferences. Basket use cases, MenuFragment, MenuPresenter and
   * RealexPaymentFragment get it directly, and UseCaseDependencies carries it too.
   */
  private Provider<Session> sessionProvider;
  /**
   * ConnectivityManager from the AppModule. Its only consumer here is UseCaseDependencies.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;
  /**
   * Bundles connectivity, Api, Gson, activity registry, AppConfig, Session and
   * ConnectivityManager. Nearly every use-case provider is created from this one object, so it
   * must be assigned before them.
   */
  private Provider<UseCaseDependencies> useCaseDependenciesProvider;

// Dependency graph of the app: holds the providers and wires them together.
  private Provider<UCGetDriverLocationForOrder> getDriverLocationForOrderProvider;
  /**
   * LocationRefresher from the AppModule. WhitelabelApp, MainActivity through its
   * injectOrderPauseState slot and StartupPresenter through its injectSessionStateSource slot
   * share this instance.
   */
  private Provider<LocationRefresher> locationRefresherProvider;
  /**
   * SelectionStack built from the app. It is injected under many slot names, such as progress
   * controller, price formatter, preferences, app settings and tracker, and each of those slots
   * receives this same object.
   */
  private Provider<SelectionStack> selectionStackProvider;
  /**
   * Facebook CallbackManager from FacebookFactory. Every BaseActivity subclass, MainActivity a
   * second time, and the two login fragments receive the one instance.
   */
  private Provider<CallbackManager> callbackManagerProvider;
  /**
   * Picasso built from the NetworkModule with the app and the shared OkHttpClient.
   */
  private Provider<Picasso> picassoProvider;
  /**
   * AppStyle from the AppModule, returned by both getAppStyle() and getStyleRepository().
   * StyleSettings is built on top of it.
   */
  private Provider<AppStyle> appStyleProvider;
  /**
   * Built from the app and the AppStyle, so appStyleProvider is assigned first. Like the
   * SelectionStack, it fills slots with many different names.
   */
  private Provider<StyleSettings> styleSettingsProvider;
  /**
   * The most widely injected binding. It is built from the AppModule alone, and every consumer
   * receives the same BusinessProfile.
   */
  private Provider<BusinessProfile> businessProfileProvider;
  /**
   * UserDetailsCache built from SharedPreferences, so sharedPreferencesProvider must be assigned
   * first.
   */
  private Provider<UserDetailsCache> userDetailsCacheProvider;
  /**
   * StoreCache built from AppConfig and BusinessProfile, which are both assigned above it.
   */
  private Provider<StoreCache> storeCacheProvider;
  /**
   * Basket-side user details. It is a Basket dependency, so it is assigned before basketProvider.
   */
  private Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;
  /**
   * StoreOrderHelper from the AppModule alone. It is also a Basket dependency and is injected
   * under slot names such as navigator, listener and fragment host.
   */
  private Provider<StoreOrderHelper> storeOrderHelperProvider;
  /**
   * Basket singleton. Screens, adapters, view holders and most basket and order use cases hold
   * this one object, so a change made through any of them is visible to all.
   */
  private Provider<Basket> basketProvider;
  /**
   * The only module kept after construction. provideGeocoderWrapper needs it whenever
   * DeliveryAddressFragment is injected.
   */
  private final AppModule appModule;

  /**
   * Private so that components come only from Builder.build(), which has already rejected a
   * missing AppModule. The NetworkModule arrives under the parameter name appModule2.
   */
  private AppComponentImpl(
      UseCaseModule useCaseModule, NetworkModule appModule2, AppModule appModule) {
    this.appModule = appModule;

    // initialize must run before initialize2. The second batch passes along
    // useCaseDependenciesProvider, basketProvider, businessProfileProvider and other fields set in
    // the first. A factory created while those fields were still null would capture null and fail
    // on its first get().
    initialize(useCaseModule, appModule2, appModule);
    initialize2(useCaseModule, appModule2, appModule);
  }

  /**
   * Entry point for callers. Each Builder builds its own component, so two components never share
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new TableListPresenter on every call and passes the two memoized table use cases
   * through its constructor. injectTableOrderDialog2 is the only caller, so each injected dialog
   * gets its own presenter over shared use cases.
   */
  private TableListPresenter tablesPresenter() {
    return new TableListPresenter(getStoreTablesProvider.get(), selectTableProvider.get());
  }

  /**
   * Not backed by a provider field. Each call constructs a new UCGetSubCustomPlaces over the
   * shared UseCaseDependencies, and injectBasketFragment2 is its only caller here.
   */
  private UCGetSubCustomPlaces subCustomPlacesUseCase() {
    return new UCGetSubCustomPlaces(useCaseDependenciesProvider.get());
  }

  /**
   * Builds a fresh UCConfirmPayPalPayment on every call from the shared UseCaseDependencies.
   * injectPaymentGatewayFragment is its only caller, and init(UCConfirmPayPalPayment) adds
   * nothing.
   */
  private UCConfirmPayPalPayment confirmPayPalPaymentUseCase() {
    return new UCConfirmPayPalPayment(useCaseDependenciesProvider.get());
  }

  /**
   * Calls the static GeocoderWrapperFactory.provide with the stored AppModule and the shared app
   * on every call, with no caching in this class. This is why the constructor keeps appModule in a
   * field.
   */
  private GeocoderWrapper provideGeocoderWrapper() {
    return GeocoderWrapperFactory.provide(appModule, whitelabelAppProvider.get());
  }

  /**
   * A new UCCreateStripeSubscription per call, used only by injectStripePaymentHandler.
   * SubscriptionManager gets its copy through createStripeSubscriptionProvider instead.
   */
  private UCCreateStripeSubscription createStripeSubscriptionUseCase() {
    return new UCCreateStripeSubscription(useCaseDependenciesProvider.get());
  }

  /**
   * Builds a new StoreListAdapter for each StoreListFragment injection. It takes the memoized
   * AppStyle, AppConfig and BusinessProfile through its constructor.
   */
  private StoreListAdapter storeListAdapter() {
    return new StoreListAdapter(appStyleProvider.get(), appConfigProvider.get(), businessProfileProvider.get());
  }

  /**
   * First wiring pass, covering infrastructure, caches, many use cases and the view-model map.
   * Each assignment reads only fields assigned above it, so moving a line above one of its inputs
   * would hand a null into a factory. The unchecked suppression covers the raw Provider casts made
   * for the map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final UseCaseModule useCaseModule,
      final NetworkModule appModule2,
      final AppModule appModule) {
    // Assigned first. Nothing later in this pass takes it as an argument; it only has to exist
    // before any inject helper runs and before initialize2 builds AccountDeletionController.
    this.deliveryLocationCacheProvider =
        DoubleCheck.provider(DeliveryLocationCacheFactory.create(appModule));
    // The same subject goes into UseCaseDependencies below and straight into activities and
    // presenters, so all of them hold one connectivity source.
    this.connectivitySubjectProvider = DoubleCheck.provider(ConnectivitySubjectFactory.create(appModule));
    // Gson is built from the NetworkModule, which the parameter appModule2 holds.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModule2));
    // Placed before the OkHttpClient, AppConfig, SharedPreferences and other factories that
    // receive whitelabelAppProvider. Each of them captures the field's value at creation.
    this.whitelabelAppProvider = DoubleCheck.provider(AppFactory.create(appModule));
    // OkHttpClient needs the app, hence its position right after it. Api and Picasso both reuse
    // it.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule2, whitelabelAppProvider));
    // AppConfig must precede the Api, UseCaseDependencies, StoreCache and Basket factories that
    // take it.
    this.appConfigProvider = DoubleCheck.provider(AppSettingsFactory.create(appModule, whitelabelAppProvider));
    // Combines the three providers above. DoubleCheck means one Api is built, on the first get(),
    // which happens when UseCaseDependencies is first resolved.
    this.apiProvider =
        DoubleCheck.provider(ApiFactory.create(appModule2, gsonProvider, okHttpClientProvider, appConfigProvider));
    // ActivityRegistry needs only the AppModule. It precedes UseCaseDependencies, which takes it.
    this.activityRegistryProvider = DoubleCheck.provider(ActivityRegistryFactory.create(appModule));
    // SharedPreferences from the app. Session and UserDetailsCache are both built on it below.
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule, whitelabelAppProvider));
    // Session depends on SharedPreferences, so this line cannot move above the previous one.
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(appModule, sharedPreferencesProvider));
    this.connectivityManagerProvider =
        DoubleCheck.provider(ConnectivityManagerFactory.create(appModule));
    // All eight inputs are assigned above. Every use-case provider in both batches is created from
    // this bundle, so it has to exist before the first of them.
    this.useCaseDependenciesProvider =
        DoubleCheck.provider(
            UseCaseDependenciesFactory.create(
                appModule,
                connectivitySubjectProvider,
                apiProvider,
                gsonProvider,
                activityRegistryProvider,
                appConfigProvider,
                sessionProvider,
                connectivityManagerProvider));
    // The driver-location use case is wired in this early block, ahead of the other use cases. The
    // app, MainActivity, StartupPresenter, the messaging service and the order screens receive it.
    this.getDriverLocationForOrderProvider =
        DoubleCheck.provider(DriverLocationForOrderProvider.create(useCaseModule, useCaseDependenciesProvider));
    // LocationRefresher from the AppModule alone.
    this.locationRefresherProvider = DoubleCheck.provider(LocationRefresherFactory.create(appModule));
    // SelectionStack from the app. It comes before the StartScreenFactory call that takes it.
    this.selectionStackProvider =
        DoubleCheck.provider(SelectionStackFactory.create(appModule, whitelabelAppProvider));
    // FacebookFactory supplies the CallbackManager that BaseActivity and the login fragments
    // share.
    this.callbackManagerProvider = DoubleCheck.provider(FacebookFactory.create(appModule));
    // Picasso reuses the shared OkHttpClient, so image loading and API calls share one HTTP
    // client.
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(appModule2, whitelabelAppProvider, okHttpClientProvider));
    this.appStyleProvider = DoubleCheck.provider(AppStyleFactory.create(appModule));
    // StyleSettings needs the AppStyle assigned on the previous line.
    this.styleSettingsProvider =
        DoubleCheck.provider(AppDependencyFactory.create(appModule, whitelabelAppProvider, appStyleProvider));
    // BusinessProfile has no inputs but the AppModule. StoreCache, the analytics tracker and many
    // later factories take it.
    this.businessProfileProvider = DoubleCheck.provider(BusinessProfileFactory.create(appModule));
    this.userDetailsCacheProvider = DoubleCheck.provider(UserDetailsCacheFactory.create(appModule, sharedPreferencesProvider));
    // StoreCache needs AppConfig and BusinessProfile, both assigned above.
    this.storeCacheProvider =
        DoubleCheck.provider(StoreCacheFactory.create(appModule, appConfigProvider, businessProfileProvider));
    // Basket-side user details, built before the Basket that takes it.
    this.basketUserDetailsCacheProvider = DoubleCheck.provider(BasketUserDetailsCacheFactory.create(appModule));
    this.storeOrderHelperProvider = DoubleCheck.provider(StoreOrderHelperFactory.create(appModule));
    // Basket takes the four providers assigned just above it. Because of DoubleCheck, all screens
    // and use cases share one basket.
    this.basketProvider =
        DoubleCheck.provider(
            BasketFactory.create(
                appModule, basketUserDetailsCacheProvider, storeCacheProvider, storeOrderHelperProvider, appConfigProvider));
    // ItemCache needs both the StoreCache and the Basket, so it follows them.
    this.itemCacheProvider =
        DoubleCheck.provider(ItemCacheFactory.create(appModule, storeCacheProvider, basketProvider));
    this.featureFlagsProvider = DoubleCheck.provider(FeatureFlagsFactory.create(appModule));
    // OrderFlags from the app. Only OrderCompleteFragment reads it.
    this.orderFlagsProvider = DoubleCheck.provider(OrderFlagsFactory.create(appModule, whitelabelAppProvider));
    // Use cases from here on mostly follow one pattern: a UseCaseModule factory fed with
    // useCaseDependenciesProvider and wrapped in DoubleCheck, so each use case is a singleton of
    // this component. Their remaining members are set by the matching inject or init overload
    // whenever something calls it.
    this.getBusinessProfileProvider = DoubleCheck.provider(BusinessProfileUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.userSetLocationProvider = DoubleCheck.provider(SetLocationUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.basketClearProvider = DoubleCheck.provider(BasketClearUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.basketGetProvider = DoubleCheck.provider(BasketGetUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.userRegisterFcmProvider = DoubleCheck.provider(RegisterFcmUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.userGetMemberSummaryProvider = DoubleCheck.provider(MemberSummaryUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    // MemberSummaryCache from the AppModule alone.
    this.memberSummaryCacheProvider = DoubleCheck.provider(MemberSummaryCacheFactory.create(appModule));
    this.notificationActionCacheProvider = DoubleCheck.provider(NotificationActionCacheFactory.create(appModule));
    // Orders use case. MainActivity, StartupPresenter, the messaging service, account and order
    // screens all receive the same instance.
    this.myOrdersGetProvider =
        DoubleCheck.provider(MyOrdersGetProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.ordersCacheProvider =
        DoubleCheck.provider(OrdersCacheFactory.create(appModule));
    // AnalyticsTracker from the app and the business profile. It precedes the two screen factories
    // below that take it.
    this.analyticsTrackerProvider =
        DoubleCheck.provider(
            AnalyticsTrackerFactory.create(appModule, whitelabelAppProvider, businessProfileProvider));
    // Change-store use case. It is assigned before the StoreSelect, OrderMethod and StoreList
    // factories that take it.
    this.userChangeSelectedStoreProvider =
        DoubleCheck.provider(
            ChangeSelectedStoreUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Pick-best-store use case. StoreSelectViewModel needs it, so it sits above that factory.
    this.userPickBestStoreProvider = DoubleCheck.provider(PickBestStoreUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.comingSoonSubmissionProvider = DoubleCheck.provider(ComingSoonSubmissionUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.appStyleCheckUpdateProvider = DoubleCheck.provider(AppStyleCheckUpdateUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.restoreSessionProvider = DoubleCheck.provider(RestoreSessionUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.itemGetCategoriesProvider = DoubleCheck.provider(ItemCategoriesProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.galleryGetProvider =
        DoubleCheck.provider(GalleryGetProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.getVersionUrlProvider =
        DoubleCheck.provider(VersionUrlProvider.create(useCaseModule, useCaseDependenciesProvider));
    // BrewdogStyle from the app. Styled views and StartupPresenter read it.
    this.brewdogStyleProvider = DoubleCheck.provider(BrewdogStyleFactory.create(appModule, whitelabelAppProvider));
    // No DoubleCheck here, unlike its neighbours. The LocationSetup and StoreSelect factories
    // receive the raw factory and may obtain more than one wrapper.
    this.geocoderWrapperProvider = GeocoderWrapperFactory.create(appModule, whitelabelAppProvider);
    this.getNotificationActionProvider = DoubleCheck.provider(NotificationActionProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.dismissedCampaignProviderProvider = DoubleCheck.provider(DismissedCampaignFactory.create(appModule));
    this.submitStoreReviewProvider = DoubleCheck.provider(SubmitStoreReviewUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.requestVerificationCodeProvider = DoubleCheck.provider(VerificationCodeRequestProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.checkMobileVerificationCodeProvider = DoubleCheck.provider(CheckMobileVerificationCodeProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.getLocationMatchingCampaignProvider = DoubleCheck.provider(LocationMatchingCampaignProvider.create(useCaseModule, useCaseDependenciesProvider));
    // DBHelper from the app, shared by every persistent store and style use case injected here.
    this.dbHelperProvider = DoubleCheck.provider(DBHelperFactory.create(appModule, whitelabelAppProvider));
    this.setDriverTipProvider = DoubleCheck.provider(SetDriverTipUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Driver-side singletons from here to the pending-update store depend only on the AppModule,
    // except the use cases, which take UseCaseDependencies.
    this.driverOrdersCacheProvider = DoubleCheck.provider(DriverOrdersCacheFactory.create(appModule));
    this.driverStatusTrackerProvider = DoubleCheck.provider(DriverFragmentStateFactory.create(appModule));
    this.driverEventsProvider = DoubleCheck.provider(DriverEventsFactory.create(appModule));
    this.getDriverOrdersProvider = DoubleCheck.provider(GetDriverOrdersUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.driverOrderUpdaterProvider = DoubleCheck.provider(DriverOrderUpdaterFactory.create(appModule));
    this.enRouteDetectorProvider = DoubleCheck.provider(EnRouteDetectorFactory.create(appModule));
    this.updateDriverLocationProvider = DoubleCheck.provider(UpdateDriverLocationProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.updateDriverOrderProvider = DoubleCheck.provider(UpdateDriverOrderProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.userLogoutProvider = DoubleCheck.provider(LogoutUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.endDriverShiftProvider = DoubleCheck.provider(EndDriverShiftProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Driver app settings need the app. UCRestoreSession and UCUserLogin receive this cache.
    this.driverAppSettingsCacheProvider = DoubleCheck.provider(DriverAppSettingsCacheFactory.create(appModule, whitelabelAppProvider));
    this.driverLocationUpdatesCacheProvider = DoubleCheck.provider(DriverLocationUpdatesCacheFactory.create(appModule));
    this.enRouteOrderCacheProvider = DoubleCheck.provider(EnRouteOrderCacheFactory.create(appModule));
    this.pendingUpdateStoreProvider = DoubleCheck.provider(PendingUpdateStoreFactory.create(appModule));
    this.userLoginProvider = DoubleCheck.provider(LoginUseCaseProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.galleryDataProvider = DoubleCheck.provider(GalleryDataFactory.create(appModule));
    this.getHelpSlidesProvider = DoubleCheck.provider(GetHelpSlidesProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.recordPopupDisplayProvider = DoubleCheck.provider(RecordPopupDisplayProvider.create(useCaseModule, useCaseDependenciesProvider));
    // BasketScreenFactory receives eleven providers, all assigned above. DoubleCheck makes one
    // LocationSetupViewModel per component, and the map below returns it for every request of that
    // class.
    this.locationSetupViewModelProvider = DoubleCheck.provider(BasketScreenFactory.create(
        geocoderWrapperProvider,
        analyticsTrackerProvider,
        storeCacheProvider,
        userSetLocationProvider,
        userDetailsCacheProvider,
        businessProfileProvider,
        storeOrderHelperProvider,
        basketGetProvider,
        basketProvider,
        basketClearProvider,
        itemCacheProvider));
    // StoreSelectionScreenFactory takes thirteen providers, including the unmemoized geocoder. The
    // DoubleCheck around it still yields one StoreSelectViewModel per component.
    this.storeSelectViewModelProvider = DoubleCheck.provider(StoreSelectionScreenFactory.create(
        analyticsTrackerProvider,
        businessProfileProvider,
        userSetLocationProvider,
        basketProvider,
        userPickBestStoreProvider,
        itemCacheProvider,
        basketClearProvider,
        comingSoonSubmissionProvider,
        userChangeSelectedStoreProvider,
        storeCacheProvider,
        storeOrderHelperProvider,
        geocoderWrapperProvider,
        userDetailsCacheProvider));
    // ResourceProvider from the app. It is assigned right before the StartScreenFactory call that
    // is its only consumer.
    this.resourceProviderProvider = DoubleCheck.provider(ResourceProviderFactory.create(whitelabelAppProvider));
    // Twelve providers go into StartScreenFactory, and the result is kept unwrapped. Only the
    // DoubleCheck on the next line memoizes it.
    this.orderMethodViewModelProvider = StartScreenFactory
        .create(
            businessProfileProvider, storeOrderHelperProvider, storeCacheProvider, userDetailsCacheProvider,
            userSetLocationProvider, userChangeSelectedStoreProvider, basketProvider,
            basketClearProvider, itemCacheProvider, basketGetProvider,
            selectionStackProvider, resourceProviderProvider);
    // The raw cast turns the typed factory into a Provider of ViewModel for the map. DoubleCheck
    // then gives one OrderMethodViewModel per component.
    this.orderMethodViewModelBindingProvider = DoubleCheck.provider((Provider) orderMethodViewModelProvider);
    // Built by the use case's own _Factory rather than the UseCaseModule. It must precede
    // CheckoutFactory, which takes it.
    this.getSssPosBusinessBumpTimesProvider =
        DoubleCheck.provider(UCGetSSSPosBusinessBumpTimes_Factory.create(useCaseDependenciesProvider));
    // CheckoutFactory takes ten providers. The bump-times use case on the line above is the last
    // of them.
    this.storeListViewModelProvider = CheckoutFactory
        .create(
            storeCacheProvider, storeOrderHelperProvider, userDetailsCacheProvider,
            userSetLocationProvider, userChangeSelectedStoreProvider, basketProvider,
            basketClearProvider, itemCacheProvider, businessProfileProvider, getSssPosBusinessBumpTimesProvider);
    // Same raw cast and memoization as for OrderMethodViewModel, giving one StoreListViewModel per
    // component.
    this.storeListViewModelBindingProvider = DoubleCheck.provider((Provider) storeListViewModelProvider);
    // There is no DoubleCheck here, so each lookup through the view-model map asks
    // ActivityCacheFactory again.
    this.gdkHomeViewModelProvider =
            ActivityCacheFactory.create(userDetailsCacheProvider);
    // View models are keyed by their class, and a lookup returns the provider put for that class.
    // The 5 passed to builder is the expected entry count, so keep it equal to the number of put
    // calls. Four entries use DoubleCheck-wrapped providers and so give one instance per
    // component. The GdkHomeViewModel entry is the bare factory and is not memoized here.
    this.viewModelProvidersMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
            .put(LocationSetupViewModel.class, (Provider) locationSetupViewModelProvider)
            .put(StoreSelectViewModel.class, (Provider) storeSelectViewModelProvider)
            .put(OrderMethodViewModel.class, orderMethodViewModelBindingProvider)
            .put(StoreListViewModel.class, storeListViewModelBindingProvider)
            .put(GdkHomeViewModel.class, (Provider) gdkHomeViewModelProvider)
            .build();
    // The memoized ViewModelFactory over the map above. Every fragment that receives a view-model
    // factory gets this one object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMapProvider));
    // SearchResultsCache from the AppModule, shared by the menu screens, adapters and
    // UCGlobalSearch.
    this.searchResultsCacheProvider = DoubleCheck.provider(SearchResultsCacheFactory.create(appModule));
    // Global search and search-details use cases are consumed by MenuFragment.
    this.globalSearchProvider = DoubleCheck.provider(GlobalSearchProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.getGlobalSearchDetailsProvider = DoubleCheck.provider(GlobalSearchDetailsProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Get-item use case shared by MenuFragment, MenuPresenter, ComplexItemFragment and
    // SteppedOptionsFragment.
    this.itemGetItemProvider = DoubleCheck.provider(ItemProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Item and line quantity use cases are shared by the menu screens and the basket, so quantity
    // changes go through one instance of each.
    this.basketChangeItemQuantityProvider = DoubleCheck.provider(ChangeItemQuantityProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.basketChangeLineQuantityProvider = DoubleCheck.provider(ChangeLineQuantityProvider.create(useCaseModule, useCaseDependenciesProvider));
    // Apply-coupon use case for MenuFragment, MenuPresenter and BasketFragment.
    this.basketApplyCouponProvider = DoubleCheck.provider(ApplyCouponProvider.create(useCaseModule, useCaseDependenciesProvider));
    // The table use cases feed tablesPresenter(), MenuPresenter and BasketFragment.
    this.getStoreTablesProvider = DoubleCheck.provider(StoreTablesProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.selectTableProvider = DoubleCheck.provider(SelectTableProvider.create(useCaseModule, useCaseDependenciesProvider));
    // The toggle-surcharge, remove-coupon and remove-restricted-items use cases serve
    // BasketFragment only.
    this.basketToggleSurchargeProvider = DoubleCheck.provider(ToggleSurchargeProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.basketRemoveCouponProvider = DoubleCheck.provider(RemoveCouponProvider.create(useCaseModule, useCaseDependenciesProvider));
    this.basketRemoveRestrictedItemsProvider =
        DoubleCheck.provider(RemoveRestrictedItemsProvider.create(useCaseModule, useCaseDependenciesProvider));
  }



































































    // Second batch of provider wiring: use cases, caches and payment helpers.
    private void initialize2(final UseCaseModule useCaseModule,
        final NetworkModule appModule2,
        final AppModule appModule) {
      // Second batch, which relies on useCaseDependenciesProvider and the caches from initialize.
      // Loyalty redeem is shared by BasketFragment and LoyaltyCirclesFragment.
      this.basketRedeemLoyaltyPointsProvider =
          dagger.internal.DoubleCheck.provider(
          BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Remove-loyalty-points use case. BasketFragment is its only consumer here.
      this.basketRemoveLoyaltyPointsProvider =
          dagger.internal.DoubleCheck.provider(
          BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Revert and update subscription use cases. BasketFragment takes both.
      this.revertToCurrentSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.updateSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Built by UCGetStoreRooms_Factory from UseCaseDependencies. BasketFragment and
      // OrderTimeFragment share it.
      this.getStoreRoomsProvider =
          dagger.internal.DoubleCheck.provider(UCGetStoreRooms_Factory.create(useCaseDependenciesProvider));
      // Custom-places use case for BasketFragment. The sub-places use case there is built per call
      // instead.
      this.getCustomPlacesProvider =
          dagger.internal.DoubleCheck.provider(UCGetCustomPlaces_Factory.create(useCaseDependenciesProvider));
      // The tip-change use case takes the Basket as a second input, so basketProvider must already
      // be set; initialize has set it.
      this.changeTipProvider =
          dagger.internal.DoubleCheck.provider(UCChangeTip_Factory.create(useCaseDependenciesProvider, basketProvider));
      // Cancel-subscription use case for AccountFragment.
      this.cancelSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          CancelSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // MemberDeliveryAddressesCache from the AppModule, shared by the address screens and
      // UCGetMemberDeliveryAddresses.
      this.memberDeliveryAddressesCacheProvider =
          dagger.internal.DoubleCheck.provider(MemberDeliveryAddressesCacheFactory.create(appModule));
      // Update-profile use case for EditMemberProfileFragment only.
      this.updateProfileProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateProfileProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // The member-address, lookup and delete-address use cases are shared by the profile,
      // address-list, user-details and delivery-address screens.
      this.getMemberDeliveryAddressesProvider =
          dagger.internal.DoubleCheck.provider(
          MemberDeliveryAddressesProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.addressLookUpProvider =
          dagger.internal.DoubleCheck.provider(
          AddressLookUpProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.deleteUserAddressProvider =
          dagger.internal.DoubleCheck.provider(
          DeleteUserAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Set-basket-address use case, used by the profile, address-update, user-details and
      // delivery-address screens.
      this.basketSetAddressProvider =
          dagger.internal.DoubleCheck.provider(
          SetBasketAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // CountryProvider from the AppModule through AddressPresenterProvider_Factory.
      this.countryProviderProvider =
          dagger.internal.DoubleCheck.provider(AddressPresenterProvider_Factory.create(appModule));
      // Assigns a field declared further down the class, which Java allows. Its type is
      // util.AnalyticsTracker, built from the app, user details and AppConfig, and it is distinct
      // from the imported AnalyticsTracker in analyticsTrackerProvider.
      this.segmentationAnalyticsProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.util.SubscriptionHelperFactory.create(
              whitelabelAppProvider, userDetailsCacheProvider, appConfigProvider));
      // The two account-deletion use cases are created by their own factories. They must precede
      // the controller that takes both.
      this.triggerAccountDeletionProvider =
          dagger.internal.DoubleCheck.provider(UCTriggerAccountDeletion_Factory.create(useCaseDependenciesProvider));
      this.submitAccountDeletionCodeProvider =
          dagger.internal.DoubleCheck.provider(UCSubmitAccountDeletionCode_Factory.create(useCaseDependenciesProvider));
      // The controller combines both deletion use cases with the user-details, basket user-details
      // and delivery-location caches.
      this.accountDeletionControllerProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionController_Factory.create(
              triggerAccountDeletionProvider,
              submitAccountDeletionCodeProvider,
              userDetailsCacheProvider,
              basketUserDetailsCacheProvider,
              deliveryLocationCacheProvider));
      // Stripe customer use case. It must precede the SubscriptionManager factory below, which
      // takes it.
      this.getStripeCustomerProvider =
          dagger.internal.DoubleCheck.provider(
          StripeCustomerProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Realex card list use case, shared by the stored-card and select-card screens.
      this.getRealexCardsProvider =
          dagger.internal.DoubleCheck.provider(
          RealexCardsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Payment verification use case shared by the order-time, payment gateway, card checkout and
      // select-card screens and by the Realex and Stripe card handlers.
      this.orderVerifyPaymentProvider =
          dagger.internal.DoubleCheck.provider(
          OrderVerifyPaymentProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Square card list use case, shared by the stored-card and select-card screens.
      this.getSquareCardsProvider =
          dagger.internal.DoubleCheck.provider(
          SquareCardsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Left unmemoized and assigned just before its one consumer, the SubscriptionManager
      // factory.
      this.createStripeSubscriptionProvider =
          UCCreateStripeSubscription_Factory.create(useCaseDependenciesProvider);
      // Seven providers, all set earlier, feed SubscriptionViewModelFactory. DoubleCheck yields
      // one SubscriptionManager.
      this.subscriptionManagerProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.util.SubscriptionViewModelFactory.create(
              getStripeCustomerProvider,
              createStripeSubscriptionProvider,
              storeCacheProvider,
              businessProfileProvider,
              ordersCacheProvider,
              selectionStackProvider,
              activityRegistryProvider));
      // StripePaymentHandler from the AppModule. Its members are set separately by
      // inject(StripePaymentHandler).
      this.stripePaymentHandlerProvider = dagger.internal.DoubleCheck.provider(StripePaymentHandlerFactory.create(appModule));
      // Stripe source and payment-method update use cases. Card screens and payment handlers share
      // them.
      this.updateStripeSourceProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateStripeSourceProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.updateStripePaymentMethodProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateStripePaymentMethodProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Realex delete card use case. StoredPaymentCardsFragment is its consumer.
      this.realexDeleteCardProvider =
          dagger.internal.DoubleCheck.provider(
          RealexDeleteCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // The use cases from here through the Realex add-card one serve the stored-card and
      // card-update screens.
      this.updateSubscriptionPaymentCardProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.squareAddCardProvider =
          dagger.internal.DoubleCheck.provider(
          SquareAddCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.squareDeleteCardProvider =
          dagger.internal.DoubleCheck.provider(
          SquareDeleteCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.createStripeSetupIntentProvider =
          dagger.internal.DoubleCheck.provider(
          CreateStripeSetupIntentProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.realexAddCardProvider =
          dagger.internal.DoubleCheck.provider(
          RealexAddCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Update-address use case for UpdateAddressFragment.
      this.updateUserAddressProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateUserAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Create-source-order use case for OrderTimeFragment.
      this.createSourceOrderProvider =
          dagger.internal.DoubleCheck.provider(
          CreateSourceOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Prep-time use case from its own _Factory with UseCaseDependencies only.
      this.getOrderPrepTimeProvider =
          dagger.internal.DoubleCheck.provider(UCGetOrderPrepTime_Factory.create(useCaseDependenciesProvider));
      // The delivery-estimate use case needs three singletons besides UseCaseDependencies, all
      // assigned in initialize.
      this.getUberDeliveryEstimateProvider =
          dagger.internal.DoubleCheck.provider(
          UCGetUberDeliveryEstimate_Factory.create(
              useCaseDependenciesProvider,
              businessProfileProvider,
              storeCacheProvider,
              basketUserDetailsCacheProvider));
      // Time-slot use case. TimeSlotPicker receives it.
      this.getStoreTimeSlotsProvider =
          dagger.internal.DoubleCheck.provider(
          StoreTimeSlotsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Password-reset use case for ForgetPasswordFragment.
      this.userPasswordResetProvider =
          dagger.internal.DoubleCheck.provider(
          PasswordResetProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Remove-line use case for ComplexItemFragment.
      this.basketRemoveLineProvider =
          dagger.internal.DoubleCheck.provider(
          BasketRemoveLineProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // QR-code use case shared by OrderCompleteFragment and PastOrderDetailsProvider.
      this.getQrCodeForOrderProvider =
          dagger.internal.DoubleCheck.provider(UCGetQrCodeForOrder_Factory.create(useCaseDependenciesProvider));
      this.getPastOrderProvider =
          dagger.internal.DoubleCheck.provider(
          PastOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Repeat-order use case for PastOrderDetailsProvider.
      this.myOrdersRepeatOrderProvider =
          dagger.internal.DoubleCheck.provider(
          MyOrdersRepeatOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Holiday cache, assigned before nothing that takes it here. It is read by the three holiday
      // use cases through their inject helpers.
      this.subscriptionHolidaysCacheProvider =
          dagger.internal.DoubleCheck.provider(SubscriptionHolidaysCacheFactory.create(appModule));
      this.getSubscriptionHolidaysProvider =
          dagger.internal.DoubleCheck.provider(
          SubscriptionHolidaysProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.addSubscriptionHolidayProvider =
          dagger.internal.DoubleCheck.provider(
          AddSubscriptionHolidayProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      this.deleteSubscriptionHolidayProvider =
          dagger.internal.DoubleCheck.provider(
          DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Send-reset-code use case for ForgetPasswordPresenter.
      this.userSendPasswordResetCodeProvider =
          dagger.internal.DoubleCheck.provider(
          SendPasswordResetCodeProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Share use case for FacebookShareButton.
      this.facebookShareProvider =
          dagger.internal.DoubleCheck.provider(
          FacebookShareProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // App-style fetch use case. UCAppStyleCheckUpdate receives it only through a Lazy.
      this.appStyleGetProvider =
          dagger.internal.DoubleCheck.provider(
          AppStyleGetProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependenciesProvider));
      // Payment-methods and order-status caches from the AppModule alone.
      this.paymentsMethodsCacheProvider =
          dagger.internal.DoubleCheck.provider(PaymentsMethodsCacheFactory.create(appModule));
      this.orderStatusCacheProvider =
          dagger.internal.DoubleCheck.provider(OrderStatusCacheFactory.create(appModule));
      // The three subscription use cases serve SubscriptionsFragment. Reactivation also needs the
      // BusinessProfile.
      this.getSubscriptionsProvider =
          dagger.internal.DoubleCheck.provider(UCGetSubscriptions_Factory.create(useCaseDependenciesProvider));
      this.cancelStripeSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(UCCancelStripeSubscription_Factory.create(useCaseDependenciesProvider));
      this.reactivateStripeSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          UCReactivateStripeSubscription_Factory.create(
              useCaseDependenciesProvider, businessProfileProvider));
    }

    /**
     * Entry point for the Application object. It hands over five shared singletons, so the app
     * holds the same objects later given to activities and fragments.
     */
    @Override
    public void inject(WhitelabelApp app) {
      injectWhitelabelApp(app);
    }

    /**
     * Java picks an overload by static type. A MainActivity passed through a BaseActivity-typed
     * variable lands here and gets only the four base members.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * MainActivity path. It sets the base members first and then MainActivity's own.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * StartActivity path. It sets the base members plus eight start-screen members.
     */
    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }


    /**
     * Presenter path that mixes Lazy wrappers with eagerly resolved singletons.
     */
    @Override
    public void inject(StoresResultsPresenter presenter) {
      injectStoresResultsPresenter(presenter);
    }


    /**
     * StartupPresenter path. Most heavy use cases arrive lazily.
     */
    @Override
    public void inject(StartupPresenter presenter) {
      injectStartupPresenter(presenter);
    }

    /**
     * Location finder path. Several bindings arrive both lazily and eagerly.
     */
    @Override
    public void inject(LocationFinderPresenter presenter) {
      injectLocationFinderPresenter(presenter);
    }

    @Override
    public void inject(HelperPresenter presenter) {
      injectHelperPresenter(presenter);
    }

    /**
     * Named init to match the AppComponent method it overrides. It performs the same member
     * injection as the inject overloads.
     */
    @Override
    public void init(DeepLinkHandler handler) {
      injectDeepLinkHandler(handler);
    }

    @Override
    public void inject(StoreReviewPresenter presenter) {
      injectStoreReviewPresenter(presenter);
    }

    @Override
    public void inject(ReferFriendVerificationHelper helper) {
      injectReferFriendVerificationHelper(helper);
    }


    @Override
    public void init(DismissedCampaignProvider provider) {
      injectDismissedCampaignProvider(provider);
    }

    @Override
    public void init(DriverTipPresenter presenter) {
      injectDriverTipPresenter(presenter);
    }

    @Override
    public void inject(RecommendedItemsPresenter presenter) {
      injectRecommendedItemsPresenter(presenter);
    }

    @Override
    public void inject(AutocompletePlacesPresenter presenter) {
      injectAutocompletePlacesPresenter(presenter);
    }

    /**
     * Fills a LocationRefresher passed in. It does not read locationRefresherProvider, whose
     * instance comes from LocationRefresherFactory.
     */
    @Override
    public void inject(LocationRefresher refresher) {
      injectLocationRefresher(refresher);
    }

    /**
     * DriverActivity path. Base members first, then the driver members.
     */
    @Override
    public void inject(DriverActivity activity) {
      injectDriverActivity(activity);
    }



    @Override
    public void inject(DriverOrderListFragment fragment) {
      injectDriverOrderListFragment(fragment);
    }

    @Override
    public void inject(DriverUnableToDeliverFragment fragment) {
      injectDriverUnableToDeliverFragment(fragment);
    }

    @Override
    public void inject(YouMeSushiStylingScreen screen) {
      injectYouMeSushiStylingScreen(screen);
    }

    @Override
    public void inject(LocationUpdatesService service) {
      injectLocationUpdatesService(service);
    }

    @Override
    public void inject(PendingUpdateStore store) {
      injectPendingUpdateStore(store);
    }

    /**
     * Delegates to the helper with the 2 suffix. Only the delivery-location cache is injected.
     */
    @Override
    public void inject(DriverLocationDialog dialog) {
      injectDriverLocationDialog2(dialog);
    }

    @Override
    public void inject(PermissionsResultHandler handler) {
      injectPermissionsResultHandler(handler);
    }







// Public member-injection entry points; each delegates to the matching private injector.


    @Override
    public void inject(DriverOrderUpdater updater) {
        injectDriverOrderUpdater(updater);
    }


    @Override
    public void inject(EnRouteDetector detector) {
        injectEnRouteDetector(detector);
    }

    @Override
    public void inject(EnRouteOrderCache cache) {
        injectEnRouteOrderCache(cache);
    }


    @Override
    public void inject(StartButtonsController controller) {
        // StartButtonsController path. Four of its six members are Lazy wrappers.
        injectStartButtonsController(controller);
    }

    @Override
    public void inject(ImageDetailActivity activity) {
        injectImageDetailActivity(activity);
    }


    /**
     * Messaging service path. Every member is resolved eagerly.
     */
    @Override
    public void inject(MyFirebaseMessagingService service) {
        injectMyFirebaseMessagingService(service);
    }

    /**
     * The receiver gets the same ConnectivitySubject as the activities.
     */
    @Override
    public void inject(ConnectivityReceiver receiver) {
        injectConnectivityReceiver(receiver);
    }


    @Override
    public void inject(OrderMethodPickerDialog dialog) {
        injectOrderMethodPickerDialog(dialog);
    }

    @Override
    public void inject(InviteVerificationDialog dialog) {
        injectInviteVerificationDialog(dialog);
    }

    @Override
    public void inject(CarouselDialog dialog) {
        injectCarouselDialog(dialog);
    }

    @Override
    public void inject(YouTubeIntroActivity activity) {
        injectYouTubeIntroActivity(activity);
    }

    @Override
    public void inject(SubscriptionHolidayPickerDialog dialog) {
        injectSubscriptionHolidayPickerDialog(dialog);
    }

    @Override
    public void init(DeepLinkDialog dialog) {
        injectDeepLinkDialog2(dialog);
    }

    /**
     * Gives the BusinessProfile passed in the shared UserDetailsCache and nothing else.
     */
    public void inject(BusinessProfile profile) {
        injectBusinessProfile2(profile);
    }

    /**
     * Delegates to injectMenuFragment2. The overload named injectMenuFragment takes a MenuAdapter.
     */
    @Override
    public void inject(MenuFragment fragment) {
        injectMenuFragment2(fragment);
    }

    @Override
    public void inject(TableOrderDialog dialog) {
        injectTableOrderDialog2(dialog);
    }

    /**
     * Delegates to injectMenuFragment, whose parameter is a MenuAdapter, not to the MenuFragment
     * helper injectMenuFragment2.
     */
    @Override
    public void inject(MenuAdapter adapter) {
        injectMenuFragment(adapter);
    }

    @Override
    public void inject(BasketFragment fragment) {
        injectBasketFragment2(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
        injectAccountFragment2(fragment);
    }

    @Override
    public void init(EditMemberProfileFragment fragment) {
        injectEditMemberProfileFragment2(fragment);
    }

    @Override
    public void inject(DeliveryAddressesListFragment fragment) {
        injectDeliveryAddressesListFragment(fragment);
    }

    @Override
    public void inject(SelectPaymentCardFragment fragment) {
        injectSelectPaymentCardFragment(fragment);
    }

    @Override
    public void init(StoredPaymentCardsFragment fragment) {
        injectStoredPaymentCardsFragment(fragment);
    }

    @Override
    public void init(UpdateStripeCardFragment fragment) {
        injectUpdateStripeCardFragment(fragment);
    }

    @Override
    public void inject(UpdateRealexCardFragment fragment) {
        injectUpdateRealexCardFragment(fragment);
    }

    @Override
    public void inject(AddressLookupPresenter presenter) {
        injectAddressLookupPresenter(presenter);
    }

    @Override
    public void inject(UpdateAddressFragment fragment) {
        injectUpdateAddressFragment(fragment);
    }

    @Override
    public void inject(LoyaltyCirclesFragment fragment) {
        injectLoyaltyCirclesFragment(fragment);
    }

    @Override
    public void init(OrderTimeFragment fragment) {
        injectOrderTimeFragment(fragment);
    }

    @Override
    public void inject(PaymentGatewayFragment fragment) {
        injectPaymentGatewayFragment(fragment);
    }

    /**
     * Takes the imported ordertime.OrderTimePresenter. The picker package's OrderTimePresenter is
     * handled by the next overload.
     */
    @Override
    public void inject(OrderTimePresenter presenter) {
        injectOrderTimePresenter2(presenter);
    }

    /**
     * The fully qualified picker OrderTimePresenter goes to injectOrderTimeItem, which sets its
     * business profile twice and its StoreOrderHelper.
     */
    @Override
    public void inject(com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePresenter presenter) {
        injectOrderTimeItem(presenter);
    }

    @Override
    public void inject(BaseTimePicker picker) {
        injectBaseTimePicker(picker);
    }

    /**
     * WebViewDialog goes to the helper named injectView, which sets only the AppStyle.
     */
    @Override
    public void inject(WebViewDialog dialog) {
        injectView(dialog);
    }

    /**
     * TimeSlotPicker goes to the helper named injectOrderTimeDialog.
     */
    @Override
    public void inject(TimeSlotPicker picker) {
        injectOrderTimeDialog(picker);
    }



    /**
     * Store picker, table store picker and cuisine picker paths. None of these helpers sets a
     * ViewModelFactory.
     */
    @Override
    public void inject(StorePickerFragment fragment) {
        injectStorePickerFragment2(fragment);
    }

    @Override
    public void inject(StorePickerFragmentForTable table) {
        injectStorePickerFragmentForTable2(table);
    }

    @Override
    public void inject(CuisinePickerFragment fragment) {
        injectCuisinePickerFragment2(fragment);
    }

    @Override
    public void inject(AppUpdateFragment fragment) {
        injectAppUpdateFragment2(fragment);
    }

    /**
     * Delivery address path. It is the only helper that calls provideGeocoderWrapper().
     */
    @Override
    public void inject(DeliveryAddressFragment fragment) {
        injectDeliveryAddressFragment2(fragment);
    }

    @Override
    public void inject(LoginForCheckoutFragment fragment) {
        injectLoginForCheckoutFragment2(fragment);
    }

    @Override
    public void inject(ForgetPasswordFragment fragment) {
        injectForgetPasswordFragment2(fragment);
    }

    @Override
    public void init(UserDetailsFragment fragment) {
        injectUserDetailsFragment2(fragment);
    }

    @Override
    public void inject(ComplexItemFragment fragment) {
        injectComplexItemFragment2(fragment);
    }

    @Override
    public void inject(SteppedOptionsFragment fragment) {
        injectSteppedOptionsFragment2(fragment);
    }

    @Override
    public void init(AboutFragment fragment) {
        injectAboutFragment2(fragment);
    }

    @Override
    public void inject(GalleryCategoryFragment fragment) {
        injectGalleryCategoryFragment2(fragment);
    }

    @Override
    public void inject(GalleryImagesFragment fragment) {
        injectGalleryImagesFragment2(fragment);
    }

    @Override
    public void inject(OrderCompleteFragment fragment) {
        injectOrderCompleteFragment2(fragment);
    }

    @Override
    public void inject(LoginForAccountFragment fragment) {
        injectLoginForAccountFragment2(fragment);
    }

    @Override
    public void inject(ReferFriendInfoFragment fragment) {
        injectReferFriendInfoFragment(fragment);
    }

    @Override
    public void inject(PastOrderRepeatFragment fragment) {
        injectPastOrderRepeatFragment(fragment);
    }


    @Override
    public void inject(PastOrderDetailsProvider provider) {
        injectPastOrderDetailsProvider2(provider);
    }

    @Override
    public void inject(CardPaymentCheckoutFragment fragment) {
        injectCardPaymentCheckoutFragment2(fragment);
    }

    @Override
    public void inject(RealexPaymentHandler handler) {
        injectRealexPaymentHandler(handler);
    }

    @Override
    public void inject(StripeCardScreen screen) {
        injectStripeCardScreen(screen);
    }

    @Override
    public void inject(StripePaymentHandler handler) {
        injectStripePaymentHandler(handler);
    }

    @Override
    public void inject(MapFragment fragment) {
        injectMapFragment2(fragment);
    }

    @Override
    public void inject(ImageDetailActivity.ImageDetailFragment fragment) {
        injectImageDetailFragment2(fragment);
    }

    @Override
    public void inject(MyOrdersFragment fragment) {
        injectMyOrdersFragment2(fragment);
    }

    @Override
    public void inject(SubscriptionHolidaysFragment fragment) {
        injectSubscriptionHolidaysFragment(fragment);
    }

    @Override
    public void inject(RealexPaymentFragment fragment) {
        injectRealexPaymentFragment(fragment);
    }

    @Override
    public void inject(MemberDeliveryAddressesCache cache) {
        injectMemberDeliveryAddressesCache(cache);
    }

    @Override
    public void inject(DateOfBirthStrategy strategy) {
        injectDateOfBirthStrategy(strategy);
    }

    /**
     * MenuPresenter goes to the helper named injectMenuHelper, which uses
     * MenuSheetMembersInjector.
     */
    @Override
    public void inject(MenuPresenter presenter) {
        injectMenuHelper(presenter);
    }

    @Override
    public void inject(MenuItemAdapter adapter) {
        injectMenuItemAdapter(adapter);
    }

    @Override
    public void init(QuantityButtonsStrategy strategy) {
        injectQuantityButtonsStrategy2(strategy);
    }

    @Override
    public void inject(PastOrderOptionsDialog dialog) {
        injectPastOrderOptionsDialog2(dialog);
    }



    /**
     * Fills a DeliveryLocationCache passed in with the app and the activity registry. It does not
     * touch deliveryLocationCacheProvider.
     */
    @Override
    public void inject(DeliveryLocationCache cache) {
        injectDeliveryLocationCache(cache);
    }

    @Override
    public void init(SearchResultsAdapter adapter) {
        injectSearchResultsAdapter(adapter);
    }

    @Override
    public void inject(StoreReviewDialog dialog) {
        injectStoreReviewDialog2(dialog);
    }

    @Override
    public void inject(RVCountriesAdapter adapter) {
        injectRVCountriesAdapter2(adapter);
    }

    @Override
    public void inject(CountryProvider provider) {
        injectCountryProvider(provider);
    }

    /**
     * StoreOrderHelper receives only the BusinessProfile, through the fragments-package
     * BusinessProfileInjector.
     */
    @Override
    public void init(StoreOrderHelper helper) {
        injectStoreOrderHelper(helper);
    }

    @Override
    public void inject(StoreAdapter adapter) {
        injectStoreAdapter2(adapter);
    }

    @Override
    public void inject(StoreAdapterForTable table) {
        injectStoreAdapterForTable2(table);
    }

    @Override
    public void inject(SurchargesAdapter adapter) {
        injectSurchargesAdapter2(adapter);
    }

    @Override
    public void init(DiscountsAdapter adapter) {
        injectDiscountsAdapter2(adapter);
    }

    @Override
    public void inject(PastOrderDiscountsAdapter adapter) {
        injectPastOrderDiscountsAdapter2(adapter);
    }

    /**
     * Reaches the ForgetPasswordPresenter overload of injectForgetPasswordFragment2, not the
     * fragment overload of the same name.
     */
    @Override
    public void inject(ForgetPasswordPresenter presenter) {
        injectForgetPasswordFragment2(presenter);
    }

    /**
     * The nested StoreAdapter and StoreAdapterForTable holders have their own helpers, separate
     * from their adapters.
     */
    @Override
    public void inject(StoreAdapter.StoreHolderWithLogo logo) {
        injectStoreHolderWithLogo2(logo);
    }

    @Override
    public void inject(StoreAdapterForTable.StoreHolderForTable table) {
        injectStoreHolderForTable2(table);
    }

    @Override
    public void inject(LoyaltyDrawingBuilder builder) {
        injectLoyaltyDrawingBuilder(builder);
    }

    @Override
    public void inject(ToolbarForDialogHelper helper) {
        injectToolbarForDialogHelper2(helper);
    }

    /**
     * Styled view paths. Each helper sets some mix of AppStyle, BrewdogStyle, AppConfig,
     * StyleSettings and BusinessProfile.
     */
    @Override
    public void inject(TextViewStyled styled) {
        injectTextViewStyled2(styled);
    }

    @Override
    public void inject(ButtonPlus plus) {
        injectButtonPlus2(plus);
    }

    @Override
    public void inject(ButtonMinus minus) {
        injectButtonMinus2(minus);
    }

    @Override
    public void inject(TextViewTwoLabels labels) {
        injectTextViewTwoLabels2(labels);
    }

    @Override
    public void inject(AutofitTextViewStyled styled) {
        injectAutofitTextViewStyled2(styled);
    }

    @Override
    public void inject(CustomToggleButton button) {
        injectCustomToggleButton2(button);
    }

    @Override
    public void inject(TintableImageView view) {
        injectTintableImageView2(view);
    }

    @Override
    public void inject(StyledButton button) {
        injectStyledButton2(button);
    }

    @Override
    public void inject(StyledCheckBox box) {
        injectStyledCheckBox2(box);
    }

    @Override
    public void inject(ImageViewStyled styled) {
        injectImageViewStyled2(styled);
    }

    @Override
    public void inject(QuantityButtonStyled styled) {
        injectQuantityButtonStyled2(styled);
    }

    @Override
    public void inject(StyledHorizontalDivider divider) {
        injectStyledHorizontalDivider2(divider);
    }

    @Override
    public void inject(EditTextSimple simple) {
        injectEditTextSimple2(simple);
    }

    @Override
    public void inject(GrayToggleButton button) {
        injectGrayToggleButton2(button);
    }

    @Override
    public void inject(FacebookShareButton button) {
        injectFacebookShareButton2(button);
    }

    /**
     * Use-case paths from here on only set members. UseCaseDependencies reaches these classes
     * through their provider factories, not through these methods.
     */
    @Override
    public void inject(UCAppStyleCheckUpdate update) {
        injectUCAppStyleCheckUpdate(update);
    }

    @Override
    public void inject(UCAppStyleGet get) {
        injectUCAppStyleGet(get);
    }

    @Override
    public void inject(UCGetBusinessProfile profile) {
        injectUCGetBusinessProfile(profile);
    }

    /**
     * Restore-session path. It fills six caches and the basket.
     */
    @Override
    public void init(UCRestoreSession session) {
        injectUCRestoreSession(session);
    }

    @Override
    public void inject(UCItemGetCategories categories) {
        injectUCItemGetCategories(categories);
    }

    @Override
    public void inject(UCItemGetItem item) {
        injectUCItemGetItem(item);
    }

    @Override
    public void init(UCGlobalSearch search) {
        injectUCGlobalSearch(search);
    }

    @Override
    public void init(UCGetGlobalSearchDetails details) {
        injectUCGetGlobalSearchDetails(details);
    }

    @Override
    public void init(UCBasketApplyCoupon coupon) {
        injectUCBasketApplyCoupon(coupon);
    }

    @Override
    public void init(UCBasketChangeLineQuantity quantity) {
        injectUCBasketChangeLineQuantity(quantity);
    }

    @Override
    public void inject(UCBasketToggleSurcharge surcharge) {
        injectUCBasketToggleSurcharge(surcharge);
    }

    @Override
    public void inject(UCBasketSetAddress address) {
        injectUCBasketSetAddress(address);
    }

    @Override
    public void init(UCBasketRemoveRestrictedItems items) {
        injectUCBasketRemoveRestrictedItems(items);
    }

    @Override
    public void init(UCBasketRemoveLine line) {
        injectUCBasketRemoveLine(line);
    }

    @Override
    public void init(UCBasketChangeItemQuantity quantity) {
        injectUCBasketChangeItemQuantity(quantity);
    }

    @Override
    public void init(UCBasketRedeemLoyaltyPoints points) {
        injectUCBasketRedeemLoyaltyPoints(points);
    }

    @Override
    public void init(UCBasketRemoveCoupon coupon) {
        injectUCBasketRemoveCoupon(coupon);
    }

    /**
     * Basket use-case paths. Most receive only the shared Basket, and some also get the Session.
     */
    @Override
    public void init(UCBasketGet get) {
        injectUCBasketGet(get);
    }

    @Override
    public void init(UCBasketRemoveLoyaltyPoints points) {
        injectUCBasketRemoveLoyaltyPoints(points);
    }

    @Override
    public void init(UCBasketClear clear) {
        injectUCBasketClear(clear);
    }

    @Override
    public void inject(UCRevertToCurrentSubscription subscription) {
        injectUCRevertToCurrentSubscription(subscription);
    }

    @Override
    public void inject(UCCancelSubscription subscription) {
        injectUCCancelSubscription(subscription);
    }

// Dependency injection component: passes the app, activities, fragments, view holders and
// use cases on to their injectors.

































  @Override
  public void inject(UCUpdateSubscription useCase) {
    injectUCUpdateSubscription(useCase);
  }

  @Override
  public void inject(UCSetDriverTip useCase) {
    injectUCSetDriverTip(useCase);
  }

  @Override
  public void inject(UCUserLogin useCase) {
    injectUCUserLogin(useCase);
  }

  @Override
  public void inject(UCUserLogout useCase) {
    injectUCUserLogout(useCase);
  }

  @Override
  public void inject(UCUserPasswordReset useCase) {
    injectUCUserPasswordReset(useCase);
  }

  @Override
  public void inject(UCUpdateProfile useCase) {
    injectUCUpdateProfile(useCase);
  }

  @Override
  public void inject(UCUserSendPasswordResetCode useCase) {
    injectUCUserSendPasswordResetCode(useCase);
  }

  @Override
  public void inject(UCUserRegisterFCM useCase) {
    injectUCUserRegisterFCM(useCase);
  }

  @Override
  public void inject(UCUserSetLocation useCase) {
    injectUCUserSetLocation(useCase);
  }

  @Override
  public void inject(UCUserPickBestStore useCase) {
    injectUCUserPickBestStore(useCase);
  }

  @Override
  public void inject(UCUserChangeSelectedStore useCase) {
    injectUCUserChangeSelectedStore(useCase);
  }

  @Override
  public void init(UCRequestVerificationCode useCase) {
    injectUCRequestVerificationCode(useCase);
  }

  @Override
  public void init(UCCheckMobileVerificationCode useCase) {
    injectUCCheckMobileVerificationCode(useCase);
  }

  @Override
  public void inject(UCOrderCreate useCase) {
    injectUCOrderCreate(useCase);
  }

  @Override
  public void inject(UCCreateSourceOrder useCase) {
    injectUCCreateSourceOrder(useCase);
  }

  @Override
  public void inject(UCOrderVerifyPayment useCase) {
    injectUCOrderVerifyPayment(useCase);
  }

  @Override
  public void inject(UCMyOrdersGet useCase) {
    injectUCMyOrdersGet(useCase);
  }

  @Override
  public void inject(UCGetPastOrder useCase) {
    injectUCGetPastOrder(useCase);
  }

  @Override
  public void inject(UCMyOrdersRepeatOrder useCase) {
    injectUCMyOrdersRepeatOrder(useCase);
  }

  @Override
  public void inject(UCGetDriverLocationForOrder useCase) {
    injectUCGetDriverLocationForOrder(useCase);
  }

  @Override
  public void init(UCGetHelpSlides useCase) {
    injectUCGetHelpSlides(useCase);
  }

  @Override
  public void inject(UCGalleryGet useCase) {
    injectUCGalleryGet(useCase);
  }

  /**
   * UCBeaconUpdate has no provider field in this class. This path only fills its business profile
   * and store cache.
   */
  @Override
  public void inject(UCBeaconUpdate useCase) {
    injectUCBeaconUpdate(useCase);
  }

  @Override
  public void inject(UCComingSoonSubmission useCase) {
    injectUCComingSoonSubmission(useCase);
  }

  @Override
  public void init(UCGetNotificationAction useCase) {
    injectUCGetNotificationAction(useCase);
  }

  @Override
  public void init(UCRecordPopupDisplay useCase) {
    injectUCRecordPopupDisplay(useCase);
  }

  @Override
  public void inject(UCGetLocationMatchingCampaign useCase) {
    injectUCGetLocationMatchingCampaign(useCase);
  }

  @Override
  public void init(UCSubmitStoreReview useCase) {
    injectUCSubmitStoreReview(useCase);
  }

  /**
   * Option holder paths. Each gets the business profile and store cache through its binder's
   * static setters.
   */
  @Override
  public void init(GridAddersHolder holder) {
    injectGridAddersHolder(holder);
  }

  @Override
  public void init(SingleInstanceViewHolder holder) {
    injectSingleInstanceViewHolder(holder);
  }

  @Override
  public void inject(SteppedOptionsInstanceViewHolder holder) {
    injectSteppedOptionsInstanceViewHolder(holder);
  }

  @Override
  public void init(GridCheckboxHolder gridCheckboxHolder) {
    injectGridCheckboxHolder(gridCheckboxHolder);
  }

  @Override
  public void init(MultiInstanceValueHolder holder) {
    injectMultiInstanceValueHolder(holder);
  }

  @Override
  public void init(BasketItemVH viewHolder) {
    injectBasketItemVH(viewHolder);
  }

  @Override
  public void init(BasketMissedDiscountVH viewHolder) {
    injectBasketMissedDiscountVH(viewHolder);
  }

  @Override
  public void inject(BasketQuantityViewHolder viewHolder) {
    injectBasketQuantityViewHolder(viewHolder);
  }

  @Override
  public void inject(BasketItemViewHolder viewHolder) {
    injectBasketItemViewHolder(viewHolder);
  }

  /**
   * Past order line holder path. It takes the business profile and store cache.
   */
  public void inject(PastOrderLineViewHolder holder) {
    injectPastOrderLineViewHolder(holder);
  }

  @Override
  public void inject(PastOrderViewHolder holder) {
    injectPastOrderViewHolder(holder);
  }

  @Override
  public void inject(UCGetMemberDeliveryAddresses useCase) {
    injectUCGetMemberDeliveryAddresses(useCase);
  }

  @Override
  public void inject(UCAddressLookUp useCase) {
    injectUCAddressLookUp(useCase);
  }

  @Override
  public void inject(UCUpdateUserAddress useCase) {
    injectUCUpdateUserAddress(useCase);
  }

  @Override
  public void inject(UCDeleteUserAddress useCase) {
    injectUCDeleteUserAddress(useCase);
  }

  @Override
  public void inject(UCUserGetMemberSummary useCase) {
    injectUCUserGetMemberSummary(useCase);
  }

  @Override
  public void init(UCGetStoreTimeSlots ucGetStoreTimeSlots) {
    injectUCGetStoreTimeSlots(ucGetStoreTimeSlots);
  }

  @Override
  public void init(UCGetStoreTables useCase) {
    injectUCGetStoreTables(useCase);
  }

  @Override
  public void init(UCSelectTable useCase) {
    injectUCSelectTable(useCase);
  }

  @Override
  public void inject(UCGetSubscriptionHolidays useCase) {
    injectUCGetSubscriptionHolidays(useCase);
  }

  @Override
  public void inject(UCAddSubscriptionHoliday useCase) {
    injectUCAddSubscriptionHoliday(useCase);
  }

  @Override
  public void inject(UCDeleteSubscriptionHoliday useCase) {
    injectUCDeleteSubscriptionHoliday(useCase);
  }

  @Override
  public void init(UCGetStripeCustomer useCase) {
    injectUCGetStripeCustomer(useCase);
  }

  @Override
  public void init(UCUpdateStripeSource useCase) {
    injectUCUpdateStripeSource(useCase);
  }

  @Override
  public void init(UCUpdateStripePaymentMethod useCase) {
    injectUCUpdateStripePaymentMethod(useCase);
  }

  @Override
  public void init(UCCreateStripeSetupIntent useCase) {
    injectUCCreateStripeSetupIntent(useCase);
  }

  @Override
  public void init(UCGetRealexCards useCase) {
    injectUCGetRealexCards(useCase);
  }

  @Override
  public void init(UCRealexDeleteCard useCase) {
    injectUCRealexDeleteCard(useCase);
  }

  @Override
  public void init(UCRealexAddCard useCase) {
    injectUCRealexAddCard(useCase);
  }

  @Override
  public void inject(UCUpdateSubscriptionPaymentCard useCase) {
    injectUCUpdateSubscriptionPaymentCard(useCase);
  }

  @Override
  public void inject(UCGetSquareCards useCase) {
    injectUCGetSquareCards(useCase);
  }

  @Override
  public void inject(UCSquareDeleteCard useCase) {
    injectUCSquareDeleteCard(useCase);
  }

  @Override
  public void inject(UCSquareAddCard useCase) {
    injectUCSquareAddCard(useCase);
  }

  @Override
  public void init(UCGetDriverOrders useCase) {
    injectUCGetDriverOrders(useCase);
  }

  @Override
  public void init(UCUpdateDriverLocation useCase) {
    injectUCUpdateDriverLocation(useCase);
  }

  @Override
  public void init(UCUpdateDriverOrder useCase) {
    injectUCUpdateDriverOrder(useCase);
  }

  /**
   * No provider field exists for UCGetOrderCheckoutStatus. This fills a caller-made instance with
   * the business profile and the order-status cache.
   */
  @Override
  public void inject(UCGetOrderCheckoutStatus ucGetOrderCheckoutStatus) {
    injectUCGetOrderCheckoutStatus(ucGetOrderCheckoutStatus);
  }

  /**
   * Start-flow fragment paths. Each uses its own injector class.
   */
  @Override
  public void inject(PostcodeSearchFragment fragment) {
    injectPostcodeSearchFragment(fragment);
  }

  @Override
  public void inject(OrderMethodFragment fragment) {
    injectOrderMethodFragment(fragment);
  }

  @Override
  public void inject(StoreListFragment fragment) {
    injectStoreListFragment(fragment);
  }

  @Override
  public void inject(GdkHomeFragment fragment) {
    injectGdkHomeFragment(fragment);
  }

  @Override
  public void inject(SubscriptionsFragment subscriptionsFragment) {
    injectSubscriptionsFragment(subscriptionsFragment);
  }

  @Override
  public void inject(WalkInLoyaltyFragment walkInLoyaltyFragment) {
    injectWalkInLoyaltyFragment(walkInLoyaltyFragment);
  }

  /**
   * Returns the memoized AppConfig, the same object that every injected class received.
   */
  @Override
  public AppConfig getConfig() {
    return appConfigProvider.get();
  }

  /**
   * Returns the registry shared with the activities, the messaging service and
   * DeliveryLocationCache.
   */
  public ActivityRegistry<BaseActivity> activityRegistry() {
    return activityRegistryProvider.get();
  }

  /**
   * Same AppStyle as getStyleRepository().
   */
  @Override
  public AppStyle getAppStyle() {
    return appStyleProvider.get();
  }

  /**
   * Same BusinessProfile as businessProfile(); both read the one memoized provider.
   */
  @Override
  public BusinessProfile getBusinessProfile() {
    return businessProfileProvider.get();
  }

  /**
   * Returns the shared StoreCache.
   */
  @Override
  public StoreCache storeCache() {
    return storeCacheProvider.get();
  }

  @Override
  public BusinessProfile businessProfile() {
    return businessProfileProvider.get();
  }

  /**
   * Returns exactly the object getAppStyle() returns.
   */
  @Override
  public AppStyle getStyleRepository() {
    return appStyleProvider.get();
  }

  /**
   * Every value is a DoubleCheck singleton. The app ends up holding the same cache, subject, use
   * case, refresher and config that screens receive, and the method returns the same instance it
   * was given.
   */
  private WhitelabelApp injectWhitelabelApp(WhitelabelApp instance) {
    WhitelabelAppInjector.injectDeliveryLocationCache(
        instance, deliveryLocationCacheProvider.get());
    WhitelabelAppInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    WhitelabelAppInjector.injectDriverLocationUseCase(
        instance, getDriverLocationForOrderProvider.get());
    WhitelabelAppInjector.injectLocationRefresher(instance, locationRefresherProvider.get());
    WhitelabelAppInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Sets only the four members common to all activities. The same four calls open the
   * MainActivity, StartActivity, DriverActivity and ImageDetailActivity helpers, so a new
   * BaseActivity member must be added to all five methods.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivityInjector.injectSelectionStack(instance, selectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, activityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, callbackManagerProvider.get());
    return instance;
  }

  /**
   * Four base members followed by 26 MainActivity members. Everything except the FCM use case and
   * SharedPreferences is resolved now, so the first injection also builds any singleton not yet
   * created.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivityInjector.injectSelectionStack(instance, selectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, activityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, callbackManagerProvider.get());
    // From here on the slots are MainActivity's own; the four calls above mirror
    // injectBaseActivity.
    MainActivityMembersInjector.injectPicasso(instance, picassoProvider.get());
    MainActivityMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    MainActivityMembersInjector.injectAppSettings(instance, styleSettingsProvider.get());
    MainActivityMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    MainActivityMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    MainActivityMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    MainActivityMembersInjector.injectBasket(instance, basketProvider.get());
    MainActivityMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    MainActivityMembersInjector.injectDependencies(instance, appConfigProvider.get());
    // The injectSessionManager slot receives the FeatureFlags value.
    MainActivityMembersInjector.injectSessionManager(instance, featureFlagsProvider.get());
    MainActivityMembersInjector.injectGetBusinessProfileUseCase(
        instance, getBusinessProfileProvider.get());
    MainActivityMembersInjector.injectSetLocationUseCase(instance, userSetLocationProvider.get());
    MainActivityMembersInjector.injectClearBasketUseCase(instance, basketClearProvider.get());
    MainActivityMembersInjector.injectGetBasketUseCase(instance, basketGetProvider.get());
    MainActivityMembersInjector.injectDriverLocationUseCase(
        instance, getDriverLocationForOrderProvider.get());
    // DoubleCheck.lazy defers UCUserRegisterFCM until the activity first calls get() on it;
    // repeated get() calls return the same use case.
    MainActivityMembersInjector.injectRegisterFcmProvider(
        instance, DoubleCheck.lazy(userRegisterFcmProvider));
    MainActivityMembersInjector.injectMemberSummaryUseCase(
        instance, userGetMemberSummaryProvider.get());
    MainActivityMembersInjector.injectMemberSummaryCache(
        instance, memberSummaryCacheProvider.get());
    MainActivityMembersInjector.injectNotificationActionCache(
        instance, notificationActionCacheProvider.get());
    MainActivityMembersInjector.injectStoreChangeChecker(instance, storeOrderHelperProvider.get());
    // BaseActivityInjector already set the CallbackManager at the top. This second call passes the
    // same singleton to MainActivity's own slot.
    MainActivityMembersInjector.injectCallbackManager(instance, callbackManagerProvider.get());
    MainActivityMembersInjector.injectMyOrdersUseCase(instance, myOrdersGetProvider.get());
    MainActivityMembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    MainActivityMembersInjector.injectDriverLocationCache(instance, deliveryLocationCacheProvider.get());
    // The injectOrderPauseState slot receives the LocationRefresher.
    MainActivityMembersInjector.injectOrderPauseState(instance, locationRefresherProvider.get());
    // SharedPreferences is also deferred behind a Lazy, so it is read only when the activity asks
    // for it.
    MainActivityMembersInjector.injectSharedPreferences(
        instance, DoubleCheck.lazy(sharedPreferencesProvider));
    return instance;
  }

  /**
   * Base members, then eight StartActivity members, all eager.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    BaseActivityInjector.injectSelectionStack(instance, selectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, activityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, callbackManagerProvider.get());
    // The injectMenuProvider slot receives the AnalyticsTracker, and the injectNavigator slot
    // below receives StyleSettings.
    StartActivityInjector.injectMenuProvider(instance, analyticsTrackerProvider.get());
    StartActivityInjector.injectSettingsCache(instance, appConfigProvider.get());
    StartActivityInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StartActivityInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    StartActivityInjector.injectStoreCache(instance, storeCacheProvider.get());
    StartActivityInjector.injectFragmentHost(instance, storeOrderHelperProvider.get());
    StartActivityInjector.injectAppStyle(instance, appStyleProvider.get());
    StartActivityInjector.injectNavigator(instance, styleSettingsProvider.get());
    return instance;
  }

// Part of the component implementation: private helpers that inject dependencies
// into activities, presenters and fragments from the provider fields below.





















































  private StoresResultsPresenter injectStoresResultsPresenter(StoresResultsPresenter presenter) {
	  StoresResultsPresenterInjector.injectBasketProvider( presenter, DoubleCheck.lazy(basketProvider));
	  StoresResultsPresenterInjector.injectItemCacheProvider( presenter, DoubleCheck.lazy(itemCacheProvider));
	  // The injectAppConfigProvider slot is given a Lazy over the AnalyticsTracker provider.
	  StoresResultsPresenterInjector.injectAppConfigProvider( presenter, DoubleCheck.lazy(analyticsTrackerProvider));
	  StoresResultsPresenterInjector.injectBasketClearProvider( presenter, DoubleCheck.lazy(basketClearProvider));
	  StoresResultsPresenterInjector.injectStoreChangeProvider( presenter, DoubleCheck.lazy(userChangeSelectedStoreProvider));
	  StoresResultsPresenterInjector.injectBestStoreProvider( presenter, DoubleCheck.lazy(userPickBestStoreProvider));
	  StoresResultsPresenterInjector.injectComingSoonProvider( presenter, DoubleCheck.lazy(comingSoonSubmissionProvider));
	  StoresResultsPresenterInjector.injectPicassoProvider( presenter, DoubleCheck.lazy(picassoProvider));
      StoresResultsPresenterInjector.injectBusinessProfile(presenter, businessProfileProvider.get());
      StoresResultsPresenterInjector.injectStoreCache(presenter, storeCacheProvider.get());
	  StoresResultsPresenterInjector.injectPresenterDependency( presenter, selectionStackProvider.get());
	  StoresResultsPresenterInjector.injectSettingsCache( presenter, appConfigProvider.get());
	  StoresResultsPresenterInjector.injectUserDetailsCache( presenter, userDetailsCacheProvider.get());
	  StoresResultsPresenterInjector.injectAppStyle( presenter, appStyleProvider.get());
	  StoresResultsPresenterInjector.injectFragmentHost( presenter, storeOrderHelperProvider.get());
	  StoresResultsPresenterInjector.injectNavigator( presenter, styleSettingsProvider.get());
	  return presenter;
  }


  /**
   * Nine Lazy wrappers and ten eager singletons. The lazy BusinessProfile still resolves to the
   * component-wide instance because the wrapped provider is memoized.
   */
  private StartupPresenter injectStartupPresenter(StartupPresenter instance) {
	  StartupPresenterInjector.injectBusinessProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  StartupPresenterInjector.injectBasketProvider( instance, DoubleCheck.lazy(basketProvider));
	  StartupPresenterInjector.injectBusinessProfileUseCaseProvider( instance, DoubleCheck.lazy(getBusinessProfileProvider));
	  StartupPresenterInjector.injectAppStyleCheckUpdateProvider( instance, DoubleCheck.lazy(appStyleCheckUpdateProvider));
	  StartupPresenterInjector.injectRestoreSessionProvider( instance, DoubleCheck.lazy(restoreSessionProvider));
	  StartupPresenterInjector.injectItemCategoriesProvider( instance, DoubleCheck.lazy(itemGetCategoriesProvider));
	  StartupPresenterInjector.injectGalleryProvider( instance, DoubleCheck.lazy(galleryGetProvider));
	  StartupPresenterInjector.injectRegisterFcmProvider( instance, DoubleCheck.lazy(userRegisterFcmProvider));
	  StartupPresenterInjector.injectVersionUrlProvider( instance, DoubleCheck.lazy(getVersionUrlProvider));
      StartupPresenterInjector.injectNetworkChecker(instance, connectivitySubjectProvider.get());
      StartupPresenterInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      // The injectAppStyle slot receives the BrewdogStyle, not the AppStyle.
      StartupPresenterInjector.injectAppStyle(instance, brewdogStyleProvider.get());
      StartupPresenterInjector.injectMyOrdersUseCase(instance, myOrdersGetProvider.get());
      StartupPresenterInjector.injectDriverLocationUseCase(instance, getDriverLocationForOrderProvider.get());
      StartupPresenterInjector.injectOrdersCache(instance, ordersCacheProvider.get());
      StartupPresenterInjector.injectDriverLocationPresenter(instance, deliveryLocationCacheProvider.get());
      StartupPresenterInjector.injectItemCache(instance, itemCacheProvider.get());
      StartupPresenterInjector.injectClearBasketUseCase(instance, basketClearProvider.get());
      StartupPresenterInjector.injectSessionStateSource(instance, locationRefresherProvider.get());
      return instance;
  }

  /**
   * Eight Lazy and nine eager values. The set-location use case, basket and business profile
   * arrive both ways but resolve to the same singletons.
   */
  private LocationFinderPresenter injectLocationFinderPresenter(LocationFinderPresenter instance) {
	  LocationFinderPresenterInjector.injectBusinessProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  // geocoderWrapperProvider is unmemoized. The Lazy made here caches whatever its first get()
	  // returns, so this presenter keeps one wrapper for its lifetime.
	  LocationFinderPresenterInjector.injectGlobalConfigProvider( instance, DoubleCheck.lazy(geocoderWrapperProvider));
	  LocationFinderPresenterInjector.injectStyleProvider( instance, DoubleCheck.lazy(analyticsTrackerProvider));
	  LocationFinderPresenterInjector.injectStoreCacheProvider( instance, DoubleCheck.lazy(storeCacheProvider));
	  LocationFinderPresenterInjector.injectUserDetailsCacheProvider( instance, DoubleCheck.lazy(userDetailsCacheProvider));
	  LocationFinderPresenterInjector.injectBasketCacheProvider( instance, DoubleCheck.lazy(basketProvider));
	  LocationFinderPresenterInjector.injectSetLocationProvider( instance, DoubleCheck.lazy(userSetLocationProvider));
	  LocationFinderPresenterInjector.injectBestStoreProvider( instance, DoubleCheck.lazy(userPickBestStoreProvider));
      LocationFinderPresenterInjector.injectFragmentHost(instance, storeOrderHelperProvider.get());
      LocationFinderPresenterInjector.injectPresenterDependency(instance, selectionStackProvider.get());
      LocationFinderPresenterInjector.injectSetLocationUseCase(instance, userSetLocationProvider.get());
      LocationFinderPresenterInjector.injectBasketClearUseCase(instance, basketClearProvider.get());
      LocationFinderPresenterInjector.injectBasketGetUseCase(instance, basketGetProvider.get());
      LocationFinderPresenterInjector.injectItemCache(instance, itemCacheProvider.get());
      LocationFinderPresenterInjector.injectBasket(instance, basketProvider.get());
      LocationFinderPresenterInjector.injectBusinessProfile(instance, businessProfileProvider.get());
      LocationFinderPresenterInjector.injectChangeStoreUseCase(instance, userChangeSelectedStoreProvider.get());
      return instance;
  }

  /**
   * All five values are Lazy, so injecting this presenter builds nothing until it first reads a
   * value.
   */
  private HelperPresenter injectHelperPresenter(HelperPresenter instance) {
	  HelperPresenterInjector.injectPicassoProvider( instance, DoubleCheck.lazy(picassoProvider));
	  HelperPresenterInjector.injectProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  HelperPresenterInjector.injectAppStyleProvider( instance, DoubleCheck.lazy(appStyleProvider));
	  HelperPresenterInjector.injectPagerStateProvider( instance, DoubleCheck.lazy(styleSettingsProvider));
	  HelperPresenterInjector.injectStoreCacheProvider( instance, DoubleCheck.lazy(storeCacheProvider));
	  return instance;
  }

  /**
   * Five eager values. The notification-action use case and cache are the same ones MainActivity
   * and MenuFragment hold.
   */
  private DeepLinkHandler injectDeepLinkHandler(DeepLinkHandler instance) {
	  DeepLinkHandler_MembersInjector.injectNotificationActionCache( instance, notificationActionCacheProvider.get());
	  DeepLinkHandler_MembersInjector.injectGetNotificationAction( instance, getNotificationActionProvider.get());
	  DeepLinkHandler_MembersInjector.injectProgressController( instance, selectionStackProvider.get());
	  DeepLinkHandler_MembersInjector.injectAppSession( instance, appConfigProvider.get());
	  DeepLinkHandler_MembersInjector.injectDismissedStore( instance, dismissedCampaignProviderProvider.get());
	  return instance;
  }

  /**
   * Six eager values, ending with the submit-review use case.
   */
  private StoreReviewPresenter injectStoreReviewPresenter(StoreReviewPresenter instance) {
	  StoreReviewPresenterMembersInjector.injectConfigStore( instance, selectionStackProvider.get());
	  StoreReviewPresenterMembersInjector.injectAuthState( instance, appConfigProvider.get());
	  StoreReviewPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  StoreReviewPresenterMembersInjector.injectSession( instance, styleSettingsProvider.get());
	  StoreReviewPresenterMembersInjector.injectAppStyle(instance, appStyleProvider.get());
	  StoreReviewPresenterMembersInjector.injectSubmitStoreReview( instance, submitStoreReviewProvider.get());
	  return instance;
  }

  /**
   * Both verification use cases and the member summary cache are shared with the verification
   * dialog flow and basket screens.
   */
  private ReferFriendVerificationHelper injectReferFriendVerificationHelper(ReferFriendVerificationHelper instance) {
	  ReferFriendVerificationHelper_MembersInjector.injectUserDetailsCache( instance, userDetailsCacheProvider.get());
	  ReferFriendVerificationHelper_MembersInjector.injectProgressController( instance, selectionStackProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectRequestVerificationCode( instance, requestVerificationCodeProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectCheckVerificationCode( instance, checkMobileVerificationCodeProvider.get());
	  ReferFriendVerificationHelper_MembersInjector.injectMemberSummaryCache( instance, memberSummaryCacheProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectBasketGet( instance, basketGetProvider.get());
      return instance;
  }


  /**
   * Fills a DismissedCampaignProvider passed in with the shared DBHelper. The provider field's own
   * instance comes from DismissedCampaignFactory.
   */
  private DismissedCampaignProvider injectDismissedCampaignProvider(DismissedCampaignProvider instance) {
	  DismissedCampaignProvider_MembersInjector.injectDbHelper( instance, dbHelperProvider.get());
	  return instance;
  }

  /**
   * Five eager values, including the shared Basket that the tip use case also mutates.
   */
  private DriverTipPresenter injectDriverTipPresenter(DriverTipPresenter instance) {
	  DriverTipPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  DriverTipPresenterMembersInjector.injectStoreCache( instance, storeCacheProvider.get());
	  DriverTipPresenterMembersInjector.injectBasket( instance, basketProvider.get());
	  DriverTipPresenterMembersInjector.injectProgressDisplay( instance, selectionStackProvider.get());
	  DriverTipPresenterMembersInjector.injectSetDriverTip( instance, setDriverTipProvider.get());
	  return instance;
  }

  /**
   * Six eager values. The injectAppConfig slot receives StyleSettings and injectSettingsProvider
   * receives the AppConfig.
   */
  private RecommendedItemsPresenter injectRecommendedItemsPresenter(RecommendedItemsPresenter instance) {
	  RecommendedItemsPresenterMembersInjector.injectStoreCache( instance, storeCacheProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectBasket( instance, basketProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectPicasso( instance, picassoProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectAppConfig( instance, styleSettingsProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectSettingsProvider(instance, appConfigProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  return instance;
  }

  /**
   * Four eager values. The app object is passed directly here.
   */
  private AutocompletePlacesPresenter injectAutocompletePlacesPresenter(AutocompletePlacesPresenter instance) {
	  AutocompletePlacesPresenterInjector.injectApp( instance, whitelabelAppProvider.get());
	  AutocompletePlacesPresenterInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  AutocompletePlacesPresenterInjector.injectResources( instance, styleSettingsProvider.get());
	  AutocompletePlacesPresenterInjector.injectSearchSettings( instance, appConfigProvider.get());
	  return instance;
  }

  /**
   * Three eager values: business profile use case, set-location use case and user details cache.
   */
  private LocationRefresher injectLocationRefresher(LocationRefresher instance) {
	  LocationRefresherInjector.injectGetBusinessProfile( instance, getBusinessProfileProvider.get());
	  LocationRefresherInjector.injectSetLocation( instance, userSetLocationProvider.get());
	  LocationRefresherInjector.injectUserDetails( instance, userDetailsCacheProvider.get());
	  return instance;
  }

  /**
   * Base members, then eight driver members. The ConnectivitySubject is set twice, through the
   * base slot and through injectConnectivity.
   */
  private DriverActivity injectDriverActivity(DriverActivity instance) {
    BaseActivityInjector.injectSelectionStack(instance, selectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, activityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, callbackManagerProvider.get());
    DriverActivity_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    DriverActivity_MembersInjector.injectSessionHelper(instance, driverOrdersCacheProvider.get());
    DriverActivity_MembersInjector.injectDriverFragment(instance, driverStatusTrackerProvider.get());
    DriverActivity_MembersInjector.injectGetDriverOrders(instance, getDriverOrdersProvider.get());
    DriverActivity_MembersInjector.injectRestoreSession(instance, restoreSessionProvider.get());
    DriverActivity_MembersInjector.injectConnectivity(instance, connectivitySubjectProvider.get());
    DriverActivity_MembersInjector.injectUnassignedOrders(instance, driverOrderUpdaterProvider.get());
    DriverActivity_MembersInjector.injectOrderListFragment(instance, enRouteDetectorProvider.get());
    return instance;
  }







































  /**
   * Four driver values. Unlike most fragment helpers, no ViewModelFactory is set here.
   */
  private DriverOrderListFragment injectDriverOrderListFragment(DriverOrderListFragment fragment) {
    DriverOrderListFragmentInjector.injectDriverOrdersCache(fragment, driverOrdersCacheProvider.get());
    DriverOrderListFragmentInjector.injectDriverOrderUpdater(fragment, driverOrderUpdaterProvider.get());
    DriverOrderListFragmentInjector.injectUserLogout(fragment, userLogoutProvider.get());
    DriverOrderListFragmentInjector.injectEndDriverShift(fragment, endDriverShiftProvider.get());
    return fragment;
  }

  /**
   * Four eager values for the unable-to-deliver screen, including the update-order use case.
   */
  private DriverUnableToDeliverFragment injectDriverUnableToDeliverFragment(DriverUnableToDeliverFragment fragment) {
    DriverUnableToDeliverFragmentInjector.injectDriverOrdersCache(fragment, driverOrdersCacheProvider.get());
    DriverUnableToDeliverFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    DriverUnableToDeliverFragmentInjector.injectSelectionStack(fragment, selectionStackProvider.get());
    DriverUnableToDeliverFragmentInjector.injectUpdateOrderUseCase(fragment, updateDriverOrderProvider.get());
    return fragment;
  }

  /**
   * Only the DriverOrdersCache is injected.
   */
  private YouMeSushiStylingScreen injectYouMeSushiStylingScreen(YouMeSushiStylingScreen screen) {
    YouMeSushiStylingScreenInjector.injectDriverOrdersCache(screen, driverOrdersCacheProvider.get());
    return screen;
  }

  /**
   * The service gets the update-location use case, the updates cache and the EnRouteDetector that
   * UCUpdateDriverLocation also holds.
   */
  private LocationUpdatesService injectLocationUpdatesService(LocationUpdatesService service) {
    LocationUpdatesServiceInjector.injectUpdateDriverLocation(service, updateDriverLocationProvider.get());
    LocationUpdatesServiceInjector.injectLocationUpdatesCache(service, driverLocationUpdatesCacheProvider.get());
    LocationUpdatesServiceInjector.injectEnRouteDetector(service, enRouteDetectorProvider.get());
    return service;
  }

  /**
   * Fills a PendingUpdateStore passed in with the shared DBHelper.
   */
  private PendingUpdateStore injectPendingUpdateStore(PendingUpdateStore store) {
    PendingUpdateStoreInjector.injectDbHelper(store, dbHelperProvider.get());
    return store;
  }

  /**
   * The DeliveryLocationCache handed in here comes straight from deliveryLocationCacheProvider.
   * This method does not call injectDeliveryLocationCache below, which only fills an instance
   * passed to it.
   */
  private DriverLocationDialog injectDriverLocationDialog2(DriverLocationDialog instance) {
    DriverLocationDialogInjector.injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    return instance;
  }

  /**
   * Only the location-matching campaign use case is injected.
   */
  private PermissionsResultHandler injectPermissionsResultHandler(PermissionsResultHandler handler) {
    PermissionsResultHandlerInjector.injectLocationMatchingCampaign(handler, getLocationMatchingCampaignProvider.get());
    return handler;
  }














  /**
   * Base members plus the shared GalleryData.
   */
  private ImageDetailActivity injectImageDetailActivity(ImageDetailActivity activity) {
    BaseActivityInjector.injectSelectionStack(activity, selectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(activity, activityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(activity, connectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(activity, callbackManagerProvider.get());
    ImageDetailActivityMembersInjector.injectGalleryData(activity, galleryDataProvider.get());
    return activity;
  }


  /**
   * All nine providers run eagerly when the service is injected, the driver-side location tracker
   * and location lookup too.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
    MyFirebaseMessagingService_MembersInjector.injectAppSettings(service, appConfigProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectBusinessProfile(service, businessProfileProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectRegisterFcm(service, userRegisterFcmProvider.get());
    // The same ActivityRegistry provider as the BaseActivity subclasses, so the service sees the
    // activity that registered itself in onResume.
    MyFirebaseMessagingService_MembersInjector.injectActivityTracker(service, activityRegistryProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectUserDetailsCache(service, userDetailsCacheProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectMyOrdersGet(service, myOrdersGetProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectDriverLocationTracker(service, deliveryLocationCacheProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectDriverLocationForOrder(service, getDriverLocationForOrderProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectPicasso(service, picassoProvider.get());
    return service;
  }

  /**
   * The injectAppDataStore slot receives the ConnectivitySubject.
   */
  private ConnectivityReceiver injectConnectivityReceiver(ConnectivityReceiver receiver) {
    ConnectivityReceiver_MembersInjector.injectAppDataStore(receiver, connectivitySubjectProvider.get());
    return receiver;
  }


  /**
   * Dialog helpers from here on mostly receive the BusinessProfile plus a few style values.
   */
  private OrderMethodPickerDialog injectOrderMethodPickerDialog(OrderMethodPickerDialog dialog) {
    OrderMethodPickerDialogInjector.injectBusinessProfile(dialog, businessProfileProvider.get());
    return dialog;
  }

  private InviteVerificationDialog injectInviteVerificationDialog(InviteVerificationDialog dialog) {
    InviteVerificationDialog_MembersInjector.injectBusinessProfile(dialog, businessProfileProvider.get());
    return dialog;
  }

  /**
   * Six eager values. The injectFeatureFlags slot receives the AppConfig.
   */
  private CarouselDialog injectCarouselDialog(CarouselDialog dialog) {
    CarouselDialog_MembersInjector.injectBusinessProfile(dialog, businessProfileProvider.get());
    CarouselDialog_MembersInjector.injectAppSettings(dialog, styleSettingsProvider.get());
    CarouselDialog_MembersInjector.injectHelpSlidesUseCase(dialog, getHelpSlidesProvider.get());
    CarouselDialog_MembersInjector.injectPicasso(dialog, picassoProvider.get());
    CarouselDialog_MembersInjector.injectFeatureFlags(dialog, appConfigProvider.get());
    CarouselDialog_MembersInjector.injectBrewdogStyle(dialog, brewdogStyleProvider.get());
    return dialog;
  }

  /**
   * Two values: StyleSettings and AppConfig.
   */
  private YouTubeIntroActivity injectYouTubeIntroActivity(YouTubeIntroActivity activity) {
    YouTubeIntroActivity_MembersInjector.injectStyleConstants(activity, styleSettingsProvider.get());
    YouTubeIntroActivity_MembersInjector.injectAppSettings(activity, appConfigProvider.get());
    return activity;
  }

  /**
   * Two values. The injectUserSession slot receives StyleSettings.
   */
  private SubscriptionHolidayPickerDialog injectSubscriptionHolidayPickerDialog(SubscriptionHolidayPickerDialog dialog) {
    SubscriptionHolidayPickerDialog_MembersInjector.injectBusinessProfile(dialog, businessProfileProvider.get());
    SubscriptionHolidayPickerDialog_MembersInjector.injectUserSession(dialog, styleSettingsProvider.get());
    return dialog;
  }

// Dependency component: private helpers hand the shared providers to fragments, dialogs and presenters.
  private Provider<com.garrevio.whitelabel.util.AnalyticsTracker> segmentationAnalyticsProvider;

  /**
   * Five eager values. The injectAnalytics slot receives StyleSettings.
   */
  private DeepLinkDialog injectDeepLinkDialog2(DeepLinkDialog instance) {
    DeepLinkDialog_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    DeepLinkDialog_MembersInjector.injectPicasso(instance, picassoProvider.get());
    DeepLinkDialog_MembersInjector.injectAnalytics(instance, styleSettingsProvider.get());
    DeepLinkDialog_MembersInjector.injectAppSession(instance, appConfigProvider.get());
    DeepLinkDialog_MembersInjector.injectRecordPopupDisplay(instance, recordPopupDisplayProvider.get());
    return instance;
  }

  /**
   * Only the UserDetailsCache is set on the BusinessProfile passed in.
   */
  private BusinessProfile injectBusinessProfile2(BusinessProfile instance) {
    BusinessProfile_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * The ViewModelFactory comes first and 22 menu members follow, all resolved eagerly. A failing
   * get() leaves the later members unset.
   */
  private MenuFragment injectMenuFragment2(MenuFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MenuFragmentMembersInjector.injectSession(instance, sessionProvider.get());
    MenuFragmentMembersInjector.injectPriceFormatter(instance, selectionStackProvider.get());
    MenuFragmentMembersInjector.injectPreferences(instance, analyticsTrackerProvider.get());
    MenuFragmentMembersInjector.injectPicasso(instance, picassoProvider.get());
    MenuFragmentMembersInjector.injectHelper(instance, appConfigProvider.get());
    MenuFragmentMembersInjector.injectMenuListener(instance, styleSettingsProvider.get());
    MenuFragmentMembersInjector.injectBasket(instance, basketProvider.get());
    MenuFragmentMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    MenuFragmentMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    MenuFragmentMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    MenuFragmentMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    MenuFragmentMembersInjector.injectUserDetails(instance, userDetailsCacheProvider.get());
    MenuFragmentMembersInjector.injectSearchResults(instance, searchResultsCacheProvider.get());
    MenuFragmentMembersInjector.injectGlobalSearch(instance, globalSearchProvider.get());
    MenuFragmentMembersInjector.injectGlobalSearchDetails(instance, getGlobalSearchDetailsProvider.get());
    MenuFragmentMembersInjector.injectGetCategories(instance, itemGetCategoriesProvider.get());
    MenuFragmentMembersInjector.injectGetItem(instance, itemGetItemProvider.get());
    MenuFragmentMembersInjector.injectChangeItemQuantity(instance, basketChangeItemQuantityProvider.get());
    MenuFragmentMembersInjector.injectChangeLineQuantity(instance, basketChangeLineQuantityProvider.get());
    MenuFragmentMembersInjector.injectApplyCoupon(instance, basketApplyCouponProvider.get());
    MenuFragmentMembersInjector.injectNotificationAction(instance, notificationActionCacheProvider.get());
    MenuFragmentMembersInjector.injectTracker(instance, connectivitySubjectProvider.get());
    return instance;
  }

  private TableOrderDialog injectTableOrderDialog2(TableOrderDialog instance) {
    // The presenter comes from tablesPresenter(), so each dialog injection creates a new
    // TableListPresenter.
    TableOrderDialog_MembersInjector.injectPresenter(instance, tablesPresenter());
    TableOrderDialog_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TableOrderDialog_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Twelve eager values through MenuSheetMembersInjector. The injectListener slot receives the
   * StoreOrderHelper.
   */
  private MenuPresenter injectMenuHelper(MenuPresenter instance) {
    MenuSheetMembersInjector.injectSession(instance, sessionProvider.get());
    MenuSheetMembersInjector.injectPreferences(instance, analyticsTrackerProvider.get());
    MenuSheetMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    MenuSheetMembersInjector.injectPriceFormatter(instance, selectionStackProvider.get());
    MenuSheetMembersInjector.injectListener(instance, storeOrderHelperProvider.get());
    MenuSheetMembersInjector.injectBasket(instance, basketProvider.get());
    MenuSheetMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    MenuSheetMembersInjector.injectChangeItemQuantity(instance, basketChangeItemQuantityProvider.get());
    MenuSheetMembersInjector.injectChangeLineQuantity(instance, basketChangeLineQuantityProvider.get());
    MenuSheetMembersInjector.injectGetItem(instance, itemGetItemProvider.get());
    MenuSheetMembersInjector.injectGetStoreTables(instance, getStoreTablesProvider.get());
    MenuSheetMembersInjector.injectApplyCoupon(instance, basketApplyCouponProvider.get());
    return instance;
  }

  /**
   * Thirty calls, the most in this class. All are memoized singletons except the sub-custom-places
   * use case.
   */
  private BasketFragment injectBasketFragment2(BasketFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BasketFragmentMembersInjector.injectThemeConfig(instance, styleSettingsProvider.get());
    BasketFragmentMembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BasketFragmentMembersInjector.injectBasket(instance, basketProvider.get());
    BasketFragmentMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    BasketFragmentMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    BasketFragmentMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    BasketFragmentMembersInjector.injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    BasketFragmentMembersInjector.injectProgressHandler(instance, selectionStackProvider.get());
    BasketFragmentMembersInjector.injectThemeHelper(instance, appConfigProvider.get());
    BasketFragmentMembersInjector.injectNotificationActionCache(instance, notificationActionCacheProvider.get());
    BasketFragmentMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    BasketFragmentMembersInjector.injectOrderMethodHelper(instance, storeOrderHelperProvider.get());
    BasketFragmentMembersInjector.injectToggleSurcharge(instance, basketToggleSurchargeProvider.get());
    BasketFragmentMembersInjector.injectChangeLineQuantity(instance, basketChangeLineQuantityProvider.get());
    BasketFragmentMembersInjector.injectPickBestStore(instance, userPickBestStoreProvider.get());
    BasketFragmentMembersInjector.injectChangeSelectedStore(instance, userChangeSelectedStoreProvider.get());
    BasketFragmentMembersInjector.injectApplyCoupon(instance, basketApplyCouponProvider.get());
    BasketFragmentMembersInjector.injectRemoveCoupon(instance, basketRemoveCouponProvider.get());
    BasketFragmentMembersInjector.injectRemoveRestrictedItems(instance, basketRemoveRestrictedItemsProvider.get());
    BasketFragmentMembersInjector.injectRedeemLoyaltyPoints(instance, basketRedeemLoyaltyPointsProvider.get());
    BasketFragmentMembersInjector.injectRemoveLoyaltyPoints(instance, basketRemoveLoyaltyPointsProvider.get());
    BasketFragmentMembersInjector.injectGetMemberSummary(instance, userGetMemberSummaryProvider.get());
    BasketFragmentMembersInjector.injectGetStoreTables(instance, getStoreTablesProvider.get());
    BasketFragmentMembersInjector.injectRevertToCurrentSubscription(instance, revertToCurrentSubscriptionProvider.get());
    BasketFragmentMembersInjector.injectUpdateSubscription(instance, updateSubscriptionProvider.get());
    BasketFragmentMembersInjector.injectStoreRooms(instance, getStoreRoomsProvider.get());
    BasketFragmentMembersInjector.injectCustomPlaces(instance, getCustomPlacesProvider.get());
    // The only non-shared value here: a new UCGetSubCustomPlaces per injection.
    BasketFragmentMembersInjector.injectSubCustomPlaces(instance, subCustomPlacesUseCase());
    BasketFragmentMembersInjector.injectChangeTip(instance, changeTipProvider.get());
    return instance;
  }

  /**
   * Fifteen eager values for the account screen, including the cancel-subscription and logout use
   * cases.
   */
  private AccountFragment injectAccountFragment2(AccountFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AccountFragmentInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    AccountFragmentInjector.injectAppConfig(instance, appConfigProvider.get());
    AccountFragmentInjector.injectProgressDialog(instance, selectionStackProvider.get());
    AccountFragmentInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    AccountFragmentInjector.injectColorProvider(instance, styleSettingsProvider.get());
    AccountFragmentInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    AccountFragmentInjector.injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    AccountFragmentInjector.injectMyOrdersGet(instance, myOrdersGetProvider.get());
    AccountFragmentInjector.injectGetMemberSummary(instance, userGetMemberSummaryProvider.get());
    AccountFragmentInjector.injectCancelSubscription(instance, cancelSubscriptionProvider.get());
    AccountFragmentInjector.injectUserLogout(instance, userLogoutProvider.get());
    AccountFragmentInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    AccountFragmentInjector.injectStoreCache(instance, storeCacheProvider.get());
    AccountFragmentInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Twenty-two calls. It is the only consumer of the update-profile use case and the
   * account-deletion controller.
   */
  private EditMemberProfileFragment injectEditMemberProfileFragment2(
      EditMemberProfileFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    EditMemberProfileFragment_MembersInjector.injectAppSettingsManager(instance, analyticsTrackerProvider.get());
    EditMemberProfileFragment_MembersInjector.injectAnalyticsTracker(instance, selectionStackProvider.get());
    EditMemberProfileFragment_MembersInjector.injectOrders(instance, ordersCacheProvider.get());
    EditMemberProfileFragment_MembersInjector.injectStyleSettings(instance, styleSettingsProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUserDetails(instance, userDetailsCacheProvider.get());
    EditMemberProfileFragment_MembersInjector.injectMemberAddresses(instance, memberDeliveryAddressesCacheProvider.get());
    EditMemberProfileFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    EditMemberProfileFragment_MembersInjector.injectAppStyle(instance, appStyleProvider.get());
    EditMemberProfileFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcMyOrdersGet(instance, myOrdersGetProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcUserLogout(instance, userLogoutProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcUpdateProfile(instance, updateProfileProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcGetMemberDeliveryAddresses(instance, getMemberDeliveryAddressesProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcAddressLookUp(instance, addressLookUpProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcDeleteUserAddress(instance, deleteUserAddressProvider.get());
    EditMemberProfileFragment_MembersInjector.injectUcBasketSetAddress(instance, basketSetAddressProvider.get());
    EditMemberProfileFragment_MembersInjector.injectSession(instance, appConfigProvider.get());
    EditMemberProfileFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    EditMemberProfileFragment_MembersInjector.injectCountryPicker(instance, countryProviderProvider.get());
    // The util-package AnalyticsTracker from initialize2. The imported AnalyticsTracker went to
    // injectAppSettingsManager earlier in this method.
    EditMemberProfileFragment_MembersInjector.injectAnalytics(instance, segmentationAnalyticsProvider.get());
    EditMemberProfileFragment_MembersInjector.injectDeletionController(instance, accountDeletionControllerProvider.get());
    return instance;
  }















































  /**
   * Twenty-two calls covering Stripe, Realex and Square card use cases together, so every card
   * provider is built when this screen is injected.
   */
  private StoredPaymentCardsFragment injectStoredPaymentCardsFragment(StoredPaymentCardsFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectAppService(instance, analyticsTrackerProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectPreferences(instance, selectionStackProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectSettings(instance, styleSettingsProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectBasket(instance, basketProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectMyOrdersGet(instance, myOrdersGetProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUserLogout(instance, userLogoutProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetStripeCustomer(instance, getStripeCustomerProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetRealexCards(instance, getRealexCardsProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetSquareCards(instance, getSquareCardsProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectAddressLookUp(instance, addressLookUpProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectDeleteUserAddress(instance, deleteUserAddressProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateStripeSource(instance, updateStripeSourceProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateStripePaymentMethod(instance, updateStripePaymentMethodProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectRealexDeleteCard(instance, realexDeleteCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateSubscriptionPaymentCard(instance, updateSubscriptionPaymentCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectSquareAddCard(instance, squareAddCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectSquareDeleteCard(instance, squareDeleteCardProvider.get());
    return instance;
  }

  /**
   * Eighteen eager values. Both the member addresses cache and the basket user-details cache are
   * set here.
   */
  private DeliveryAddressesListFragment injectDeliveryAddressesListFragment(
      DeliveryAddressesListFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectBasket(instance, basketProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectProgressDialog(instance, selectionStackProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectNavigator(instance, styleSettingsProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectStoreSubscriptionHelper(instance, storeOrderHelperProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectMyOrdersUseCase(instance, myOrdersGetProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectLogoutUseCase(instance, userLogoutProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectGetDeliveryAddressesUseCase(instance, getMemberDeliveryAddressesProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectChangeSelectedStoreUseCase(instance, userChangeSelectedStoreProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectDeliveryAddressesCache(instance, memberDeliveryAddressesCacheProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectAddressLookUpUseCase(instance, addressLookUpProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectDeleteAddressUseCase(instance, deleteUserAddressProvider.get());
    return instance;
  }

  /**
   * Eighteen values. SubscriptionManager fills injectPaymentHelper and StripePaymentHandler fills
   * injectCardHelper.
   */
  private SelectPaymentCardFragment injectSelectPaymentCardFragment(
      SelectPaymentCardFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SelectPaymentCardFragmentInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    SelectPaymentCardFragmentInjector.injectAppSettings(instance, selectionStackProvider.get());
    SelectPaymentCardFragmentInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    SelectPaymentCardFragmentInjector.injectPreferences(instance, styleSettingsProvider.get());
    SelectPaymentCardFragmentInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    SelectPaymentCardFragmentInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    SelectPaymentCardFragmentInjector.injectStoreCache(instance, storeCacheProvider.get());
    SelectPaymentCardFragmentInjector.injectBasket(instance, basketProvider.get());
    SelectPaymentCardFragmentInjector.injectAppHelper(instance, appConfigProvider.get());
    SelectPaymentCardFragmentInjector.injectGetBasketUseCase(instance, basketGetProvider.get());
    SelectPaymentCardFragmentInjector.injectGetStripeCustomerUseCase(instance, getStripeCustomerProvider.get());
    SelectPaymentCardFragmentInjector.injectGetRealexCardsUseCase(instance, getRealexCardsProvider.get());
    SelectPaymentCardFragmentInjector.injectVerifyPaymentUseCase(instance, orderVerifyPaymentProvider.get());
    SelectPaymentCardFragmentInjector.injectGetSquareCardsUseCase(instance, getSquareCardsProvider.get());
    SelectPaymentCardFragmentInjector.injectPaymentHelper(instance, subscriptionManagerProvider.get());
    SelectPaymentCardFragmentInjector.injectDriverLocationHelper(instance, deliveryLocationCacheProvider.get());
    SelectPaymentCardFragmentInjector.injectCardHelper(instance, stripePaymentHandlerProvider.get());
    return instance;
  }

  /**
   * Eighteen values. The AppConfig fills injectConfig and StyleSettings fills injectAppConfig.
   */
  private OrderTimeFragment injectOrderTimeFragment(OrderTimeFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    OrderTimeFragmentInjector.injectBasket(instance, basketProvider.get());
    OrderTimeFragmentInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    OrderTimeFragmentInjector.injectAppStyle(instance, appStyleProvider.get());
    OrderTimeFragmentInjector.injectStoreCache(instance, storeCacheProvider.get());
    OrderTimeFragmentInjector.injectTracker(instance, selectionStackProvider.get());
    OrderTimeFragmentInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    OrderTimeFragmentInjector.injectSettings(instance, analyticsTrackerProvider.get());
    OrderTimeFragmentInjector.injectConfig(instance, appConfigProvider.get());
    OrderTimeFragmentInjector.injectAppConfig(instance, styleSettingsProvider.get());
    OrderTimeFragmentInjector.injectCreateSourceOrder(instance, createSourceOrderProvider.get());
    OrderTimeFragmentInjector.injectVerifyPayment(instance, orderVerifyPaymentProvider.get());
    OrderTimeFragmentInjector.injectGetBasket(instance, basketGetProvider.get());
    OrderTimeFragmentInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    OrderTimeFragmentInjector.injectGetStoreRooms(instance, getStoreRoomsProvider.get());
    OrderTimeFragmentInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    OrderTimeFragmentInjector.injectGetOrderPrepTime(instance, getOrderPrepTimeProvider.get());
    OrderTimeFragmentInjector.injectGetUberDeliveryEstimate(instance, getUberDeliveryEstimateProvider.get());
    return instance;
  }

  /**
   * Eleven values. The PayPal confirmation use case is new per call.
   */
  private PaymentGatewayFragment injectPaymentGatewayFragment(PaymentGatewayFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    PaymentFragmentInjector.injectStoreCache(instance, storeCacheProvider.get());
    PaymentFragmentInjector.injectBasket(instance, basketProvider.get());
    PaymentFragmentInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    PaymentFragmentInjector.injectAppSettings(instance, selectionStackProvider.get());
    PaymentFragmentInjector.injectGetBasketUseCase(instance, basketGetProvider.get());
    PaymentFragmentInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    PaymentFragmentInjector.injectConfirmPayPalPaymentUseCase(instance, confirmPayPalPaymentUseCase());
    PaymentFragmentInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    PaymentFragmentInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    PaymentFragmentInjector.injectVerifyPaymentUseCase(instance, orderVerifyPaymentProvider.get());
    return instance;
  }

  /**
   * Eleven values. CountryProvider fills injectAddressFragment and SubscriptionManager fills
   * injectSessionHelper.
   */
  private UpdateStripeCardFragment injectUpdateStripeCardFragment(
      UpdateStripeCardFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectAppService(instance, analyticsTrackerProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectPreferences(instance, selectionStackProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUpdateStripeSource(instance, updateStripeSourceProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectCreateStripeSetupIntent(instance, createStripeSetupIntentProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUpdateStripePaymentMethod(instance, updateStripePaymentMethodProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectAddressFragment(instance, countryProviderProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectSessionHelper(instance, subscriptionManagerProvider.get());
    return instance;
  }

  /**
   * Five values, ending with the Realex add-card use case.
   */
  private UpdateRealexCardFragment injectUpdateRealexCardFragment(UpdateRealexCardFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectAppService(instance, analyticsTrackerProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectPreferences(instance, selectionStackProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectRealexAddCard(instance, realexAddCardProvider.get());
    return instance;
  }

  /**
   * Seven values. This screen shares the redeem-points use case with BasketFragment.
   */
  private LoyaltyCirclesFragment injectLoyaltyCirclesFragment(LoyaltyCirclesFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectBasket(instance, basketProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectProgressIndicator(instance, selectionStackProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectRedeemLoyaltyPointsUseCase(instance, basketRedeemLoyaltyPointsProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    LoyaltyCirclesFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * The same MemberDeliveryAddressesCache goes into two slots, injectAddressesCache and
   * injectDeliveryAddressesCache.
   */
  private UpdateAddressFragment injectUpdateAddressFragment(UpdateAddressFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    UpdateAddressFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    UpdateAddressFragment_MembersInjector.injectAppStyle(instance, appStyleProvider.get());
    UpdateAddressFragment_MembersInjector.injectUpdateAddressUseCase(instance, updateUserAddressProvider.get());
    UpdateAddressFragment_MembersInjector.injectAddressesCache(instance, memberDeliveryAddressesCacheProvider.get());
    UpdateAddressFragment_MembersInjector.injectProgressDialogHelper(instance, selectionStackProvider.get());
    UpdateAddressFragment_MembersInjector.injectBasketSetAddressUseCase(instance, basketSetAddressProvider.get());
    UpdateAddressFragment_MembersInjector.injectDeliveryAddressesCache(instance, memberDeliveryAddressesCacheProvider.get());
    UpdateAddressFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UpdateAddressFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UpdateAddressFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    UpdateAddressFragment_MembersInjector.injectLogger(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Three values: SelectionStack, address lookup use case and BusinessProfile.
   */
  private AddressLookupPresenter injectAddressLookupPresenter(AddressLookupPresenter instance) {
    AddressLookupPresenter_MembersInjector.injectProgressDialogHelper(instance, selectionStackProvider.get());
    AddressLookupPresenter_MembersInjector.injectAddressLookUp(instance, addressLookUpProvider.get());
    AddressLookupPresenter_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

/** Dependency component; these methods inject members into fragments and views. */

    private OrderTimePresenter injectOrderTimePresenter2(OrderTimePresenter orderTimePresenter) {
        OrderTimePresenterInjector.injectBusinessProfile(orderTimePresenter, businessProfileProvider.get());
        OrderTimePresenterInjector.injectStoreCache(orderTimePresenter, storeCacheProvider.get());
        OrderTimePresenterInjector.injectBasket(orderTimePresenter, basketProvider.get());
        OrderTimePresenterInjector.injectSubscriptionManager(orderTimePresenter, storeOrderHelperProvider.get());
        return orderTimePresenter;
    }

    /**
     * Only the AppStyle, through the generic StyledViewInjector.
     */
    private WebViewDialog injectView(WebViewDialog webViewDialog) {
        StyledViewInjector.setAppStyle(webViewDialog, appStyleProvider.get());
        return webViewDialog;
    }

    /**
     * The BusinessProfile is set through two injectors: the imported picker
     * BusinessProfileInjector and the picker OrderTimePresenterInjector. Both receive the same
     * singleton.
     */
    private com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePresenter injectOrderTimeItem(com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePresenter orderTimePicker) {
        BusinessProfileInjector.setBusinessProfile(orderTimePicker, businessProfileProvider.get());
        com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePresenterInjector.setBusinessProfile(orderTimePicker, businessProfileProvider.get());
        com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePresenterInjector.setFragment(orderTimePicker, storeOrderHelperProvider.get());
        return orderTimePicker;
    }

    /**
     * Only the BusinessProfile is set, through the picker BusinessProfileInjector.
     */
    private BaseTimePicker injectBaseTimePicker(BaseTimePicker baseTimePicker) {
        BusinessProfileInjector.setBusinessProfile(baseTimePicker, businessProfileProvider.get());
        return baseTimePicker;
    }

    /**
     * Applies the same BusinessProfileInjector setter, then the time-slot use case.
     */
    private TimeSlotPicker injectOrderTimeDialog(TimeSlotPicker timeSlotPicker) {
        BusinessProfileInjector.setBusinessProfile(timeSlotPicker, businessProfileProvider.get());
        TimeSlotPickerInjector.injectGetStoreTimeSlots(timeSlotPicker, getStoreTimeSlotsProvider.get());
        return timeSlotPicker;
    }

    /**
     * Twelve values, with no ViewModelFactory. The injectSession slot receives StyleSettings.
     */
    private StorePickerFragment injectStorePickerFragment2(StorePickerFragment storePickerFragment) {
        StorePickerFragmentMembersInjector.injectBusinessProfile(storePickerFragment, businessProfileProvider.get());
        StorePickerFragmentMembersInjector.injectSession(storePickerFragment, styleSettingsProvider.get());
        StorePickerFragmentMembersInjector.injectStoreCache(storePickerFragment, storeCacheProvider.get());
        StorePickerFragmentMembersInjector.injectBasket(storePickerFragment, basketProvider.get());
        StorePickerFragmentMembersInjector.injectUserDetails(storePickerFragment, userDetailsCacheProvider.get());
        StorePickerFragmentMembersInjector.injectAppStyle(storePickerFragment, appStyleProvider.get());
        StorePickerFragmentMembersInjector.injectPicasso(storePickerFragment, picassoProvider.get());
        StorePickerFragmentMembersInjector.injectChangeStore(storePickerFragment, userChangeSelectedStoreProvider.get());
        StorePickerFragmentMembersInjector.injectConfigStore(storePickerFragment, selectionStackProvider.get());
        StorePickerFragmentMembersInjector.injectBasketClear(storePickerFragment, basketClearProvider.get());
        StorePickerFragmentMembersInjector.injectItemCache(storePickerFragment, itemCacheProvider.get());
        StorePickerFragmentMembersInjector.injectStoreOrderHelper(storePickerFragment, storeOrderHelperProvider.get());
        return storePickerFragment;
    }

    /**
     * Fourteen values. Unlike the plain store picker, it also gets the basket-get and set-location
     * use cases and the AppConfig.
     */
    private StorePickerFragmentForTable injectStorePickerFragmentForTable2(StorePickerFragmentForTable storePickerFragmentForTable) {
        StorePickerTableMembersInjector.injectBusinessProfile(storePickerFragmentForTable, businessProfileProvider.get());
        StorePickerTableMembersInjector.injectSession(storePickerFragmentForTable, styleSettingsProvider.get());
        StorePickerTableMembersInjector.injectStoreCache(storePickerFragmentForTable, storeCacheProvider.get());
        StorePickerTableMembersInjector.injectUserDetails(storePickerFragmentForTable, userDetailsCacheProvider.get());
        StorePickerTableMembersInjector.injectAppStyle(storePickerFragmentForTable, appStyleProvider.get());
        StorePickerTableMembersInjector.injectPicasso(storePickerFragmentForTable, picassoProvider.get());
        StorePickerTableMembersInjector.injectChangeStore(storePickerFragmentForTable, userChangeSelectedStoreProvider.get());
        StorePickerTableMembersInjector.injectConfigStore(storePickerFragmentForTable, selectionStackProvider.get());
        StorePickerTableMembersInjector.injectBasketGet(storePickerFragmentForTable, basketGetProvider.get());
        StorePickerTableMembersInjector.injectBasketClear(storePickerFragmentForTable, basketClearProvider.get());
        StorePickerTableMembersInjector.injectSetLocation(storePickerFragmentForTable, userSetLocationProvider.get());
        StorePickerTableMembersInjector.injectBasket(storePickerFragmentForTable, basketProvider.get());
        StorePickerTableMembersInjector.injectItemCache(storePickerFragmentForTable, itemCacheProvider.get());
        StorePickerTableMembersInjector.injectAuthState(storePickerFragmentForTable, appConfigProvider.get());
        return storePickerFragmentForTable;
    }

    /**
     * Four values. The injectAvailabilityChecker slot receives the StoreOrderHelper.
     */
    private CuisinePickerFragment injectCuisinePickerFragment2(CuisinePickerFragment cuisinePickerFragment) {
        CuisinePickerFragmentInjector.injectBusinessProfile(cuisinePickerFragment, businessProfileProvider.get());
        CuisinePickerFragmentInjector.injectThemeProvider(cuisinePickerFragment, styleSettingsProvider.get());
        CuisinePickerFragmentInjector.injectStoreCache(cuisinePickerFragment, storeCacheProvider.get());
        CuisinePickerFragmentInjector.injectAvailabilityChecker(cuisinePickerFragment, storeOrderHelperProvider.get());
        return cuisinePickerFragment;
    }

    /**
     * Only the ViewModelFactory and the BusinessProfile.
     */
    private AppUpdateFragment injectAppUpdateFragment2(AppUpdateFragment appUpdateFragment) {
        BaseFragmentInjector.injectViewModelFactory(appUpdateFragment, viewModelFactoryProvider.get());
        AppUpdateFragmentInjector.injectBusinessProfile(appUpdateFragment, businessProfileProvider.get());
        return appUpdateFragment;
    }

    /**
     * This fragment receives 17 values: 16 from provider fields and one from provideGeocoderWrapper(). A
     * failing get() or provideGeocoderWrapper() leaves the fields after it unset.
     */
    private DeliveryAddressFragment injectDeliveryAddressFragment2(DeliveryAddressFragment deliveryAddressFragment) {
        BaseFragmentInjector.injectViewModelFactory(deliveryAddressFragment, viewModelFactoryProvider.get());
        DeliveryAddressFragmentInjector.injectBusinessProfile(deliveryAddressFragment, businessProfileProvider.get());
        DeliveryAddressFragmentInjector.injectAppSettings(deliveryAddressFragment, selectionStackProvider.get());
        DeliveryAddressFragmentInjector.injectSession(deliveryAddressFragment, analyticsTrackerProvider.get());
        DeliveryAddressFragmentInjector.injectUserDetailsCache(deliveryAddressFragment, userDetailsCacheProvider.get());
        DeliveryAddressFragmentInjector.injectBasketUserDetailsCache(deliveryAddressFragment, basketUserDetailsCacheProvider.get());
        DeliveryAddressFragmentInjector.injectStoreCache(deliveryAddressFragment, storeCacheProvider.get());
        DeliveryAddressFragmentInjector.injectBasket(deliveryAddressFragment, basketProvider.get());
        // The app helper does not come from a stored provider. provideGeocoderWrapper() runs once per
        // call of this method.
        DeliveryAddressFragmentInjector.injectGeocoderWrapper(deliveryAddressFragment, provideGeocoderWrapper());
        DeliveryAddressFragmentInjector.injectNavigator(deliveryAddressFragment, storeOrderHelperProvider.get());
        DeliveryAddressFragmentInjector.injectSetLocationUseCase(deliveryAddressFragment, userSetLocationProvider.get());
        DeliveryAddressFragmentInjector.injectSetBasketAddressUseCase(deliveryAddressFragment, basketSetAddressProvider.get());
        DeliveryAddressFragmentInjector.injectGetDeliveryAddressesUseCase(deliveryAddressFragment, getMemberDeliveryAddressesProvider.get());
        DeliveryAddressFragmentInjector.injectDeliveryAddressesCache(deliveryAddressFragment, memberDeliveryAddressesCacheProvider.get());
        DeliveryAddressFragmentInjector.injectAppHelper(deliveryAddressFragment, appConfigProvider.get());
        DeliveryAddressFragmentInjector.injectPreferences(deliveryAddressFragment, styleSettingsProvider.get());
        DeliveryAddressFragmentInjector.injectApp(deliveryAddressFragment, whitelabelAppProvider.get());
        return deliveryAddressFragment;
    }

    /**
     * Nine values, including the login use case and the shared Facebook CallbackManager.
     */
    private LoginForCheckoutFragment injectLoginForCheckoutFragment2(LoginForCheckoutFragment loginForCheckoutFragment) {
        BaseFragmentInjector.injectViewModelFactory(loginForCheckoutFragment, viewModelFactoryProvider.get());
        LoginForCheckoutFragmentInjector.injectBusinessProfile(loginForCheckoutFragment, businessProfileProvider.get());
        LoginForCheckoutFragmentInjector.injectAppSettings(loginForCheckoutFragment, selectionStackProvider.get());
        LoginForCheckoutFragmentInjector.injectSession(loginForCheckoutFragment, analyticsTrackerProvider.get());
        LoginForCheckoutFragmentInjector.injectPreferences(loginForCheckoutFragment, styleSettingsProvider.get());
        LoginForCheckoutFragmentInjector.injectBasket(loginForCheckoutFragment, basketProvider.get());
        LoginForCheckoutFragmentInjector.injectLoginUseCase(loginForCheckoutFragment, userLoginProvider.get());
        LoginForCheckoutFragmentInjector.injectUserDetailsCache(loginForCheckoutFragment, userDetailsCacheProvider.get());
        LoginForCheckoutFragmentInjector.injectFacebookLogin(loginForCheckoutFragment, callbackManagerProvider.get());
        return loginForCheckoutFragment;
    }

    /**
     * Eight values, ending with the password-reset use case.
     */
    private ForgetPasswordFragment injectForgetPasswordFragment2(ForgetPasswordFragment forgetPasswordFragment) {
        BaseFragmentInjector.injectViewModelFactory(forgetPasswordFragment, viewModelFactoryProvider.get());
        ForgetPasswordFragmentInjector.injectNavigator(forgetPasswordFragment, analyticsTrackerProvider.get());
        ForgetPasswordFragmentInjector.injectProgressController(forgetPasswordFragment, selectionStackProvider.get());
        ForgetPasswordFragmentInjector.injectUserDetailsCache(forgetPasswordFragment, userDetailsCacheProvider.get());
        ForgetPasswordFragmentInjector.injectSession(forgetPasswordFragment, styleSettingsProvider.get());
        ForgetPasswordFragmentInjector.injectAppStyle(forgetPasswordFragment, appStyleProvider.get());
        ForgetPasswordFragmentInjector.injectPicasso(forgetPasswordFragment, picassoProvider.get());
        ForgetPasswordFragmentInjector.injectPasswordResetUseCase(forgetPasswordFragment, userPasswordResetProvider.get());
        return forgetPasswordFragment;
    }

    /**
     * Eighteen values. CountryProvider fills injectAddressHelper and the app object is passed
     * directly.
     */
    private UserDetailsFragment injectUserDetailsFragment2(UserDetailsFragment userDetailsFragment) {
        BaseFragmentInjector.injectViewModelFactory(userDetailsFragment, viewModelFactoryProvider.get());
        UserDetailsFragmentInjector.injectAppSettings(userDetailsFragment, selectionStackProvider.get());
        UserDetailsFragmentInjector.injectSession(userDetailsFragment, analyticsTrackerProvider.get());
        UserDetailsFragmentInjector.injectPreferences(userDetailsFragment, styleSettingsProvider.get());
        UserDetailsFragmentInjector.injectUserDetailsCache(userDetailsFragment, userDetailsCacheProvider.get());
        UserDetailsFragmentInjector.injectBasketUserDetailsCache(userDetailsFragment, basketUserDetailsCacheProvider.get());
        UserDetailsFragmentInjector.injectBasket(userDetailsFragment, basketProvider.get());
        UserDetailsFragmentInjector.injectBusinessProfile(userDetailsFragment, businessProfileProvider.get());
        UserDetailsFragmentInjector.injectAddressLookUpUseCase(userDetailsFragment, addressLookUpProvider.get());
        // Here the app helper slot takes the AppConfig from appSettings. DeliveryAddressFragment
        // gets its helper from provideGeocoderWrapper() instead.
        UserDetailsFragmentInjector.injectAppHelper(userDetailsFragment, appConfigProvider.get());
        UserDetailsFragmentInjector.injectLogoutUseCase(userDetailsFragment, userLogoutProvider.get());
        UserDetailsFragmentInjector.injectSetBasketAddressUseCase(userDetailsFragment, basketSetAddressProvider.get());
        UserDetailsFragmentInjector.injectStoreCache(userDetailsFragment, storeCacheProvider.get());
        UserDetailsFragmentInjector.injectAddressHelper(userDetailsFragment, countryProviderProvider.get());
        UserDetailsFragmentInjector.injectApp(userDetailsFragment, whitelabelAppProvider.get());
        UserDetailsFragmentInjector.injectAppStyle(userDetailsFragment, appStyleProvider.get());
        return userDetailsFragment;
    }

    /**
     * Sixteen setter-style values. The remove-line and change-item-quantity use cases are shared
     * with the basket and menu.
     */
    private ComplexItemFragment injectComplexItemFragment2(ComplexItemFragment complexItemFragment) {
        BaseFragmentInjector.injectViewModelFactory(complexItemFragment, viewModelFactoryProvider.get());
        ComplexItemFragmentInjector.setAppStyle(complexItemFragment, appStyleProvider.get());
        ComplexItemFragmentInjector.setPreferences(complexItemFragment, selectionStackProvider.get());
        ComplexItemFragmentInjector.setPicasso(complexItemFragment, picassoProvider.get());
        ComplexItemFragmentInjector.setSessionManager(complexItemFragment, analyticsTrackerProvider.get());
        ComplexItemFragmentInjector.setItemCache(complexItemFragment, itemCacheProvider.get());
        ComplexItemFragmentInjector.setBasket(complexItemFragment, basketProvider.get());
        ComplexItemFragmentInjector.setStoreCache(complexItemFragment, storeCacheProvider.get());
        ComplexItemFragmentInjector.setBusinessProfile(complexItemFragment, businessProfileProvider.get());
        ComplexItemFragmentInjector.setUserDetailsCache(complexItemFragment, userDetailsCacheProvider.get());
        ComplexItemFragmentInjector.setStringProvider(complexItemFragment, styleSettingsProvider.get());
        ComplexItemFragmentInjector.setAnalytics(complexItemFragment, appConfigProvider.get());
        ComplexItemFragmentInjector.setNavigation(complexItemFragment, storeOrderHelperProvider.get());
        ComplexItemFragmentInjector.setItemGetItemUseCase(complexItemFragment, itemGetItemProvider.get());
        ComplexItemFragmentInjector.setBasketRemoveLineUseCase(complexItemFragment, basketRemoveLineProvider.get());
        ComplexItemFragmentInjector.setBasketChangeItemQuantityUseCase(complexItemFragment, basketChangeItemQuantityProvider.get());
        return complexItemFragment;
    }

    /**
     * Nine values for stepped options, ending with the get-item use case.
     */
    private SteppedOptionsFragment injectSteppedOptionsFragment2(SteppedOptionsFragment steppedOptionsFragment) {
        BaseFragmentInjector.injectViewModelFactory(steppedOptionsFragment, viewModelFactoryProvider.get());
        SteppedOptionsFragmentInjector.injectSessionSettings(steppedOptionsFragment, selectionStackProvider.get());
        SteppedOptionsFragmentInjector.injectAppPreferences(steppedOptionsFragment, analyticsTrackerProvider.get());
        SteppedOptionsFragmentInjector.injectItemCache(steppedOptionsFragment, itemCacheProvider.get());
        SteppedOptionsFragmentInjector.injectBasket(steppedOptionsFragment, basketProvider.get());
        SteppedOptionsFragmentInjector.injectStoreCache(steppedOptionsFragment, storeCacheProvider.get());
        SteppedOptionsFragmentInjector.injectBusinessProfile(steppedOptionsFragment, businessProfileProvider.get());
        SteppedOptionsFragmentInjector.injectUserDetailsCache(steppedOptionsFragment, userDetailsCacheProvider.get());
        SteppedOptionsFragmentInjector.injectGetItemUseCase(steppedOptionsFragment, itemGetItemProvider.get());
        return steppedOptionsFragment;
    }

    /**
     * Picasso and StyleSettings arrive as Lazy wrappers, and the other five are read eagerly.
     */
    private AboutFragment injectAboutFragment2(AboutFragment aboutFragment) {
        BaseFragmentInjector.injectViewModelFactory(aboutFragment, viewModelFactoryProvider.get());
        AboutFragmentInjector.injectComponent(aboutFragment, analyticsTrackerProvider.get());
        AboutFragmentInjector.injectBusinessProfile(aboutFragment, businessProfileProvider.get());
        AboutFragmentInjector.injectStoreCache(aboutFragment, storeCacheProvider.get());
        AboutFragmentInjector.injectAppStyle(aboutFragment, appStyleProvider.get());
        AboutFragmentInjector.injectUserDetailsCache(aboutFragment, userDetailsCacheProvider.get());
        AboutFragmentInjector.injectPicassoLazy(aboutFragment, DoubleCheck.lazy(picassoProvider));
        AboutFragmentInjector.injectServiceLazy(aboutFragment, DoubleCheck.lazy(styleSettingsProvider));
        return aboutFragment;
    }

    /**
     * Four values after the ViewModelFactory. GalleryData and the gallery use case share one data
     * object.
     */
    private GalleryCategoryFragment injectGalleryCategoryFragment2(GalleryCategoryFragment galleryCategoryFragment) {
        BaseFragmentInjector.injectViewModelFactory(galleryCategoryFragment, viewModelFactoryProvider.get());
        GalleryCategoryFragmentInjector.setAppServices(galleryCategoryFragment, styleSettingsProvider.get());
        GalleryCategoryFragmentInjector.setAnalytics(galleryCategoryFragment, analyticsTrackerProvider.get());
        GalleryCategoryFragmentInjector.setGalleryData(galleryCategoryFragment, galleryDataProvider.get());
        GalleryCategoryFragmentInjector.setGalleryGet(galleryCategoryFragment, galleryGetProvider.get());
        return galleryCategoryFragment;
    }

    /**
     * The ViewModelFactory, the shared GalleryData and Picasso.
     */
    private GalleryImagesFragment injectGalleryImagesFragment2(GalleryImagesFragment galleryImagesFragment) {
        BaseFragmentInjector.injectViewModelFactory(galleryImagesFragment, viewModelFactoryProvider.get());
        GalleryImagesFragmentInjector.setGalleryData(galleryImagesFragment, galleryDataProvider.get());
        GalleryImagesFragmentInjector.setPicasso(galleryImagesFragment, picassoProvider.get());
        return galleryImagesFragment;
    }

// Dependency component: injects provided dependencies into fragments, dialogs and payment helpers.


  private OrderCompleteFragment injectOrderCompleteFragment2(OrderCompleteFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    OrderCompleteFragmentMembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    OrderCompleteFragmentMembersInjector.injectStoreCache(fragment, storeCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectAnalytics(fragment, analyticsTrackerProvider.get());
    OrderCompleteFragmentMembersInjector.injectBasket(fragment, basketProvider.get());
    OrderCompleteFragmentMembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectDeliveryLocationCache(fragment, deliveryLocationCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectMyOrdersGet(fragment, myOrdersGetProvider.get());
    OrderCompleteFragmentMembersInjector.injectGetDriverLocationForOrder(fragment, getDriverLocationForOrderProvider.get());
    OrderCompleteFragmentMembersInjector.injectOrderFlags(fragment, orderFlagsProvider.get());
    OrderCompleteFragmentMembersInjector.injectUserAccountManager(fragment, segmentationAnalyticsProvider.get());
    OrderCompleteFragmentMembersInjector.injectGetQrCodeForOrder(fragment, getQrCodeForOrderProvider.get());
    OrderCompleteFragmentMembersInjector.injectPicasso(fragment, picassoProvider.get());
    OrderCompleteFragmentMembersInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    return fragment;
  }

  /**
   * Seven values, including the login use case and the Facebook CallbackManager.
   */
  private LoginForAccountFragment injectLoginForAccountFragment2(
      LoginForAccountFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    LoginForAccountFragmentInjector.injectAppSession(fragment, analyticsTrackerProvider.get());
    LoginForAccountFragmentInjector.injectPreferences(fragment, selectionStackProvider.get());
    LoginForAccountFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    LoginForAccountFragmentInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    LoginForAccountFragmentInjector.injectUserLoginUseCase(fragment, userLoginProvider.get());
    LoginForAccountFragmentInjector.injectFacebookSession(fragment, callbackManagerProvider.get());
    return fragment;
  }

  /**
   * Eight values for the referral screen, sharing the member summary cache with the basket and
   * account screens.
   */
  private ReferFriendInfoFragment injectReferFriendInfoFragment(ReferFriendInfoFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectMemberSummaryUseCase(fragment, userGetMemberSummaryProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectMemberSummaryCache(fragment, memberSummaryCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectPicasso(fragment, picassoProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectAppContext(fragment, styleSettingsProvider.get());
    return fragment;
  }

  /**
   * Four values: ViewModelFactory, OrdersCache, AnalyticsTracker and StoreCache.
   */
  private PastOrderRepeatFragment injectPastOrderRepeatFragment(PastOrderRepeatFragment e_) {
    BaseFragmentInjector.injectViewModelFactory(e_, viewModelFactoryProvider.get());
    PastOrderRepeatFragmentInjector.injectOrdersCache(e_, ordersCacheProvider.get());
    PastOrderRepeatFragmentInjector.injectAppSession(e_, analyticsTrackerProvider.get());
    PastOrderRepeatFragmentInjector.injectStoreCache(e_, storeCacheProvider.get());
    return e_;
  }


  /**
   * Ten eager values, including the repeat-order and QR-code use cases.
   */
  private PastOrderDetailsProvider injectPastOrderDetailsProvider2(PastOrderDetailsProvider provider) {
    PastOrderDetailsProviderInjector.injectUserDetailsCache(provider, userDetailsCacheProvider.get());
    PastOrderDetailsProviderInjector.injectBusinessProfile(provider, businessProfileProvider.get());
    PastOrderDetailsProviderInjector.injectPreferences(provider, selectionStackProvider.get());
    PastOrderDetailsProviderInjector.injectBasket(provider, basketProvider.get());
    PastOrderDetailsProviderInjector.injectAppSession(provider, analyticsTrackerProvider.get());
    PastOrderDetailsProviderInjector.injectOrdersCache(provider, ordersCacheProvider.get());
    PastOrderDetailsProviderInjector.injectRepeatOrderUseCase(provider, myOrdersRepeatOrderProvider.get());
    PastOrderDetailsProviderInjector.injectStoreCache(provider, storeCacheProvider.get());
    PastOrderDetailsProviderInjector.injectPicasso(provider, picassoProvider.get());
    PastOrderDetailsProviderInjector.injectQrCodeUseCase(provider, getQrCodeForOrderProvider.get());
    return provider;
  }

  /**
   * Fifteen values. SubscriptionManager fills injectUserSession and StripePaymentHandler fills
   * injectSecureAuthHelper.
   */
  private CardPaymentCheckoutFragment injectCardPaymentCheckoutFragment2(
      CardPaymentCheckoutFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectProgressTracker(fragment, selectionStackProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasket(fragment, basketProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectStoreCache(fragment, storeCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectAppSettings(fragment, styleSettingsProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasketUserDetailsCache(fragment, basketUserDetailsCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectUpdateStripeSourceUseCase(fragment, updateStripeSourceProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectOrderVerifyPaymentUseCase(fragment, orderVerifyPaymentProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasketGetUseCase(fragment, basketGetProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectUserSession(fragment, subscriptionManagerProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectOrderCompletion(fragment, deliveryLocationCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectSecureAuthHelper(fragment, stripePaymentHandlerProvider.get());
    return fragment;
  }

  /**
   * Nine values, ending with the Realex add-card use case.
   */
  private RealexPaymentHandler injectRealexPaymentHandler(RealexPaymentHandler d_) {
    RealexPaymentHandlerMembersInjector.injectBusinessProfile(d_, businessProfileProvider.get());
    RealexPaymentHandlerMembersInjector.injectStoreCache(d_, storeCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectBasket(d_, basketProvider.get());
    RealexPaymentHandlerMembersInjector.injectProgressTracker(d_, selectionStackProvider.get());
    RealexPaymentHandlerMembersInjector.injectBasketUserDetailsCache(d_, basketUserDetailsCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectUpdateStripeSourceUseCase(d_, updateStripeSourceProvider.get());
    RealexPaymentHandlerMembersInjector.injectOrdersCache(d_, ordersCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectOrderVerifyPaymentUseCase(d_, orderVerifyPaymentProvider.get());
    RealexPaymentHandlerMembersInjector.injectAddCardUseCase(d_, realexAddCardProvider.get());
    return d_;
  }

  /**
   * Twelve values, covering both the SubscriptionManager and the StripePaymentHandler.
   */
  private StripeCardScreen injectStripeCardScreen(StripeCardScreen f_) {
    StripeCardScreenMembersInjector.injectBusinessProfile(f_, businessProfileProvider.get());
    StripeCardScreenMembersInjector.injectStoreCache(f_, storeCacheProvider.get());
    StripeCardScreenMembersInjector.injectBasket(f_, basketProvider.get());
    StripeCardScreenMembersInjector.injectSelectionStack(f_, selectionStackProvider.get());
    StripeCardScreenMembersInjector.injectBasketUserDetailsCache(f_, basketUserDetailsCacheProvider.get());
    StripeCardScreenMembersInjector.injectUpdateStripeSource(f_, updateStripeSourceProvider.get());
    StripeCardScreenMembersInjector.injectOrdersCache(f_, ordersCacheProvider.get());
    StripeCardScreenMembersInjector.injectOrderVerifyPayment(f_, orderVerifyPaymentProvider.get());
    StripeCardScreenMembersInjector.injectAppConfig(f_, appConfigProvider.get());
    StripeCardScreenMembersInjector.injectCountryProvider(f_, countryProviderProvider.get());
    StripeCardScreenMembersInjector.injectSubscriptionManager(f_, subscriptionManagerProvider.get());
    StripeCardScreenMembersInjector.injectStripePaymentHandler(f_, stripePaymentHandlerProvider.get());
    return f_;
  }

  /**
   * Six values. The SubscriptionManager fills injectOrderApi and a new UCCreateStripeSubscription
   * is built per call.
   */
  private StripePaymentHandler injectStripePaymentHandler(StripePaymentHandler k1) {
    StripePaymentHandler_MembersInjector.injectOrderApi(k1, subscriptionManagerProvider.get());
    StripePaymentHandler_MembersInjector.injectStoreCache(k1, storeCacheProvider.get());
    StripePaymentHandler_MembersInjector.injectApiClient(k1, selectionStackProvider.get());
    StripePaymentHandler_MembersInjector.injectSubscriptionUseCase(k1, createStripeSubscriptionUseCase());
    StripePaymentHandler_MembersInjector.injectBusinessProfile(k1, businessProfileProvider.get());
    StripePaymentHandler_MembersInjector.injectOrdersCache(k1, ordersCacheProvider.get());
    return k1;
  }

  /**
   * Seven values. The injectNavigator slot receives the AnalyticsTracker.
   */
  private MapFragment injectMapFragment2(MapFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    MapFragmentInjector.injectPicasso(fragment, picassoProvider.get());
    MapFragmentInjector.injectNavigator(fragment, analyticsTrackerProvider.get());
    MapFragmentInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    MapFragmentInjector.injectAppStyle(fragment, appStyleProvider.get());
    MapFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    MapFragmentInjector.injectStoreCache(fragment, storeCacheProvider.get());
    return fragment;
  }

  /**
   * Only Picasso, with no ViewModelFactory.
   */
  private ImageDetailActivity.ImageDetailFragment injectImageDetailFragment2(
      ImageDetailActivity.ImageDetailFragment fragment) {
    ImageDetailFragmentInjector.injectPicasso(fragment, picassoProvider.get());
    return fragment;
  }

  /**
   * Eleven values, including DriverEvents, which only this fragment receives.
   */
  private MyOrdersFragment injectMyOrdersFragment2(MyOrdersFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    MyOrdersFragmentInjector.injectAppSession(fragment, analyticsTrackerProvider.get());
    MyOrdersFragmentInjector.injectPreferences(fragment, selectionStackProvider.get());
    MyOrdersFragmentInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    MyOrdersFragmentInjector.injectDialogHelper(fragment, styleSettingsProvider.get());
    MyOrdersFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    MyOrdersFragmentInjector.injectDeliveryLocationCache(fragment, deliveryLocationCacheProvider.get());
    MyOrdersFragmentInjector.injectDriverEvents(fragment, driverEventsProvider.get());
    MyOrdersFragmentInjector.injectDriverLocationUseCase(fragment, getDriverLocationForOrderProvider.get());
    MyOrdersFragmentInjector.injectMyOrdersUseCase(fragment, myOrdersGetProvider.get());
    MyOrdersFragmentInjector.injectUserLogoutUseCase(fragment, userLogoutProvider.get());
    return fragment;
  }

  /**
   * Eleven values, with all three holiday use cases and their shared cache.
   */
  private SubscriptionHolidaysFragment injectSubscriptionHolidaysFragment(
      SubscriptionHolidaysFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectAppConfig(fragment, analyticsTrackerProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectProgressDialogManager(fragment, selectionStackProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectUserSession(fragment, styleSettingsProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectSubscriptionHolidaysCache(fragment, subscriptionHolidaysCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectGetSubscriptionHolidays(fragment, getSubscriptionHolidaysProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectAddSubscriptionHoliday(fragment, addSubscriptionHolidayProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectDeleteSubscriptionHoliday(fragment, deleteSubscriptionHolidayProvider.get());
    return fragment;
  }

  /**
   * Seven values. The Session is passed directly.
   */
  private RealexPaymentFragment injectRealexPaymentFragment(RealexPaymentFragment b_) {
    BaseFragmentInjector.injectViewModelFactory(b_, viewModelFactoryProvider.get());
    RealexPaymentFragmentInjector.injectApiConfig(b_, appConfigProvider.get());
    RealexPaymentFragmentInjector.injectBusinessProfile(b_, businessProfileProvider.get());
    RealexPaymentFragmentInjector.injectOrdersCache(b_, ordersCacheProvider.get());
    RealexPaymentFragmentInjector.injectSession(b_, sessionProvider.get());
    RealexPaymentFragmentInjector.injectUserDetailsCache(b_, userDetailsCacheProvider.get());
    RealexPaymentFragmentInjector.injectStoreCache(b_, storeCacheProvider.get());
    return b_;
  }

  /**
   * Only the basket user-details cache.
   */
  private MemberDeliveryAddressesCache injectMemberDeliveryAddressesCache(MemberDeliveryAddressesCache cache) {
    MemberDeliveryAddressesCache_MembersInjector.injectBasketUserDetailsCache(cache, basketUserDetailsCacheProvider.get());
    return cache;
  }

  /**
   * Three values: StyleSettings, AppConfig and BusinessProfile.
   */
  private DateOfBirthStrategy injectDateOfBirthStrategy(DateOfBirthStrategy strategy) {
    DateOfBirthStrategy_MembersInjector.injectStyleSettings(strategy, styleSettingsProvider.get());
    DateOfBirthStrategy_MembersInjector.injectConfig(strategy, appConfigProvider.get());
    DateOfBirthStrategy_MembersInjector.injectBusinessProfile(strategy, businessProfileProvider.get());
    return strategy;
  }

// Component implementation: holds the provider fields and the private helpers
// that inject their dependencies into the views, adapters and dialogs.
























  private MenuAdapter injectMenuFragment(MenuAdapter instance) {
    MenuAdapterMembersInjector.injectBasket(instance, basketProvider.get());
    MenuAdapterMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    MenuAdapterMembersInjector.injectPicasso(instance, picassoProvider.get());
    MenuAdapterMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    MenuAdapterMembersInjector.injectMenuListener(instance, styleSettingsProvider.get());
    MenuAdapterMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    MenuAdapterMembersInjector.injectListener(instance, storeOrderHelperProvider.get());
    MenuAdapterMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    MenuAdapterMembersInjector.injectSearchResults(instance, searchResultsCacheProvider.get());
    return instance;
  }

  /**
   * MenuItemAdapter is filled through GridFragmentMembersInjector with eight values.
   */
  private MenuItemAdapter injectMenuItemAdapter(MenuItemAdapter instance) {
    GridFragmentMembersInjector.injectActivityHost(instance, appConfigProvider.get());
    GridFragmentMembersInjector.injectPicasso(instance, picassoProvider.get());
    GridFragmentMembersInjector.injectBasket(instance, basketProvider.get());
    GridFragmentMembersInjector.injectAppContext(instance, styleSettingsProvider.get());
    GridFragmentMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    GridFragmentMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    GridFragmentMembersInjector.injectSearchResultsCache(instance, searchResultsCacheProvider.get());
    GridFragmentMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    return instance;
  }

  /**
   * Three static setters on QuantityButtonsBinder: StyleSettings, BusinessProfile and AppConfig.
   */
  private QuantityButtonsStrategy injectQuantityButtonsStrategy2(QuantityButtonsStrategy instance) {
    QuantityButtonsBinder.setListener(instance, styleSettingsProvider.get());
    QuantityButtonsBinder.setProfile(instance, businessProfileProvider.get());
    QuantityButtonsBinder.setStyleConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Only the BusinessProfile.
   */
  private PastOrderOptionsDialog injectPastOrderOptionsDialog2(PastOrderOptionsDialog instance) {
    PastOrderOptionsDialogInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }



  /**
   * Fills a caller-made DeliveryLocationCache through DriverLocationPresenterInjector with the app
   * and the activity registry.
   */
  private DeliveryLocationCache injectDeliveryLocationCache(DeliveryLocationCache instance) {
    DriverLocationPresenterInjector.injectApp(instance, whitelabelAppProvider.get());
    DriverLocationPresenterInjector.injectActivityRegistry(instance, activityRegistryProvider.get());
    return instance;
  }

  /**
   * Three values: Picasso, AppStyle and StyleSettings.
   */
  private SearchResultsAdapter injectSearchResultsAdapter(SearchResultsAdapter instance) {
    SearchResultsAdapterMembersInjector.injectPicasso(instance, picassoProvider.get());
    SearchResultsAdapterMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    SearchResultsAdapterMembersInjector.injectAppContext(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Five values, sharing the popup-display use case with DeepLinkDialog.
   */
  private StoreReviewDialog injectStoreReviewDialog2(StoreReviewDialog instance) {
    StoreReviewDialogMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StoreReviewDialogMembersInjector.injectPicasso(instance, picassoProvider.get());
    StoreReviewDialogMembersInjector.injectSession(instance, styleSettingsProvider.get());
    StoreReviewDialogMembersInjector.injectAuthState(instance, appConfigProvider.get());
    StoreReviewDialogMembersInjector.injectRecordPopupDisplay(instance, recordPopupDisplayProvider.get());
    return instance;
  }

  /**
   * The adapter gets the shared CountryProvider and StoreCache.
   */
  private RVCountriesAdapter injectRVCountriesAdapter2(RVCountriesAdapter instance) {
    RVCountriesAdapter_MembersInjector.injectCountryProvider(instance, countryProviderProvider.get());
    RVCountriesAdapter_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Fills a caller-made CountryProvider with the BusinessProfile and StoreCache.
   */
  private CountryProvider injectCountryProvider(CountryProvider instance) {
    CountryProvider_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    CountryProvider_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Fully qualified because the simple name BusinessProfileInjector already refers to the picker
   * package's class imported at the top.
   */
  private StoreOrderHelper injectStoreOrderHelper(StoreOrderHelper instance) {
    com.garrevio.whitelabel.fragments.BusinessProfileInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  /**
   * Five values, including the StoreOrderHelper through injectFragmentHost.
   */
  private StoreAdapter injectStoreAdapter2(StoreAdapter instance) {
    StoreAdapterInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StoreAdapterInjector.injectStoreCache(instance, storeCacheProvider.get());
    StoreAdapterInjector.injectSettings(instance, styleSettingsProvider.get());
    StoreAdapterInjector.injectBasket(instance, basketProvider.get());
    StoreAdapterInjector.injectFragmentHost(instance, storeOrderHelperProvider.get());
    return instance;
  }

  /**
   * The same five values as StoreAdapter, set in a different order.
   */
  private StoreAdapterForTable injectStoreAdapterForTable2(StoreAdapterForTable instance) {
    StoreAdapterForTableInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StoreAdapterForTableInjector.injectStoreCache(instance, storeCacheProvider.get());
    StoreAdapterForTableInjector.injectFragmentHost(instance, storeOrderHelperProvider.get());
    StoreAdapterForTableInjector.injectSettings(instance, styleSettingsProvider.get());
    StoreAdapterForTableInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Five values. The injectAppConfig slot receives StyleSettings.
   */
  private SurchargesAdapter injectSurchargesAdapter2(SurchargesAdapter instance) {
    SurchargesAdapterMembersInjector.injectBasket(instance, basketProvider.get());
    SurchargesAdapterMembersInjector.injectAppConfig(instance, styleSettingsProvider.get());
    SurchargesAdapterMembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    SurchargesAdapterMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    SurchargesAdapterMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Five values, matching the surcharges adapter.
   */
  private DiscountsAdapter injectDiscountsAdapter2(DiscountsAdapter instance) {
    DiscountsAdapterMembersInjector.injectBasket(instance, basketProvider.get());
    DiscountsAdapterMembersInjector.injectThemeProvider(instance, styleSettingsProvider.get());
    DiscountsAdapterMembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    DiscountsAdapterMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    DiscountsAdapterMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Five values, matching the discounts adapter.
   */
  private PastOrderDiscountsAdapter injectPastOrderDiscountsAdapter2(
      PastOrderDiscountsAdapter instance) {
    PastOrderDiscountsAdapterInjector.injectBasket(instance, basketProvider.get());
    PastOrderDiscountsAdapterInjector.injectDialogHelper(instance, styleSettingsProvider.get());
    PastOrderDiscountsAdapterInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    PastOrderDiscountsAdapterInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    PastOrderDiscountsAdapterInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * This overload takes a ForgetPasswordPresenter. The SelectionStack fills
   * injectAnalyticsProvider, followed by the send-reset-code use case.
   */
  private ForgetPasswordPresenter injectForgetPasswordFragment2(ForgetPasswordPresenter instance) {
    PasswordResetFragmentInjector.injectAnalyticsProvider(instance, selectionStackProvider.get());
    PasswordResetFragmentInjector.injectSendPasswordResetCode(instance, userSendPasswordResetCodeProvider.get());
    return instance;
  }

  /**
   * Five values. The app object is passed directly to the holder.
   */
  private StoreAdapter.StoreHolderWithLogo injectStoreHolderWithLogo2(
      StoreAdapter.StoreHolderWithLogo instance) {
    StoreHolderWithLogoInjector.injectPicasso(instance, picassoProvider.get());
    StoreHolderWithLogoInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StoreHolderWithLogoInjector.injectApp(instance, whitelabelAppProvider.get());
    StoreHolderWithLogoInjector.injectThemeConfig(instance, appConfigProvider.get());
    StoreHolderWithLogoInjector.injectFragmentHost(instance, storeOrderHelperProvider.get());
    return instance;
  }

  /**
   * Only Picasso and the BusinessProfile.
   */
  private StoreAdapterForTable.StoreHolderForTable injectStoreHolderForTable2(
      StoreAdapterForTable.StoreHolderForTable instance) {
    StoreHolderForTableInjector.injectPicasso(instance, picassoProvider.get());
    StoreHolderForTableInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private LoyaltyDrawingBuilder injectLoyaltyDrawingBuilder(LoyaltyDrawingBuilder instance) {
    LoyaltyDrawingBuilderInjector.setBusinessProfile(instance, businessProfileProvider.get());
    LoyaltyDrawingBuilderInjector.setStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Three values: AppStyle, Picasso and StyleSettings.
   */
  private ToolbarForDialogHelper injectToolbarForDialogHelper2(ToolbarForDialogHelper instance) {
    ToolbarForDialogHelperInjector.injectAppStyle(instance, appStyleProvider.get());
    ToolbarForDialogHelperInjector.injectPicasso(instance, picassoProvider.get());
    ToolbarForDialogHelperInjector.injectSession(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Four values. StyleSettings fills setClickAction and AppConfig fills setActionListener.
   */
  private TextViewStyled injectTextViewStyled2(TextViewStyled instance) {
    TextViewStyledInjector.setClickAction(instance, styleSettingsProvider.get());
    TextViewStyledInjector.setAppStyle(instance, appStyleProvider.get());
    TextViewStyledInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    TextViewStyledInjector.setActionListener(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StyleSettings.
   */
  private ButtonPlus injectButtonPlus2(ButtonPlus instance) {
    ButtonPlusMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    ButtonPlusMembersInjector.injectStyleValues(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Only StyleSettings.
   */
  private ButtonMinus injectButtonMinus2(ButtonMinus instance) {
    ButtonMinusMembersInjector.injectStyleValues(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * The same four values as TextViewStyled.
   */
  private TextViewTwoLabels injectTextViewTwoLabels2(TextViewTwoLabels instance) {
    TextViewTwoLabelsInjector.setClickAction(instance, styleSettingsProvider.get());
    TextViewTwoLabelsInjector.setAppStyle(instance, appStyleProvider.get());
    TextViewTwoLabelsInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    TextViewTwoLabelsInjector.setActionListener(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Four values: StyleSettings, AppStyle, BrewdogStyle and AppConfig.
   */
  private AutofitTextViewStyled injectAutofitTextViewStyled2(AutofitTextViewStyled instance) {
    AutofitTextViewStyledMembersInjector.injectStyleValues(instance, styleSettingsProvider.get());
    AutofitTextViewStyledMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    AutofitTextViewStyledMembersInjector.injectBrewdogStyle(instance, brewdogStyleProvider.get());
    AutofitTextViewStyledMembersInjector.injectConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Two values: BrewdogStyle and AppConfig.
   */
  private CustomToggleButton injectCustomToggleButton2(CustomToggleButton instance) {
    CustomToggleButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    CustomToggleButtonInjector.setActionListener(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Only the AppStyle.
   */
  private TintableImageView injectTintableImageView2(TintableImageView instance) {
    TintableImageViewInjector.setAppStyle(instance, appStyleProvider.get());
    return instance;
  }

  /**
   * Five values, including the BusinessProfile.
   */
  private StyledButton injectStyledButton2(StyledButton instance) {
    StyledButtonInjector.setAppStyle(instance, appStyleProvider.get());
    StyledButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    StyledButtonInjector.setActionListener(instance, appConfigProvider.get());
    StyledButtonInjector.setClickAction(instance, styleSettingsProvider.get());
    StyledButtonInjector.setBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  /**
   * Four values, matching StyledButton without the BusinessProfile.
   */
  private StyledCheckBox injectStyledCheckBox2(StyledCheckBox instance) {
    StyledCheckBoxInjector.setAppStyle(instance, appStyleProvider.get());
    StyledCheckBoxInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    StyledCheckBoxInjector.setActionListener(instance, appConfigProvider.get());
    StyledCheckBoxInjector.setClickAction(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Three values: AppStyle, BrewdogStyle and AppConfig.
   */
  private ImageViewStyled injectImageViewStyled2(ImageViewStyled instance) {
    ImageViewStyledInjector.setAppStyle(instance, appStyleProvider.get());
    ImageViewStyledInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    ImageViewStyledInjector.setActionListener(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Only StyleSettings.
   */
  private QuantityButtonStyled injectQuantityButtonStyled2(QuantityButtonStyled instance) {
    QuantityButtonStyledInjector.setClickAction(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Only the AppStyle.
   */
  private StyledHorizontalDivider injectStyledHorizontalDivider2(StyledHorizontalDivider instance) {
    StyledHorizontalDividerInjector.setAppStyle(instance, appStyleProvider.get());
    return instance;
  }

  /**
   * Five values, the same set as StyledButton.
   */
  private EditTextSimple injectEditTextSimple2(EditTextSimple instance) {
    EditTextSimpleInjector.setAppStyle(instance, appStyleProvider.get());
    EditTextSimpleInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    EditTextSimpleInjector.setActionListener(instance, appConfigProvider.get());
    EditTextSimpleInjector.setClickAction(instance, styleSettingsProvider.get());
    EditTextSimpleInjector.setBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  /**
   * Four values, the same set as TextViewStyled.
   */
  private GrayToggleButton injectGrayToggleButton2(GrayToggleButton instance) {
    GrayToggleButtonInjector.setClickAction(instance, styleSettingsProvider.get());
    GrayToggleButtonInjector.setAppStyle(instance, appStyleProvider.get());
    GrayToggleButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    GrayToggleButtonInjector.setActionListener(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and the share use case.
   */
  private FacebookShareButton injectFacebookShareButton2(FacebookShareButton instance) {
    FacebookShareButtonInjector.setBusinessProfile(instance, businessProfileProvider.get());
    FacebookShareButtonInjector.setShareUseCase(instance, facebookShareProvider.get());
    return instance;
  }





















    /**
     * Three eager values plus a Lazy app-style fetch.
     */
    private UCAppStyleCheckUpdate injectUCAppStyleCheckUpdate(UCAppStyleCheckUpdate instance) {
        UCAppStyleCheckUpdate_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        UCAppStyleCheckUpdate_MembersInjector.injectAppStyle(instance, appStyleProvider.get());
        UCAppStyleCheckUpdate_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
        // Lazy, so UCAppStyleGet is built only if the check-update logic calls get().
        UCAppStyleCheckUpdate_MembersInjector.injectUcGetAppStyleLazy(instance, DoubleCheck.lazy(appStyleGetProvider));
        return instance;
    }

    /**
     * Three values: app, AppStyle and DBHelper, the same as the check-update use case without the
     * Lazy.
     */
    private UCAppStyleGet injectUCAppStyleGet(UCAppStyleGet instance) {
        UCAppStyleGet_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        UCAppStyleGet_MembersInjector.injectAppStyle(instance, appStyleProvider.get());
        UCAppStyleGet_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
        return instance;
    }

    /**
     * Two values: BusinessProfile and StoreCache.
     */
    private UCGetBusinessProfile injectUCGetBusinessProfile(UCGetBusinessProfile instance) {
        UCGetBusinessProfile_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCGetBusinessProfile_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        return instance;
    }

    /**
     * Six values. This use case touches both basket-side and user-side caches plus the driver
     * settings cache.
     */
    private UCRestoreSession injectUCRestoreSession(UCRestoreSession instance) {
        UCRestoreSession_MembersInjector.injectBasket(instance, basketProvider.get());
        UCRestoreSession_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCRestoreSession_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
        UCRestoreSession_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCRestoreSession_MembersInjector.injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
        UCRestoreSession_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        return instance;
    }

    /**
     * Three values: BusinessProfile, ItemCache and StoreCache.
     */
    private UCItemGetCategories injectUCItemGetCategories(UCItemGetCategories instance) {
        UCItemGetCategories_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCItemGetCategories_MembersInjector.injectItemCache(instance, itemCacheProvider.get());
        UCItemGetCategories_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        return instance;
    }

    /**
     * Two values: BusinessProfile and ItemCache.
     */
    private UCItemGetItem injectUCItemGetItem(UCItemGetItem instance) {
        UCItemGetItem_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCItemGetItem_MembersInjector.injectItemCache(instance, itemCacheProvider.get());
        return instance;
    }

    /**
     * Three values. The search results cache is the one the menu adapters read.
     */
    private UCGlobalSearch injectUCGlobalSearch(UCGlobalSearch instance) {
        UCGlobalSearch_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCGlobalSearch_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        UCGlobalSearch_MembersInjector.injectSearchResultsCache(instance, searchResultsCacheProvider.get());
        return instance;
    }

    /**
     * Three values: BusinessProfile, StoreCache and ItemCache.
     */
    private UCGetGlobalSearchDetails injectUCGetGlobalSearchDetails(UCGetGlobalSearchDetails instance) {
        UCGetGlobalSearchDetails_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCGetGlobalSearchDetails_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        UCGetGlobalSearchDetails_MembersInjector.injectItemCache(instance, itemCacheProvider.get());
        return instance;
    }

    /**
     * Six values, including the Session and the app object.
     */
    private UCBasketApplyCoupon injectUCBasketApplyCoupon(UCBasketApplyCoupon instance) {
        UCBasketApplyCoupon_MembersInjector.injectSession(instance, sessionProvider.get());
        UCBasketApplyCoupon_MembersInjector.injectBasket(instance, basketProvider.get());
        UCBasketApplyCoupon_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        UCBasketApplyCoupon_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        UCBasketApplyCoupon_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCBasketApplyCoupon_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        return instance;
    }

    /**
     * Session and Basket.
     */
    private UCBasketChangeLineQuantity injectUCBasketChangeLineQuantity(UCBasketChangeLineQuantity instance) {
        UCBasketChangeLineQuantity_MembersInjector.injectSession(instance, sessionProvider.get());
        UCBasketChangeLineQuantity_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    /**
     * Only the Basket.
     */
    private UCBasketToggleSurcharge injectUCBasketToggleSurcharge(UCBasketToggleSurcharge instance) {
        UCBasketToggleSurcharge_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    /**
     * Six values, covering both user-details caches.
     */
    private UCBasketSetAddress injectUCBasketSetAddress(UCBasketSetAddress instance) {
        UCBasketSetAddress_MembersInjector.injectSession(instance, sessionProvider.get());
        UCBasketSetAddress_MembersInjector.injectBasket(instance, basketProvider.get());
        UCBasketSetAddress_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
        UCBasketSetAddress_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCBasketSetAddress_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCBasketSetAddress_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        return instance;
    }

    /**
     * Only the Basket.
     */
    private UCBasketRemoveRestrictedItems injectUCBasketRemoveRestrictedItems(
            UCBasketRemoveRestrictedItems instance) {
        UCBasketRemoveRestrictedItems_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    /**
     * Basket and Session.
     */
    private UCBasketRemoveLine injectUCBasketRemoveLine(UCBasketRemoveLine instance) {
        UCBasketRemoveLine_MembersInjector.injectBasket(instance, basketProvider.get());
        UCBasketRemoveLine_MembersInjector.injectSession(instance, sessionProvider.get());
        return instance;
    }

    /**
     * Three values: Basket, UserDetailsCache and StoreCache.
     */
    private UCBasketChangeItemQuantity injectUCBasketChangeItemQuantity(UCBasketChangeItemQuantity instance) {
        UCBasketChangeItemQuantity_MembersInjector.injectBasket(instance, basketProvider.get());
        UCBasketChangeItemQuantity_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCBasketChangeItemQuantity_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        return instance;
    }

    /**
     * The basket use cases from here to UCSetDriverTip each receive only the Basket.
     */
    private UCBasketRedeemLoyaltyPoints injectUCBasketRedeemLoyaltyPoints(UCBasketRedeemLoyaltyPoints instance) {
        UCBasketRedeemLoyaltyPoints_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCBasketRemoveCoupon injectUCBasketRemoveCoupon(UCBasketRemoveCoupon instance) {
        UCBasketRemoveCoupon_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCBasketGet injectUCBasketGet(UCBasketGet instance) {
        UCBasketGet_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCBasketRemoveLoyaltyPoints injectUCBasketRemoveLoyaltyPoints(
            UCBasketRemoveLoyaltyPoints instance) {
        UCBasketRemoveLoyaltyPoints_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCBasketClear injectUCBasketClear(UCBasketClear instance) {
        UCBasketClear_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCRevertToCurrentSubscription injectUCRevertToCurrentSubscription(
            UCRevertToCurrentSubscription instance) {
        UCRevertToCurrentSubscription_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCCancelSubscription injectUCCancelSubscription(UCCancelSubscription instance) {
        UCCancelSubscription_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    private UCUpdateSubscription injectUCUpdateSubscription(UCUpdateSubscription instance) {
        UCUpdateSubscription_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    /**
     * Session and Basket.
     */
    private UCSetDriverTip injectUCSetDriverTip(UCSetDriverTip instance) {
        UCSetDriverTip_MembersInjector.injectSession(instance, sessionProvider.get());
        UCSetDriverTip_MembersInjector.injectBasket(instance, basketProvider.get());
        return instance;
    }

    /**
     * Six values. The util-package AnalyticsTracker fills injectSegmentationAnalytics.
     */
    private UCUserLogin injectUCUserLogin(UCUserLogin instance) {
        UCUserLogin_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserLogin_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
        UCUserLogin_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
        UCUserLogin_MembersInjector.injectBasket(instance, basketProvider.get());
        UCUserLogin_MembersInjector.injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
        UCUserLogin_MembersInjector.injectSegmentationAnalytics(instance, segmentationAnalyticsProvider.get());
        return instance;
    }

    /**
     * Three values, including the delivery-location cache.
     */
    private UCUserLogout injectUCUserLogout(UCUserLogout instance) {
        UCUserLogout_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserLogout_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
        UCUserLogout_MembersInjector.injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
        return instance;
    }

    /**
     * Three values: UserDetailsCache, basket user-details cache and OrdersCache.
     */
    private UCUserPasswordReset injectUCUserPasswordReset(UCUserPasswordReset instance) {
        UCUserPasswordReset_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserPasswordReset_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
        UCUserPasswordReset_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
        return instance;
    }

    /**
     * Two values: UserDetailsCache and the app object.
     */
    private UCUpdateProfile injectUCUpdateProfile(UCUpdateProfile instance) {
        UCUpdateProfile_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUpdateProfile_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        return instance;
    }

    /**
     * Two values: BusinessProfile and UserDetailsCache.
     */
    private UCUserSendPasswordResetCode injectUCUserSendPasswordResetCode(
            UCUserSendPasswordResetCode instance) {
        UCUserSendPasswordResetCode_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCUserSendPasswordResetCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        return instance;
    }

    /**
     * Two values: UserDetailsCache and BusinessProfile.
     */
    private UCUserRegisterFCM injectUCUserRegisterFCM(UCUserRegisterFCM instance) {
        UCUserRegisterFCM_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserRegisterFCM_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        return instance;
    }

    /**
     * Four values, including the DismissedCampaignProvider.
     */
    private UCUserSetLocation injectUCUserSetLocation(UCUserSetLocation instance) {
        UCUserSetLocation_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCUserSetLocation_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserSetLocation_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        UCUserSetLocation_MembersInjector.injectDismissedCampaignProvider(instance, dismissedCampaignProviderProvider.get());
        return instance;
    }

    /**
     * Seven values. This use case also receives the change-store use case, so picking a best store
     * can reuse it.
     */
    private UCUserPickBestStore injectUCUserPickBestStore(UCUserPickBestStore instance) {
        UCUserPickBestStore_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCUserPickBestStore_MembersInjector.injectBasket(instance, basketProvider.get());
        UCUserPickBestStore_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        UCUserPickBestStore_MembersInjector.injectUcUserChangeSelectedStore(instance, userChangeSelectedStoreProvider.get());
        UCUserPickBestStore_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
        UCUserPickBestStore_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserPickBestStore_MembersInjector.injectStoreHelper(instance, storeOrderHelperProvider.get());
        return instance;
    }

    /**
     * Four values: BusinessProfile, Basket, UserDetailsCache and StoreCache.
     */
    private UCUserChangeSelectedStore injectUCUserChangeSelectedStore(UCUserChangeSelectedStore instance) {
        UCUserChangeSelectedStore_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
        UCUserChangeSelectedStore_MembersInjector.injectBasket(instance, basketProvider.get());
        UCUserChangeSelectedStore_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
        UCUserChangeSelectedStore_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
        return instance;
    }
















  /**
   * No provider field exists for UCOrderCreate. This fills a caller-made instance with four
   * caches.
   */
  private UCOrderCreate injectUCOrderCreate(UCOrderCreate instance) {
    UCOrderCreate_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCOrderCreate_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    UCOrderCreate_MembersInjector.injectBasket(instance, basketProvider.get());
    UCOrderCreate_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Eight values, including the analytics tracker and the app object.
   */
  private UCCreateSourceOrder injectUCCreateSourceOrder(UCCreateSourceOrder instance) {
    UCCreateSourceOrder_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    UCCreateSourceOrder_MembersInjector.injectBasket(instance, basketProvider.get());
    UCCreateSourceOrder_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCCreateSourceOrder_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCCreateSourceOrder_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCCreateSourceOrder_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    UCCreateSourceOrder_MembersInjector.injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    UCCreateSourceOrder_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and UserDetailsCache.
   */
  private UCRequestVerificationCode injectUCRequestVerificationCode(
      UCRequestVerificationCode instance) {
    UCRequestVerificationCode_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCRequestVerificationCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * Three values, including the member summary cache.
   */
  private UCCheckMobileVerificationCode injectUCCheckMobileVerificationCode(
      UCCheckMobileVerificationCode instance) {
    UCCheckMobileVerificationCode_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCCheckMobileVerificationCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCCheckMobileVerificationCode_MembersInjector.injectSummaryCache(instance, memberSummaryCacheProvider.get());
    return instance;
  }

  /**
   * Nine values. The injectConstants slot receives the AppConfig.
   */
  private UCOrderVerifyPayment injectUCOrderVerifyPayment(UCOrderVerifyPayment instance) {
    UCOrderVerifyPayment_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectBasket(instance, basketProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectConstants(instance, appConfigProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * Only the OrdersCache.
   */
  private UCMyOrdersGet injectUCMyOrdersGet(UCMyOrdersGet instance) {
    UCMyOrdersGet_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    return instance;
  }

  /**
   * Only the OrdersCache.
   */
  private UCGetPastOrder injectUCGetPastOrder(UCGetPastOrder instance) {
    UCGetPastOrder_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    return instance;
  }

  /**
   * Four values: OrdersCache, BusinessProfile, Basket and StoreCache.
   */
  private UCMyOrdersRepeatOrder injectUCMyOrdersRepeatOrder(UCMyOrdersRepeatOrder instance) {
    UCMyOrdersRepeatOrder_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectBasket(instance, basketProvider.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: OrdersCache and the delivery-location cache.
   */
  private UCGetDriverLocationForOrder injectUCGetDriverLocationForOrder(
      UCGetDriverLocationForOrder instance) {
    UCGetDriverLocationForOrder_MembersInjector.injectOrdersCache(instance, ordersCacheProvider.get());
    UCGetDriverLocationForOrder_MembersInjector.injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
    return instance;
  }

  /**
   * Only the BusinessProfile.
   */
  private UCGetHelpSlides injectUCGetHelpSlides(UCGetHelpSlides instance) {
    UCGetHelpSlides_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }


  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private UCBeaconUpdate injectUCBeaconUpdate(UCBeaconUpdate instance) {
    UCBeaconUpdate_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCBeaconUpdate_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Only the app object.
   */
  private UCComingSoonSubmission injectUCComingSoonSubmission(UCComingSoonSubmission instance) {
    UCComingSoonSubmission_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
    return instance;
  }


  /**
   * Two values: BusinessProfile and the shared GalleryData.
   */
  private UCGalleryGet injectUCGalleryGet(UCGalleryGet instance) {
    UCGalleryGet_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGalleryGet_MembersInjector.injectGalleryData(instance, galleryDataProvider.get());
    return instance;
  }

  /**
   * Seven values, ending with the notification-action cache.
   */
  private UCGetNotificationAction injectUCGetNotificationAction(UCGetNotificationAction instance) {
    UCGetNotificationAction_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
    UCGetNotificationAction_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCGetNotificationAction_MembersInjector.injectBasket(instance, basketProvider.get());
    UCGetNotificationAction_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCGetNotificationAction_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGetNotificationAction_MembersInjector.injectItemCache(instance, itemCacheProvider.get());
    UCGetNotificationAction_MembersInjector.injectNotificationActionCache(instance, notificationActionCacheProvider.get());
    return instance;
  }

  /**
   * Only the UserDetailsCache.
   */
  private UCRecordPopupDisplay injectUCRecordPopupDisplay(UCRecordPopupDisplay instance) {
    UCRecordPopupDisplay_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * Eight values, the same seven as the notification-action use case plus the
   * DismissedCampaignProvider.
   */
  private UCGetLocationMatchingCampaign injectUCGetLocationMatchingCampaign(
      UCGetLocationMatchingCampaign instance) {
    UCGetLocationMatchingCampaign_MembersInjector.injectApp(instance, whitelabelAppProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectBasket(instance, basketProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectItemCache(instance, itemCacheProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectNotificationActionCache(instance, notificationActionCacheProvider.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectDismissedCampaignProvider(instance, dismissedCampaignProviderProvider.get());
    return instance;
  }

  /**
   * Only the UserDetailsCache.
   */
  private UCSubmitStoreReview injectUCSubmitStoreReview(UCSubmitStoreReview instance) {
    UCSubmitStoreReview_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }


  /**
   * Two values set through GridAddersBinder's static setters.
   */
  private GridAddersHolder injectGridAddersHolder(GridAddersHolder instance) {
    GridAddersBinder.setProfile(instance, businessProfileProvider.get());
    GridAddersBinder.setStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values set through SingleInstanceBinder.
   */
  private SingleInstanceViewHolder injectSingleInstanceViewHolder(
      SingleInstanceViewHolder instance) {
    SingleInstanceBinder.setProfile(instance, businessProfileProvider.get());
    SingleInstanceBinder.setStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private SteppedOptionsInstanceViewHolder injectSteppedOptionsInstanceViewHolder(
      SteppedOptionsInstanceViewHolder instance) {
    SteppedOptionsViewHolderInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    SteppedOptionsViewHolderInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Three values. GridCheckboxBinder also receives StyleSettings as its listener.
   */
  private GridCheckboxHolder injectGridCheckboxHolder(GridCheckboxHolder instance) {
    GridCheckboxBinder.setProfile(instance, businessProfileProvider.get());
    GridCheckboxBinder.setStoreCache(instance, storeCacheProvider.get());
    GridCheckboxBinder.setListener(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * Two values set through MultiInstanceBinder.
   */
  private MultiInstanceValueHolder injectMultiInstanceValueHolder(
      MultiInstanceValueHolder instance) {
    MultiInstanceBinder.setProfile(instance, businessProfileProvider.get());
    MultiInstanceBinder.setStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Five values. The AppConfig fills injectColorResolver.
   */
  private BasketItemVH injectBasketItemVH(BasketItemVH instance) {
    BasketItemVHMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    BasketItemVHMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    BasketItemVHMembersInjector.injectColorResolver(instance, appConfigProvider.get());
    BasketItemVHMembersInjector.injectThemeProvider(instance, styleSettingsProvider.get());
    BasketItemVHMembersInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Four values: BusinessProfile, StoreCache, StyleSettings and Basket.
   */
  private BasketMissedDiscountVH injectBasketMissedDiscountVH(BasketMissedDiscountVH instance) {
    BasketMissedDiscountVHMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    BasketMissedDiscountVHMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    BasketMissedDiscountVHMembersInjector.injectThemeProvider(instance, styleSettingsProvider.get());
    BasketMissedDiscountVHMembersInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Three values: BusinessProfile, StoreCache and Basket.
   */
  private BasketQuantityViewHolder injectBasketQuantityViewHolder(
      BasketQuantityViewHolder instance) {
    BasketQuantityViewHolderInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    BasketQuantityViewHolderInjector.injectStoreCache(instance, storeCacheProvider.get());
    BasketQuantityViewHolderInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Four values, including the AppStyle.
   */
  private BasketItemViewHolder injectBasketItemViewHolder(BasketItemViewHolder instance) {
    BasketItemViewHolderInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    BasketItemViewHolderInjector.injectStoreCache(instance, storeCacheProvider.get());
    BasketItemViewHolderInjector.injectAppStyle(instance, appStyleProvider.get());
    BasketItemViewHolderInjector.injectBasket(instance, basketProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private PastOrderLineViewHolder injectPastOrderLineViewHolder(PastOrderLineViewHolder instance) {
    PastOrderLineViewHolderInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    PastOrderLineViewHolderInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private PastOrderViewHolder injectPastOrderViewHolder(PastOrderViewHolder instance) {
    PastOrderViewHolderInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    PastOrderViewHolderInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: the member addresses cache and UserDetailsCache.
   */
  private UCGetMemberDeliveryAddresses injectUCGetMemberDeliveryAddresses(
      UCGetMemberDeliveryAddresses instance) {
    UCGetMemberDeliveryAddresses_MembersInjector.injectAddressesCache(instance, memberDeliveryAddressesCacheProvider.get());
    UCGetMemberDeliveryAddresses_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * The address lookup, update and delete helpers each set only the BusinessProfile.
   */
  private UCAddressLookUp injectUCAddressLookUp(UCAddressLookUp instance) {
    UCAddressLookUp_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  private UCUpdateUserAddress injectUCUpdateUserAddress(UCUpdateUserAddress instance) {
    UCUpdateUserAddress_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  private UCDeleteUserAddress injectUCDeleteUserAddress(UCDeleteUserAddress instance) {
    UCDeleteUserAddress_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    return instance;
  }

  /**
   * Four values, including the member summary cache.
   */
  private UCUserGetMemberSummary injectUCUserGetMemberSummary(UCUserGetMemberSummary instance) {
    UCUserGetMemberSummary_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCUserGetMemberSummary_MembersInjector.injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private UCGetStoreTimeSlots injectUCGetStoreTimeSlots(UCGetStoreTimeSlots instance) {
    UCGetStoreTimeSlots_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGetStoreTimeSlots_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and StoreCache.
   */
  private UCGetStoreTables injectUCGetStoreTables(UCGetStoreTables instance) {
    UCGetStoreTables_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGetStoreTables_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }






























  /**
   * Only the StoreCache.
   */
  private UCSelectTable injectUCSelectTable(UCSelectTable instance) {
    UCSelectTable_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * The three holiday use cases receive only the shared holiday cache.
   */
  private UCGetSubscriptionHolidays injectUCGetSubscriptionHolidays(
      UCGetSubscriptionHolidays instance) {
    UCGetSubscriptionHolidays_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  private UCAddSubscriptionHoliday injectUCAddSubscriptionHoliday(
      UCAddSubscriptionHoliday instance) {
    UCAddSubscriptionHoliday_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  private UCDeleteSubscriptionHoliday injectUCDeleteSubscriptionHoliday(
      UCDeleteSubscriptionHoliday instance) {
    UCDeleteSubscriptionHoliday_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  /**
   * Only the StoreCache.
   */
  private UCGetStripeCustomer injectUCGetStripeCustomer(UCGetStripeCustomer instance) {
    UCGetStripeCustomer_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Two values: StoreCache and the payment-methods cache.
   */
  private UCUpdateStripeSource injectUCUpdateStripeSource(UCUpdateStripeSource instance) {
    UCUpdateStripeSource_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCUpdateStripeSource_MembersInjector.injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
    return instance;
  }

  /**
   * Two values: StoreCache and the payment-methods cache.
   */
  private UCUpdateStripePaymentMethod injectUCUpdateStripePaymentMethod(
      UCUpdateStripePaymentMethod instance) {
    UCUpdateStripePaymentMethod_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCUpdateStripePaymentMethod_MembersInjector.injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
    return instance;
  }

  /**
   * Three values. The injectConstants slot receives the AppConfig.
   */
  private UCCreateStripeSetupIntent injectUCCreateStripeSetupIntent(
      UCCreateStripeSetupIntent instance) {
    UCCreateStripeSetupIntent_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    UCCreateStripeSetupIntent_MembersInjector.injectPaymentsMethodsCache(instance, paymentsMethodsCacheProvider.get());
    UCCreateStripeSetupIntent_MembersInjector.injectConstants(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The Realex, subscription-card and Square use cases from here receive only the StoreCache.
   */
  private UCGetRealexCards injectUCGetRealexCards(UCGetRealexCards instance) {
    UCGetRealexCards_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCRealexDeleteCard injectUCRealexDeleteCard(UCRealexDeleteCard instance) {
    UCRealexDeleteCard_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCRealexAddCard injectUCRealexAddCard(UCRealexAddCard instance) {
    UCRealexAddCard_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCUpdateSubscriptionPaymentCard injectUCUpdateSubscriptionPaymentCard(
      UCUpdateSubscriptionPaymentCard instance) {
    UCUpdateSubscriptionPaymentCard_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCGetSquareCards injectUCGetSquareCards(UCGetSquareCards instance) {
    UCGetSquareCards_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCSquareDeleteCard injectUCSquareDeleteCard(UCSquareDeleteCard instance) {
    UCSquareDeleteCard_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  private UCSquareAddCard injectUCSquareAddCard(UCSquareAddCard instance) {
    UCSquareAddCard_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Three values: UserDetailsCache, DriverOrdersCache and StoreCache.
   */
  private UCGetDriverOrders injectUCGetDriverOrders(UCGetDriverOrders instance) {
    UCGetDriverOrders_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    UCGetDriverOrders_MembersInjector.injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    UCGetDriverOrders_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    return instance;
  }

  /**
   * Four values. The EnRouteDetector fills injectEnRouteOrderCheckPresenter.
   */
  private UCUpdateDriverLocation injectUCUpdateDriverLocation(UCUpdateDriverLocation instance) {
    UCUpdateDriverLocation_MembersInjector.injectUserDetails(instance, userDetailsCacheProvider.get());
    UCUpdateDriverLocation_MembersInjector.injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    UCUpdateDriverLocation_MembersInjector.injectDriverLocationUpdatesCache(instance, driverLocationUpdatesCacheProvider.get());
    UCUpdateDriverLocation_MembersInjector.injectEnRouteOrderCheckPresenter(instance, enRouteDetectorProvider.get());
    return instance;
  }

  /**
   * Two values: UserDetailsCache and DriverOrdersCache.
   */
  private UCUpdateDriverOrder injectUCUpdateDriverOrder(UCUpdateDriverOrder instance) {
    UCUpdateDriverOrder_MembersInjector.injectUserDetails(instance, userDetailsCacheProvider.get());
    UCUpdateDriverOrder_MembersInjector.injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    return instance;
  }

  /**
   * Two values: BusinessProfile and the order-status cache.
   */
  private UCGetOrderCheckoutStatus injectUCGetOrderCheckoutStatus(
      UCGetOrderCheckoutStatus instance) {
    UCGetOrderCheckoutStatus_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    UCGetOrderCheckoutStatus_MembersInjector.injectOrderStatusCache(instance, orderStatusCacheProvider.get());
    return instance;
  }

  /**
   * Six values through ProfileMembersInjector. The AnalyticsTracker fills injectAppContext.
   */
  private PostcodeSearchFragment injectPostcodeSearchFragment(PostcodeSearchFragment instance) {
    ProfileMembersInjector.injectAppContext(instance, analyticsTrackerProvider.get());
    ProfileMembersInjector.injectRepository(instance, appConfigProvider.get());
    ProfileMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    ProfileMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    ProfileMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    ProfileMembersInjector.injectFragmentNavigator(instance, storeOrderHelperProvider.get());
    return instance;
  }

  /**
   * Ten values, with no BaseFragmentInjector call. The ViewModelFactory arrives through
   * injectSession.
   */
  private OrderMethodFragment injectOrderMethodFragment(OrderMethodFragment instance) {
    StartScreenMembersInjector.injectSession(instance, viewModelFactoryProvider.get());
    StartScreenMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    StartScreenMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    StartScreenMembersInjector.injectSetLocation(instance, userSetLocationProvider.get());
    StartScreenMembersInjector.injectFragmentNavigator(instance, storeOrderHelperProvider.get());
    StartScreenMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    StartScreenMembersInjector.injectModel(instance, selectionStackProvider.get());
    StartScreenMembersInjector.injectChangeStore(instance, userChangeSelectedStoreProvider.get());
    StartScreenMembersInjector.injectItemCache(instance, itemCacheProvider.get());
    StartScreenMembersInjector.injectSessionHelper(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The adapter comes from this component's own method rather than from a stored provider.
   */
  private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
    CheckoutMembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    CheckoutMembersInjector.injectSession(instance, viewModelFactoryProvider.get());
    CheckoutMembersInjector.injectOrderHelper(instance, storeListAdapter());
    // geocoderWrapperProvider is read eagerly here and is unmemoized, so this fragment keeps
    // whatever the factory returns at injection.
    CheckoutMembersInjector.injectBasketHelper(instance, geocoderWrapperProvider.get());
    CheckoutMembersInjector.injectModel(instance, selectionStackProvider.get());
    CheckoutMembersInjector.injectSetLocation(instance, userSetLocationProvider.get());
    CheckoutMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    CheckoutMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    CheckoutMembersInjector.injectConfig(instance, styleSettingsProvider.get());
    return instance;
  }

  /**
   * The same ViewModelFactory is set twice, through BaseFragmentInjector and through
   * injectDataSource.
   */
  private GdkHomeFragment injectGdkHomeFragment(GdkHomeFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    FragmentMembersInjector.injectApp(instance, styleSettingsProvider.get());
    FragmentMembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    FragmentMembersInjector.injectCallbacks(instance, selectionStackProvider.get());
    FragmentMembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    FragmentMembersInjector.injectDataSource(instance, viewModelFactoryProvider.get());
    FragmentMembersInjector.injectAppStyle(instance, appStyleProvider.get());
    FragmentMembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  /**
   * Nine values, covering the three subscription use cases.
   */
  private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SubscriptionsFragment_MembersInjector.injectUcGetSubscriptions(instance, getSubscriptionsProvider.get());
    SubscriptionsFragment_MembersInjector.injectBusinessProfile(instance, businessProfileProvider.get());
    SubscriptionsFragment_MembersInjector.injectProgressStack(instance, selectionStackProvider.get());
    SubscriptionsFragment_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    SubscriptionsFragment_MembersInjector.injectStoreCache(instance, storeCacheProvider.get());
    SubscriptionsFragment_MembersInjector.injectStyleConstants(instance, styleSettingsProvider.get());
    SubscriptionsFragment_MembersInjector.injectUcCancelStripeSubscription(instance, cancelStripeSubscriptionProvider.get());
    SubscriptionsFragment_MembersInjector.injectUcReactivateStripeSubscription(instance, reactivateStripeSubscriptionProvider.get());
    return instance;
  }

  /**
   * Four values: ViewModelFactory, AppStyle, Picasso and UserDetailsCache.
   */
  private WalkInLoyaltyFragment injectWalkInLoyaltyFragment(WalkInLoyaltyFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    FragmentInjector.injectAppStyle(instance, appStyleProvider.get());
    FragmentInjector.injectPicasso(instance, picassoProvider.get());
    FragmentInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * The TableListPresenter that tablesPresenter() builds already has both use cases from its
   * constructor, so this entry point has nothing to add.
   */
  @Override
  public void inject(TableListPresenter tableListPresenter) {
    // No injectable members on TableListPresenter.
  }

  /**
   * Empty entry point. Calling it neither fails nor changes the use case passed in.
   */
  @Override
  public void inject(UCGetNotificationColor getNotificationColor) {
    // No injectable members on UCGetNotificationColor.
  }

  /**
   * Empty. UCEndDriverShift instances come from endDriverShiftProvider, built with
   * UseCaseDependencies.
   */
  @Override
  public void init(UCEndDriverShift endDriverShift) {
    // No injectable members on UCEndDriverShift.
  }

  /**
   * Empty. confirmPayPalPaymentUseCase() already passes UseCaseDependencies through the
   * constructor.
   */
  @Override
  public void init(UCConfirmPayPalPayment confirmPayPalPayment) {
    // No injectable members on UCConfirmPayPalPayment.
  }

  /**
   * Only the selection stack and the business profile are resolved when the controller is
   * injected. The other four arrive as Dagger Lazy wrappers, so their providers run on the first
   * get() call, not here. A controller that never logs in or out never causes UCUserLogin or
   * UCUserLogout to be obtained.
   */
  private StartButtonsController injectStartButtonsController(StartButtonsController presenter) {
    StartButtonsControllerInjector.injectPresenter(presenter, selectionStackProvider.get());
    StartButtonsControllerInjector.injectBusinessProfile(presenter, businessProfileProvider.get());
    StartButtonsControllerInjector.injectUserDetailsProvider(presenter, DoubleCheck.lazy(userDetailsCacheProvider));
    StartButtonsControllerInjector.injectLoginProvider(presenter, DoubleCheck.lazy(userLoginProvider));
    StartButtonsControllerInjector.injectLogoutProvider(presenter, DoubleCheck.lazy(userLogoutProvider));
    StartButtonsControllerInjector.injectConfigProvider(presenter, DoubleCheck.lazy(appConfigProvider));
    return presenter;
  }

  /**
   * Four values. The injectDriverOrderUpdater slot receives the EnRouteOrderCache.
   */
  private EnRouteDetector injectEnRouteDetector(EnRouteDetector instance) {
    EnRouteDetectorInjector.injectDriverOrderUpdater(instance, enRouteOrderCacheProvider.get());
    EnRouteDetectorInjector.injectOrders(instance, driverOrdersCacheProvider.get());
    EnRouteDetectorInjector.injectStoreCache(instance, storeCacheProvider.get());
    EnRouteDetectorInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    return instance;
  }

  /**
   * Only the shared DBHelper.
   */
  private EnRouteOrderCache injectEnRouteOrderCache(EnRouteOrderCache instance) {
    EnRouteOrderCacheInjector.injectDbHelper(instance, dbHelperProvider.get());
    return instance;
  }

  /**
   * Five values, including the connectivity subject and the pending-update store.
   */
  private DriverOrderUpdater injectDriverOrderUpdater(DriverOrderUpdater instance) {
    DriverOrderUpdaterInjector.injectUpdateOrderUseCase(instance, updateDriverOrderProvider.get());
    DriverOrderUpdaterInjector.injectSelectionStack(instance, selectionStackProvider.get());
    DriverOrderUpdaterInjector.injectConnectivitySubject(instance, connectivitySubjectProvider.get());
    DriverOrderUpdaterInjector.injectLocalOrderStore(instance, driverOrdersCacheProvider.get());
    DriverOrderUpdaterInjector.injectPendingUpdateStore(instance, pendingUpdateStoreProvider.get());
    return instance;
  }

  /**
   * Collects the modules for one component. Call appModule before build(); the other two
   * modules fall back to fresh defaults.
   */
  public static final class Builder {
    /**
     * Typed UseCaseModule; build() passes it as the constructor's first argument.
     */
    private UseCaseModule appModule;

    /**
     * Typed NetworkModule; it becomes the constructor's second argument.
     */
    private NetworkModule dataModule;

    /**
     * Typed AppModule, the one module without a default.
     */
    private AppModule componentModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }

    /**
     * checkNotNull rejects null with a NullPointerException. A second call replaces the first
     * module, and the method returns this for chaining.
     */
    public Builder useCaseModule(UseCaseModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as useCaseModule. Leaving this unset is allowed because build() supplies a
     * default.
     */
    public Builder appModule2(NetworkModule dataModule) {
      this.dataModule = dagger.internal.Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Required before build(). It fills componentModule.
     */
    public Builder appModule(AppModule componentModule) {
      this.componentModule = dagger.internal.Preconditions.checkNotNull(componentModule);
      return this;
    }

    /**
     * Calling build() again on the same Builder creates another component that reuses the same
     * module objects.
     */
    public AppComponent build() {
      // Unset modules get fresh defaults, written back into the Builder.
      if(appModule == null) {
        this.appModule = new UseCaseModule();
      }
      if(dataModule == null) {
        this.dataModule = new NetworkModule();
      }
      // Throws if appModule was never called, since AppModule has no default here. The
      // check comes after the defaults are filled, so the optional modules never cause this
      // failure.
      dagger.internal.Preconditions.checkBuilderRequirement(componentModule, AppModule.class);
      // Each call returns a new component with its own singletons.
      return new AppComponentImpl(appModule, dataModule, componentModule);
    }
  }

}
