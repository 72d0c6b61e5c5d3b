package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragmentInjector;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragment;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimePresenter;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimePresenterInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.BaseTimePicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.BusinessProfileInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.OrderTimePickerInjector;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPickerInjector;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragmentInjector;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragmentInjector;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragmentInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragmentInjector;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragmentInjector;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerTableMembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.views.StyledViewInjector;
import com.garrevio.whitelabel.views.WebViewDialog;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Dependency component; these methods inject members into fragments and views. */
public final class AppComponentImpl implements AppComponent {
    /**
     * Every inject method calls get() on these fields directly, so all of them must be assigned
     * before any injection runs. A null field throws NullPointerException partway through, which
     * leaves the target with only the setters before it applied.
     */
    private Provider<ItemCache> itemCache;
    private Provider<UCUserSetLocation> setLocationUseCase;
    private Provider<UCBasketClear> basketClearUseCase;
    private Provider<UCBasketGet> basketGetUseCase;
    private Provider<AnalyticsTracker> analytics;
    private Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;
    private Provider<UCGalleryGet> galleryGetUseCase;
    private Provider<ViewModelFactory> userDetailsProvider;
    private Provider<UCItemGetItem> getItemUseCase;
    private Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase;
    private Provider<UCUserLogout> logoutUseCase;
    private Provider<UCUserLogin> loginUseCase;
    private Provider<GalleryData> galleryDataProvider;
    private Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;
    private Provider<DeliveryLocationCache> driverLocationFragmentProvider;
    private Provider<UCGetStoreTimeSlots> getStoreTimeSlotsUseCaseProvider;
    private Provider<UCUserPasswordReset> passwordResetUseCase;
    private Provider<UCBasketRemoveLine> basketRemoveLineProvider;
    private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCache;
    private Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesUseCase;
    private Provider<UCAddressLookUp> addressLookUpUseCase;
    private Provider<UCBasketSetAddress> setBasketAddressUseCase;
    private Provider<CountryProvider> addressPresenterProvider;
    private Provider<WhitelabelApp> app;
    private Provider<AppConfig> appSettings;
    private Provider<SelectionStack> analyticsProvider;
    private Provider<com.facebook.FacebookCallback> facebookProvider;
    private Provider<com.squareup.picasso.Picasso> picasso;
    private Provider<AppStyle> appStyle;
    private Provider<StyleSettings> appConfiguration;
    private Provider<BusinessProfile> businessProfile;
    private Provider<UserDetailsCache> userDetailsCache;
    private Provider<StoreCache> storeCache;
    private Provider<BasketUserDetailsCache> basketUserDetailsCache;
    private Provider<StoreOrderHelper> baseFragment;
    private Provider<Basket> basket;

    /**
     * The presenter gets no ViewModelFactory. Its subscription manager is the StoreOrderHelper
     * held in baseFragment.
     */
    private OrderTimePresenter injectOrderTimePresenter2(OrderTimePresenter orderTimePresenter) {
        OrderTimePresenterInjector.injectBusinessProfile(orderTimePresenter, businessProfile.get());
        OrderTimePresenterInjector.injectStoreCache(orderTimePresenter, storeCache.get());
        OrderTimePresenterInjector.injectBasket(orderTimePresenter, basket.get());
        OrderTimePresenterInjector.injectSubscriptionManager(orderTimePresenter, baseFragment.get());
        return orderTimePresenter;
    }

    /**
     * The dialog needs only the app style. Each injection calls appStyle.get() once.
     */
    private WebViewDialog injectView(WebViewDialog webViewDialog) {
        StyledViewInjector.setAppStyle(webViewDialog, appStyle.get());
        return webViewDialog;
    }

