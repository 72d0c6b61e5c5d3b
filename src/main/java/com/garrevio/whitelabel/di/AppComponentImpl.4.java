package com.garrevio.whitelabel.di;

import androidx.lifecycle.ViewModel;
import com.garrevio.whitelabel.ConnectivityReceiver;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.startactivity.StartButtonsController;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordPresenter;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.PaymentGatewayFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.address.RVCountriesAdapter;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimePresenter;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.DayPicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.HourPicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPicker;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialog;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawingBuilder;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.menu.MenuAdapter;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.menu.MenuPresenter;
import com.garrevio.whitelabel.fragments.menu.grid.MenuItemAdapter;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProvider;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapter;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragment;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.fragments.stripe.RealexPaymentHandler;
import com.garrevio.whitelabel.fragments.stripe.StripeCardScreen;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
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
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.location.GpsLocationFetcher;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.ButtonMinus;
import com.garrevio.whitelabel.views.ButtonPlus;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.StyledCheckBox;
import com.garrevio.whitelabel.views.StyledHorizontalDivider;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.garrevio.whitelabel.views.TintableImageView;
import com.garrevio.whitelabel.views.WebViewDialog;
import com.garrevio.whitelabel.youmesushistyling.YouMeSushiStylingScreen;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofScreen;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.details.DriverDetailsScreen;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCache;
import javax.inject.Provider;

// Public member-injection entry points; each delegates to the matching private injector.
public final class AppComponentImpl implements AppComponent {
    /**
     * Holding a Provider instead of an instance defers creation to each get() call. Whether
     * repeated calls share one instance depends on how the provider was built.
     */
    private Provider<ViewModel> viewModelProvider;
    /**
     * This uses the same Provider pattern. DeliveryLocationCache is also a member-injection target
     * further down, so it appears both as a supplied dependency and as a receiver of injected
     * fields.
     */
    private Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

    /**
     * The injectMembers overload is chosen at compile time from the declared parameter type, not
     * from the runtime class. An object passed through a supertype-typed entry gets only the
     * members that supertype's injector knows about. Field injection runs after construction, so
     * injected fields stay unset until the call returns.
     */
    @Override
    public void inject(YouMeSushiStylingScreen screen) {
        injectMembers(screen);
    }

    @Override
    public void inject(DriverOrderUpdater updater) {
        injectMembers(updater);
    }

    @Override
    public void inject(DriverDetailsScreen screen) {
        injectMembers(screen);
    }

    @Override
    public void inject(EnRouteDetector detector) {
        injectMembers(detector);
    }

    @Override
    public void inject(EnRouteOrderCache cache) {
        injectMembers(cache);
    }

    @Override
    public void inject(AgeProofScreen screen) {
        injectMembers(screen);
    }

    @Override
    public void inject(StartButtonsController controller) {
        injectMembers(controller);
    }

    @Override
    public void inject(ImageDetailActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
        injectMembers(service);
    }

    @Override
    public void inject(ConnectivityReceiver receiver) {
        injectMembers(receiver);
    }

    @Override
    public void inject(GpsLocationFetcher fetcher) {
        injectMembers(fetcher);
    }