    private OrderTimePicker injectOrderTimeItem(OrderTimePicker orderTimePicker) {
        BusinessProfileInjector.setBusinessProfile(orderTimePicker, businessProfile.get());
        // Both setters receive a business profile, and each one calls get() separately. They hold
        // the same object only if the businessProfile provider returns a shared instance.
        OrderTimePickerInjector.injectBusinessProfile(orderTimePicker, businessProfile.get());
        OrderTimePickerInjector.injectStoreOrderHelper(orderTimePicker, baseFragment.get());
        return orderTimePicker;
    }

    /**
     * A BaseTimePicker gets only the business profile. The two picker methods above and below set
     * the same value through BusinessProfileInjector and then add their own dependencies.
     */
    private BaseTimePicker inject(BaseTimePicker baseTimePicker) {
        BusinessProfileInjector.setBusinessProfile(baseTimePicker, businessProfile.get());
        return baseTimePicker;
    }

    /**
     * The time slot lookup use case is obtained at injection time, not when slots are requested.
     */
    private TimeSlotPicker injectOrderTimeDialog(TimeSlotPicker timeSlotPicker) {
        BusinessProfileInjector.setBusinessProfile(timeSlotPicker, businessProfile.get());
        TimeSlotPickerInjector.injectGetStoreTimeSlots(timeSlotPicker, getStoreTimeSlotsUseCaseProvider.get());
        return timeSlotPicker;
    }

    /**
     * Like every inject method here, this returns the instance it was given with its fields
     * filled, so callers can chain it. Nothing is copied.
     */
    private StorePickerFragment injectStorePickerFragment2(StorePickerFragment storePickerFragment) {
        StorePickerFragmentMembersInjector.injectBusinessProfile(storePickerFragment, businessProfile.get());
        StorePickerFragmentMembersInjector.injectSession(storePickerFragment, appConfiguration.get());
        StorePickerFragmentMembersInjector.injectStoreCache(storePickerFragment, storeCache.get());
        StorePickerFragmentMembersInjector.injectBasket(storePickerFragment, basket.get());
        StorePickerFragmentMembersInjector.injectUserDetails(storePickerFragment, userDetailsCache.get());
        StorePickerFragmentMembersInjector.injectAppStyle(storePickerFragment, appStyle.get());
        StorePickerFragmentMembersInjector.injectPicasso(storePickerFragment, picasso.get());
        StorePickerFragmentMembersInjector.injectChangeStore(storePickerFragment, changeSelectedStoreUseCase.get());
        // The config store is the SelectionStack held in analyticsProvider.
        StorePickerFragmentMembersInjector.injectConfigStore(storePickerFragment, analyticsProvider.get());
        StorePickerFragmentMembersInjector.injectBasketClear(storePickerFragment, basketClearUseCase.get());
        StorePickerFragmentMembersInjector.injectItemCache(storePickerFragment, itemCache.get());
        StorePickerFragmentMembersInjector.injectStoreOrderHelper(storePickerFragment, baseFragment.get());
        return storePickerFragment;
    }

    /**
     * This differs from the plain store picker. It also receives basketGet, setLocation and an
     * auth state taken from AppConfig, and it receives no StoreOrderHelper. A dependency added to
     * one picker is not added to the other.
     */
    private StorePickerFragmentForTable injectStorePickerFragmentForTable2(StorePickerFragmentForTable storePickerFragmentForTable) {
        StorePickerTableMembersInjector.injectBusinessProfile(storePickerFragmentForTable, businessProfile.get());
        StorePickerTableMembersInjector.injectSession(storePickerFragmentForTable, appConfiguration.get());
        StorePickerTableMembersInjector.injectStoreCache(storePickerFragmentForTable, storeCache.get());
        StorePickerTableMembersInjector.injectUserDetails(storePickerFragmentForTable, userDetailsCache.get());
        StorePickerTableMembersInjector.injectAppStyle(storePickerFragmentForTable, appStyle.get());
        StorePickerTableMembersInjector.injectPicasso(storePickerFragmentForTable, picasso.get());
        StorePickerTableMembersInjector.injectChangeStore(storePickerFragmentForTable, changeSelectedStoreUseCase.get());
        StorePickerTableMembersInjector.injectConfigStore(storePickerFragmentForTable, analyticsProvider.get());
        StorePickerTableMembersInjector.injectBasketGet(storePickerFragmentForTable, basketGetUseCase.get());
        StorePickerTableMembersInjector.injectBasketClear(storePickerFragmentForTable, basketClearUseCase.get());
        StorePickerTableMembersInjector.injectSetLocation(storePickerFragmentForTable, setLocationUseCase.get());
        StorePickerTableMembersInjector.injectBasket(storePickerFragmentForTable, basket.get());
        StorePickerTableMembersInjector.injectItemCache(storePickerFragmentForTable, itemCache.get());
        StorePickerTableMembersInjector.injectAuthState(storePickerFragmentForTable, appSettings.get());
        return storePickerFragmentForTable;
    }

    private CuisinePickerFragment injectCuisinePickerFragment2(CuisinePickerFragment cuisinePickerFragment) {
        CuisinePickerFragmentInjector.injectBusinessProfile(cuisinePickerFragment, businessProfile.get());
        CuisinePickerFragmentInjector.injectThemeProvider(cuisinePickerFragment, appConfiguration.get());
        CuisinePickerFragmentInjector.injectStoreCache(cuisinePickerFragment, storeCache.get());
        // The theme provider is StyleSettings and the availability checker is the StoreOrderHelper
        // from baseFragment.
        CuisinePickerFragmentInjector.injectAvailabilityChecker(cuisinePickerFragment, baseFragment.get());
        return cuisinePickerFragment;
    }

    private AppUpdateFragment injectAppUpdateFragment2(AppUpdateFragment appUpdateFragment) {
        // Every fragment method sets the ViewModelFactory held in userDetailsProvider through
        // BaseFragmentInjector. The pickers, the presenter and the dialog do not receive it.
        BaseFragmentInjector.setViewModelFactory(appUpdateFragment, userDetailsProvider.get());
        AppUpdateFragmentInjector.injectBusinessProfile(appUpdateFragment, businessProfile.get());
        return appUpdateFragment;
    }

    /**
     * This fragment receives 17 values: 16 from provider fields and one from createAppHelper(). A
     * failing get() or createAppHelper() leaves the fields after it unset.
     */
    private DeliveryAddressFragment injectDeliveryAddressFragment2(DeliveryAddressFragment deliveryAddressFragment) {
        BaseFragmentInjector.setViewModelFactory(deliveryAddressFragment, userDetailsProvider.get());
        DeliveryAddressFragmentInjector.injectBusinessProfile(deliveryAddressFragment, businessProfile.get());
        // Going by type, app settings is the SelectionStack, session is the AnalyticsTracker,
        // preferences (below) is StyleSettings and app config is AppConfig.
        DeliveryAddressFragmentInjector.injectAppSettings(deliveryAddressFragment, analyticsProvider.get());
        DeliveryAddressFragmentInjector.injectSession(deliveryAddressFragment, analytics.get());
        DeliveryAddressFragmentInjector.injectUserDetailsCache(deliveryAddressFragment, userDetailsCache.get());
        DeliveryAddressFragmentInjector.injectBasketUserDetailsCache(deliveryAddressFragment, basketUserDetailsCache.get());
        DeliveryAddressFragmentInjector.injectStoreCache(deliveryAddressFragment, storeCache.get());
        DeliveryAddressFragmentInjector.injectBasket(deliveryAddressFragment, basket.get());
        // The app helper does not come from a stored provider. createAppHelper() runs once per
        // call of this method.
        DeliveryAddressFragmentInjector.injectAppHelper(deliveryAddressFragment, createAppHelper());
        DeliveryAddressFragmentInjector.injectNavigator(deliveryAddressFragment, baseFragment.get());
        DeliveryAddressFragmentInjector.injectSetLocationUseCase(deliveryAddressFragment, setLocationUseCase.get());
        DeliveryAddressFragmentInjector.injectSetBasketAddressUseCase(deliveryAddressFragment, setBasketAddressUseCase.get());
        DeliveryAddressFragmentInjector.injectGetDeliveryAddressesUseCase(deliveryAddressFragment, getMemberDeliveryAddressesUseCase.get());
        DeliveryAddressFragmentInjector.injectDeliveryAddressesCache(deliveryAddressFragment, memberDeliveryAddressesCache.get());
        DeliveryAddressFragmentInjector.injectAppConfig(deliveryAddressFragment, appSettings.get());
        DeliveryAddressFragmentInjector.injectPreferences(deliveryAddressFragment, appConfiguration.get());
        DeliveryAddressFragmentInjector.injectApp(deliveryAddressFragment, app.get());
        return deliveryAddressFragment;
    }