    @Override
    public void inject(OrderMethodPickerDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(InviteVerificationDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(CarouselDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(YouTubeIntroActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SubscriptionHolidayPickerDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(DeepLinkDialog dialog) {
        injectMembers(dialog);
    }

    /**
     * BusinessProfile is a model object, not a screen. An instance created outside the graph has
     * no injected fields until it passes through here.
     */
    @Override
    public void inject(BusinessProfile profile) {
        injectMembers(profile);
    }

    @Override
    public void inject(MenuFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(TableOrderDialog dialog) {
        injectMembers(dialog);
    }

    /**
     * Adapters are injected one instance at a time. Each new adapter instance needs its own call
     * before its injected fields are read.
     */
    @Override
    public void inject(MenuAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(BasketFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(EditMemberProfileFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(DeliveryAddressesListFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(SelectPaymentCardFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(StoredPaymentCardsFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(UpdateStripeCardFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(UpdateRealexCardFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(AddressLookupPresenter presenter) {
        injectMembers(presenter);
    }

    @Override
    public void inject(UpdateAddressFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(LoyaltyCirclesFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(OrderTimeFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(PaymentGatewayFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(OrderTimePresenter presenter) {
        injectMembers(presenter);
    }

    @Override
    public void inject(WebViewDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(TimeSlotPicker picker) {
        injectMembers(picker);
    }

    @Override
    public void inject(DayPicker picker) {
        injectMembers(picker);
    }

    @Override
    public void inject(HourPicker picker) {
        injectMembers(picker);
    }

    @Override
    public void inject(StorePickerFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(StorePickerFragmentForTable table) {
        injectMembers(table);
    }

    @Override
    public void inject(CuisinePickerFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(AppUpdateFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(DeliveryAddressFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(LoginForCheckoutFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ForgetPasswordFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(UserDetailsFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ComplexItemFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(SteppedOptionsFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(AboutFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(GalleryCategoryFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(GalleryImagesFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(OrderCompleteFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(LoginForAccountFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ReferFriendInfoFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(PastOrderRepeatFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(PastOrderDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(PastOrderDetailsProvider provider) {
        injectMembers(provider);
    }

    @Override
    public void inject(CardPaymentCheckoutFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(RealexPaymentHandler handler) {
        injectMembers(handler);
    }

    @Override
    public void inject(StripeCardScreen screen) {
        injectMembers(screen);
    }

    @Override
    public void inject(StripePaymentHandler handler) {
        injectMembers(handler);
    }

    @Override
    public void inject(MapFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * The nested fragment is a separate object from its enclosing activity. Injecting
     * ImageDetailActivity fills the activity's own fields; this entry handles the fragment.
     */
    @Override
    public void inject(ImageDetailActivity.ImageDetailFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(MyOrdersFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(SubscriptionHolidaysFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(RealexPaymentFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(MemberDeliveryAddressesCache cache) {
        injectMembers(cache);
    }

    @Override
    public void inject(DateOfBirthStrategy strategy) {
        injectMembers(strategy);
    }

    @Override
    public void inject(MenuPresenter presenter) {
        injectMembers(presenter);
    }

    @Override
    public void inject(MenuItemAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(QuantityButtonsStrategy strategy) {
        injectMembers(strategy);
    }

    @Override
    public void inject(PastOrderOptionsDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(DriverLocationDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(DriverEnRouteWarningDialog dialog) {
        injectMembers(dialog);
    }

    /**
     * This entry fills the fields of a cache instance that reaches it. It is separate from the
     * provider field above, which only holds a way to obtain one.
     */
    @Override
    public void inject(DeliveryLocationCache cache) {
        injectMembers(cache);
    }

    @Override
    public void inject(SearchResultsAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(StoreReviewDialog dialog) {
        injectMembers(dialog);
    }

    @Override
    public void inject(RVCountriesAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(CountryProvider provider) {
        injectMembers(provider);
    }

    @Override
    public void inject(StoreOrderHelper helper) {
        injectMembers(helper);
    }

    @Override
    public void inject(StoreAdapter adapter) {
        injectMembers(adapter);
    }

    /**
     * StoreAdapterForTable has its own entry and is not folded into inject(StoreAdapter). Any
     * fields specific to the table variant are filled only through its exact type.
     */
    @Override
    public void inject(StoreAdapterForTable table) {
        injectMembers(table);
    }

    @Override
    public void inject(SurchargesAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(DiscountsAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(PastOrderDiscountsAdapter adapter) {
        injectMembers(adapter);
    }

    @Override
    public void inject(ForgetPasswordPresenter presenter) {
        injectMembers(presenter);
    }

    /**
     * The view holder is a nested class distinct from StoreAdapter. Injecting the adapter does not
     * stand in for injecting each holder; each holder instance calls this itself.
     */
    @Override
    public void inject(StoreAdapter.StoreHolderWithLogo logo) {
        injectMembers(logo);
    }

    /**
     * This is the same one-call-per-holder rule for the table adapter's holder type.
     */
    @Override
    public void inject(StoreAdapterForTable.StoreHolderForTable table) {
        injectMembers(table);
    }

    @Override
    public void inject(LoyaltyDrawingBuilder builder) {
        injectMembers(builder);
    }

    @Override
    public void inject(ToolbarForDialogHelper helper) {
        injectMembers(helper);
    }

    /**
     * Custom views keep exact parameter types. A subclass of TextViewStyled passed here would
     * receive only TextViewStyled's members, because overload choice follows the static type.
     */
    @Override
    public void inject(TextViewStyled styled) {
        injectMembers(styled);
    }

    @Override
    public void inject(ButtonPlus plus) {
        injectMembers(plus);
    }

    @Override
    public void inject(ButtonMinus minus) {
        injectMembers(minus);
    }

    @Override
    public void inject(TextViewTwoLabels labels) {
        injectMembers(labels);
    }

    @Override
    public void inject(AutofitTextViewStyled styled) {
        injectMembers(styled);
    }

    @Override
    public void inject(CustomToggleButton button) {
        injectMembers(button);
    }

    @Override
    public void inject(TintableImageView view) {
        injectMembers(view);
    }

    @Override
    public void inject(StyledButton button) {
        injectMembers(button);
    }

    @Override
    public void inject(StyledCheckBox box) {
        injectMembers(box);
    }

    @Override
    public void inject(ImageViewStyled styled) {
        injectMembers(styled);
    }

    @Override
    public void inject(QuantityButtonStyled styled) {
        injectMembers(styled);
    }

    @Override
    public void inject(StyledHorizontalDivider divider) {
        injectMembers(divider);
    }

    @Override
    public void inject(EditTextSimple simple) {
        injectMembers(simple);
    }

    @Override
    public void inject(GrayToggleButton button) {
        injectMembers(button);
    }

    @Override
    public void inject(FacebookShareButton button) {
        injectMembers(button);
    }

    /**
     * Each use case class needs its own entry. A new use case type without one fails to compile
     * here unless some supertype overload of injectMembers accepts it, in which case it gets only
     * that supertype's fields.
     */
    @Override
    public void inject(UCAppStyleCheckUpdate update) {
        injectMembers(update);
    }

    @Override
    public void inject(UCAppStyleGet get) {
        injectMembers(get);
    }

    @Override
    public void inject(UCGetBusinessProfile profile) {
        injectMembers(profile);
    }

    @Override
    public void inject(UCRestoreSession session) {
        injectMembers(session);
    }

    @Override
    public void inject(UCItemGetCategories categories) {
        injectMembers(categories);
    }

    @Override
    public void inject(UCItemGetItem item) {
        injectMembers(item);
    }

    @Override
    public void inject(UCGlobalSearch search) {
        injectMembers(search);
    }

    @Override
    public void inject(UCGetGlobalSearchDetails details) {
        injectMembers(details);
    }

    @Override
    public void inject(UCBasketApplyCoupon coupon) {
        injectMembers(coupon);
    }

    @Override
    public void inject(UCBasketChangeLineQuantity quantity) {
        injectMembers(quantity);
    }

    @Override
    public void inject(UCBasketToggleSurcharge surcharge) {
        injectMembers(surcharge);
    }

    @Override
    public void inject(UCBasketSetAddress address) {
        injectMembers(address);
    }

    @Override
    public void inject(UCBasketRemoveRestrictedItems items) {
        injectMembers(items);
    }

    @Override
    public void inject(UCBasketRemoveLine line) {
        injectMembers(line);
    }

    @Override
    public void inject(UCBasketChangeItemQuantity quantity) {
        injectMembers(quantity);
    }

    @Override
    public void inject(UCBasketRedeemLoyaltyPoints points) {
        injectMembers(points);
    }

    @Override
    public void inject(UCBasketRemoveCoupon coupon) {
        injectMembers(coupon);
    }

    @Override
    public void inject(UCBasketGet get) {
        injectMembers(get);
    }

    @Override
    public void inject(UCBasketRemoveLoyaltyPoints points) {
        injectMembers(points);
    }

    @Override
    public void inject(UCBasketClear clear) {
        injectMembers(clear);
    }

    @Override
    public void inject(UCRevertToCurrentSubscription subscription) {
        injectMembers(subscription);
    }

    @Override
    public void inject(UCCancelSubscription subscription) {
        injectMembers(subscription);
    }
}