    private LoginForCheckoutFragment injectLoginForCheckoutFragment2(LoginForCheckoutFragment loginForCheckoutFragment) {
        BaseFragmentInjector.setViewModelFactory(loginForCheckoutFragment, userDetailsProvider.get());
        LoginForCheckoutFragmentInjector.injectBusinessProfile(loginForCheckoutFragment, businessProfile.get());
        // Going by type, app settings is the SelectionStack, session is the AnalyticsTracker and
        // preferences is StyleSettings.
        LoginForCheckoutFragmentInjector.injectAppSettings(loginForCheckoutFragment, analyticsProvider.get());
        LoginForCheckoutFragmentInjector.injectSession(loginForCheckoutFragment, analytics.get());
        LoginForCheckoutFragmentInjector.injectPreferences(loginForCheckoutFragment, appConfiguration.get());
        LoginForCheckoutFragmentInjector.injectBasket(loginForCheckoutFragment, basket.get());
        LoginForCheckoutFragmentInjector.injectLoginUseCase(loginForCheckoutFragment, loginUseCase.get());
        LoginForCheckoutFragmentInjector.injectUserDetailsCache(loginForCheckoutFragment, userDetailsCache.get());
        // The Facebook login dependency is resolved eagerly here, even if the user never takes
        // that login path.
        LoginForCheckoutFragmentInjector.injectFacebookLogin(loginForCheckoutFragment, facebookProvider.get());
        return loginForCheckoutFragment;
    }

    private ForgetPasswordFragment injectForgetPasswordFragment2(ForgetPasswordFragment forgetPasswordFragment) {
        BaseFragmentInjector.setViewModelFactory(forgetPasswordFragment, userDetailsProvider.get());
        // The navigator is the AnalyticsTracker and the progress controller is the SelectionStack.
        ForgetPasswordFragmentInjector.injectNavigator(forgetPasswordFragment, analytics.get());
        ForgetPasswordFragmentInjector.injectProgressController(forgetPasswordFragment, analyticsProvider.get());
        ForgetPasswordFragmentInjector.injectUserDetailsCache(forgetPasswordFragment, userDetailsCache.get());
        ForgetPasswordFragmentInjector.injectSession(forgetPasswordFragment, appConfiguration.get());
        ForgetPasswordFragmentInjector.injectAppStyle(forgetPasswordFragment, appStyle.get());
        ForgetPasswordFragmentInjector.injectPicasso(forgetPasswordFragment, picasso.get());
        ForgetPasswordFragmentInjector.injectPasswordResetUseCase(forgetPasswordFragment, passwordResetUseCase.get());
        return forgetPasswordFragment;
    }

    private UserDetailsFragment injectUserDetailsFragment2(UserDetailsFragment userDetailsFragment) {
        BaseFragmentInjector.setViewModelFactory(userDetailsFragment, userDetailsProvider.get());
        UserDetailsFragmentInjector.injectAppSettings(userDetailsFragment, analyticsProvider.get());
        UserDetailsFragmentInjector.injectSession(userDetailsFragment, analytics.get());
        UserDetailsFragmentInjector.injectPreferences(userDetailsFragment, appConfiguration.get());
        UserDetailsFragmentInjector.injectUserDetailsCache(userDetailsFragment, userDetailsCache.get());
        UserDetailsFragmentInjector.injectBasketUserDetailsCache(userDetailsFragment, basketUserDetailsCache.get());
        UserDetailsFragmentInjector.injectBasket(userDetailsFragment, basket.get());
        UserDetailsFragmentInjector.injectBusinessProfile(userDetailsFragment, businessProfile.get());
        UserDetailsFragmentInjector.injectAddressLookUpUseCase(userDetailsFragment, addressLookUpUseCase.get());
        // Here the app helper slot takes the AppConfig from appSettings. DeliveryAddressFragment
        // gets its helper from createAppHelper() instead.
        UserDetailsFragmentInjector.injectAppHelper(userDetailsFragment, appSettings.get());
        UserDetailsFragmentInjector.injectLogoutUseCase(userDetailsFragment, logoutUseCase.get());
        UserDetailsFragmentInjector.injectSetBasketAddressUseCase(userDetailsFragment, setBasketAddressUseCase.get());
        UserDetailsFragmentInjector.injectStoreCache(userDetailsFragment, storeCache.get());
        // The address helper is the CountryProvider held in addressPresenterProvider.
        UserDetailsFragmentInjector.injectAddressHelper(userDetailsFragment, addressPresenterProvider.get());
        UserDetailsFragmentInjector.injectApp(userDetailsFragment, app.get());
        UserDetailsFragmentInjector.injectAppStyle(userDetailsFragment, appStyle.get());
        return userDetailsFragment;
    }

    private ComplexItemFragment injectComplexItemFragment2(ComplexItemFragment complexItemFragment) {
        BaseFragmentInjector.setViewModelFactory(complexItemFragment, userDetailsProvider.get());
        ComplexItemFragmentInjector.setAppStyle(complexItemFragment, appStyle.get());
        // Going by type, preferences is the SelectionStack, the session manager is the
        // AnalyticsTracker, the string provider is StyleSettings, analytics is AppConfig and
        // navigation is the StoreOrderHelper.
        ComplexItemFragmentInjector.setPreferences(complexItemFragment, analyticsProvider.get());
        ComplexItemFragmentInjector.setPicasso(complexItemFragment, picasso.get());
        ComplexItemFragmentInjector.setSessionManager(complexItemFragment, analytics.get());
        ComplexItemFragmentInjector.setItemCache(complexItemFragment, itemCache.get());
        ComplexItemFragmentInjector.setBasket(complexItemFragment, basket.get());
        ComplexItemFragmentInjector.setStoreCache(complexItemFragment, storeCache.get());
        ComplexItemFragmentInjector.setBusinessProfile(complexItemFragment, businessProfile.get());
        ComplexItemFragmentInjector.setUserDetailsCache(complexItemFragment, userDetailsCache.get());
        ComplexItemFragmentInjector.setStringProvider(complexItemFragment, appConfiguration.get());
        ComplexItemFragmentInjector.setAnalytics(complexItemFragment, appSettings.get());
        ComplexItemFragmentInjector.setNavigation(complexItemFragment, baseFragment.get());
        ComplexItemFragmentInjector.setItemGetItemUseCase(complexItemFragment, getItemUseCase.get());
        ComplexItemFragmentInjector.setBasketRemoveLineUseCase(complexItemFragment, basketRemoveLineProvider.get());
        ComplexItemFragmentInjector.setBasketChangeItemQuantityUseCase(complexItemFragment, changeItemQuantityUseCase.get());
        return complexItemFragment;
    }

    private SteppedOptionsFragment injectSteppedOptionsFragment2(SteppedOptionsFragment steppedOptionsFragment) {
        BaseFragmentInjector.setViewModelFactory(steppedOptionsFragment, userDetailsProvider.get());
        // Session settings is the SelectionStack and app preferences is the AnalyticsTracker.
        SteppedOptionsFragmentInjector.injectSessionSettings(steppedOptionsFragment, analyticsProvider.get());
        SteppedOptionsFragmentInjector.injectAppPreferences(steppedOptionsFragment, analytics.get());
        SteppedOptionsFragmentInjector.injectItemCache(steppedOptionsFragment, itemCache.get());
        SteppedOptionsFragmentInjector.injectBasket(steppedOptionsFragment, basket.get());
        SteppedOptionsFragmentInjector.injectStoreCache(steppedOptionsFragment, storeCache.get());
        SteppedOptionsFragmentInjector.injectBusinessProfile(steppedOptionsFragment, businessProfile.get());
        SteppedOptionsFragmentInjector.injectUserDetailsCache(steppedOptionsFragment, userDetailsCache.get());
        SteppedOptionsFragmentInjector.injectGetItemUseCase(steppedOptionsFragment, getItemUseCase.get());
        return steppedOptionsFragment;
    }

    private AboutFragment injectAboutFragment2(AboutFragment aboutFragment) {
        BaseFragmentInjector.setViewModelFactory(aboutFragment, userDetailsProvider.get());
        // The value passed as the component is the AnalyticsTracker.
        AboutFragmentInjector.setComponent(aboutFragment, analytics.get());
        AboutFragmentInjector.setBusinessProfile(aboutFragment, businessProfile.get());
        AboutFragmentInjector.setStoreCache(aboutFragment, storeCache.get());
        AboutFragmentInjector.setAppStyle(aboutFragment, appStyle.get());
        AboutFragmentInjector.setUserDetailsCache(aboutFragment, userDetailsCache.get());
        // DoubleCheck.lazy wraps the provider without calling it. The first get() on the returned
        // Lazy calls picasso.get() once, and later calls return that same value, guarded for
        // concurrent access. A new Lazy is built on every injection, so two AboutFragment
        // instances share the value only if the provider itself hands out a shared instance.
        AboutFragmentInjector.setPicassoLazy(aboutFragment, DoubleCheck.lazy(picasso));
        // The StyleSettings binding is deferred in the same way, so injecting AboutFragment never
        // resolves appConfiguration. It is resolved only when the fragment first reads it.
        AboutFragmentInjector.setServiceLazy(aboutFragment, DoubleCheck.lazy(appConfiguration));
        return aboutFragment;
    }

    private GalleryCategoryFragment injectGalleryCategoryFragment2(GalleryCategoryFragment galleryCategoryFragment) {
        BaseFragmentInjector.setViewModelFactory(galleryCategoryFragment, userDetailsProvider.get());
        GalleryCategoryFragmentInjector.setAppServices(galleryCategoryFragment, appConfiguration.get());
        GalleryCategoryFragmentInjector.setAnalytics(galleryCategoryFragment, analytics.get());
        // Both gallery fragments take GalleryData from galleryDataProvider. The category list and
        // the image grid see the same data only if that provider returns a shared instance.
        GalleryCategoryFragmentInjector.setGalleryData(galleryCategoryFragment, galleryDataProvider.get());
        GalleryCategoryFragmentInjector.setGalleryGet(galleryCategoryFragment, galleryGetUseCase.get());
        return galleryCategoryFragment;
    }

    private GalleryImagesFragment injectGalleryImagesFragment2(GalleryImagesFragment galleryImagesFragment) {
        BaseFragmentInjector.setViewModelFactory(galleryImagesFragment, userDetailsProvider.get());
        GalleryImagesFragmentInjector.setGalleryData(galleryImagesFragment, galleryDataProvider.get());
        GalleryImagesFragmentInjector.setPicasso(galleryImagesFragment, picasso.get());
        return galleryImagesFragment;
    }
}
