/*
 * Holds the business-wide settings from the server's profile answer for the rest of the app. set()
 * copies each value across, turns a few text values into the app's enums with fallbacks, marks the
 * profile initialized and then pushes true into a BehaviorSubject. Observers get that signal on
 * the main thread through businessProfileSubjectStateObservableOnMain(), and late subscribers
 * still receive the latest one. The remaining methods derive answers from the stored values: which
 * country variant of a text to use, the postcode field hint, whether terms must be accepted, and
 * which string resource names a store or a table.
 */
package com.garrevio.whitelabel.models.business;

import android.content.res.Resources;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.TipType;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The business-wide settings from getBusinessProfile.json. One instance lives for the whole app;
 * set() replaces its values and tells the observers. Most fields keep the server's names; the
 * ones the app reads in its own types (the interface type, the order time model, the name model,
 * the time picker formats...) are converted in set().
 */
public final class BusinessProfile {
    /** Injected (BusinessProfile_MembersInjector). */
    UserDetailsCache userDetailsCache;

    /**
     * BehaviorSubject.create() starts empty, so nothing is emitted before the first set(); after
     * that it replays the latest true to each new subscriber. The SerializedSubject wrapper
     * serializes onNext calls made from different threads, since the Rx contract allows only one
     * emission at a time.
     */
    private final Subject<Boolean, Boolean> businessProfileSubject = new SerializedSubject<>(BehaviorSubject.create());
    /**
     * Volatile so isInitialized() on any thread sees the write; because set() writes it after
     * every settings field, a thread that reads true also sees those fields.
     */
    private volatile boolean initialized = false;

    /**
     * The fields from here down to youTubeIntroVideoId are copied unchanged by set(); until it
     * runs, booleans are false, numbers zero, and strings and objects null.
     */
    public int businessId;
    public boolean useGlobalSearch;
    public String forgottenPasswordLink;
    public boolean deliveryTimeSlotsDisplayAsap;
    public String accountProfileInfo;
    public int orderRequestTimeMinutesInterval;
    public boolean sendNotificationIdsWithPostalCodeSearch;
    public String paymentCardSaving;
    public boolean hasIntroductionSlides;
    public boolean useGooglePlacesForBillingAddress;
    public boolean googlePayLive;
    public String rootCategoryTitle;
    public String currencyCode;
    public String stripeKeyPublic;
    public boolean clearBasketForNewPostcodeRestart;
    public boolean useGooglePlacesForDeliveryAddress;
    public boolean overviewPriceIncludesDelivery;
    public boolean hasGallery;
    public String googlePayGateway;
    public String realexMode;
    public boolean orderPlacedPreviously;
    public String businessName;
    public String countryDetectedServerSide;
    public String googleAnalyticsId;
    public boolean membersHaveForgetOption;
    public String androidAppStoreURL;
    public boolean hideStoreDistances;
    public String brandingName;
    public boolean storePickerDisplayedAutomatically;
    public String payPalGatewayUrl;
    public String googlePayMerchantId;
    public String realexHostedPaymentVersion;
    public int minimumDOBAge;
    public String termsAndConditionsUrl;
    public boolean useGooglePlacesAutocomplete;
    public boolean hasVouchers;
    public double driverTipIncrement;
    public boolean referFriendHideCodeUntilOrder;
    public String androidBuildUpdateVersion;
    public boolean collectDob;
    public String collectDobReason;
    public boolean showOrderDateOnly;
    public boolean use3DSecure2;
    public boolean dotForDecimalPointPrice;
    public String referFriendLinkURL;
    public String referFriendLogoImage;
    public String privacyPolicyLink;
    public double referFriendNewCustomerReward;
    public String referFriendNewCustomerText;
    public String loginSubtitle;
    public String appleAndGooglePayButtonStyle;
    public String referFriendExistingCustomerText;
    public String globalSubstitutionOptionText;
    public int loyaltyCategory10;
    public boolean isQrCodeEnabled;
    public boolean hidePasswordUpdate;
    public String loyaltyOrderMinimumEarnBasketValue;
    public double referFriendSpendThreshold;
    public String loyaltyOrders5;
    public boolean useDeliveryFirms;
    public boolean useGdkStyle;
    public boolean isTipEnabledForCustomPlaces;
    public double referFriendSpendReward;
    public boolean isTipEnabledForCollection;
    public boolean hideStoresList;
    public String loginTitle;
    public boolean show_removed_defaults_only;
    public String postcodePromptFormat;
    public boolean clearBasketOnAppStartup;
    public boolean hasExcludedReferLoyaltySystemStores;
    public String brandingLabel;
    public String tableModelName;
    public boolean forceAppUpdate;
    public int loyaltyCategory5;
    public String paypalClientId;
    public String appBuildUpdateDescription;
    public boolean prefixCurrencySymbol;
    public String loyaltyPointsName;
    public double loyaltyMinimumBasketValue;
    public boolean isTipEnabledForDelivery;
    public String currencySymbol;
    public String marketingMessagesPermissionText;
    public boolean storePickerHasAllDeliveryingStores;
    public String fullLocationPlaceholder;
    public String realexMerchantAccount;
    public boolean useMenuGroups;
    public boolean locationCheckOnLoad;
    public String postcodeSearchButton;
    public boolean realexUseApi;
    public String squareApplicationId;
    public TipType tipType;
    public boolean showPrepTimeForCollectionTableOrders;
    public String squareLocationId;
    public String startScreenAppContinueButton;
    public boolean menuDisplayedAutomatically;
    /**
     * Boxed, so unlike the primitive fields it is null until set() runs and must be checked before
     * unboxing.
     */
    public Double tipIncrementValue;
    public boolean isTipEnabledForTable;
    public boolean isTipEnabledForRoom;
    public String loyaltyOrders10;
    public String menuGroupStoreStyle;
    public String youTubeIntroVideoId;

    /**
     * Null until set(); set() never leaves it null, falling back to ORDER_METHOD.
     */
    public AppInterfaceType appInterfaceType;
    /**
     * Never null after set(), since OrderTimeModel.fromString falls back to TIMETABLE.
     */
    public OrderTimeModel orderTimeModel;
    /**
     * Null until set(), then at least STORE; the name-model getters also treat null as STORE.
     */
    public BusinessNameModel businessNameModel;
    /**
     * SINGLE holds only until set() replaces both formats.
     */
    public TimePickerFormat deliveryTimePickerFormat = TimePickerFormat.SINGLE;
    public TimePickerFormat collectionTimePickerFormat = TimePickerFormat.SINGLE;
    public boolean facebookLogin;
    public boolean disableLoginButtonAtCheckout;
    public boolean isLoyaltyWalkInEnabled;
    public boolean fullAddressStoreSearch;
    public boolean forceMemberRegistration;
    public String homeUrl;
    /** The page StartActivity shows instead of the start flow when it is a valid URL. */
    public String startupHomeUrl;
    public int orderRequestTimeMinutesWindow;
    public String countryIsoCode;
    /**
     * The very map object from the answer; set() makes no copy.
     */
    public HashMap<Integer, String> storeTypes;

    /**
     * Derived from facebookShare in set(): each is false whenever the facebookShare block is
     * absent.
     */
    public boolean fbDisplayForAbout;
    public boolean fbDisplayForOrderConfirmation;
    public boolean fbDisplayForSearchPostcode;
    public UCGetBusinessProfile.JFacebookShare facebookShare;

    /**
     * Readable only through their getters and written only by set().
     */
    private int minimumPostcodeLength;
    private String comingSoonText;
    private String googlePlacesApiKey;
    private String loyaltySystemName;

    /** Takes every value of the server's profile and notifies the observers. */
    public void set(final UCGetBusinessProfile.JBusinessProfile json) {
        // Every settings field is overwritten below, so a value from an earlier profile never
        // survives a later call, even when the new answer leaves it out.
        this.businessId = json.businessId;
        this.useGlobalSearch = json.useGlobalSearch;
        this.forgottenPasswordLink = json.forgottenPasswordLink;
        this.deliveryTimeSlotsDisplayAsap = json.deliveryTimeSlotsDisplayAsap;
        this.accountProfileInfo = json.accountProfileInfo;
        this.orderRequestTimeMinutesInterval = json.orderRequestTimeMinutesInterval;
        this.sendNotificationIdsWithPostalCodeSearch = json.sendNotificationIdsWithPostalCodeSearch;
        this.paymentCardSaving = json.paymentCardSaving;
        this.hasIntroductionSlides = json.hasIntroductionSlides;
        this.useGooglePlacesForBillingAddress = json.useGooglePlacesForBillingAddress;
        this.googlePayLive = json.googlePayLive;
        this.rootCategoryTitle = json.rootCategoryTitle;
        this.currencyCode = json.currencyCode;
        this.stripeKeyPublic = json.stripeKeyPublic;
        this.clearBasketForNewPostcodeRestart = json.clearBasketForNewPostcodeRestart;
        this.useGooglePlacesForDeliveryAddress = json.useGooglePlacesForDeliveryAddress;
        this.overviewPriceIncludesDelivery = json.overviewPriceIncludesDelivery;
        this.hasGallery = json.hasGallery;
        this.googlePayGateway = json.googlePayGateway;
        this.realexMode = json.realexMode;
        this.orderPlacedPreviously = json.orderPlacedPreviously;
        this.businessName = json.businessName;
        this.countryDetectedServerSide = json.countryDetectedServerSide;
        this.googleAnalyticsId = json.googleAnalyticsId;
        this.membersHaveForgetOption = json.membersHaveForgetOption;
        this.androidAppStoreURL = json.androidAppStoreURL;
        this.hideStoreDistances = json.hideStoreDistances;
        this.brandingName = json.brandingName;
        this.storePickerDisplayedAutomatically = json.storePickerDisplayedAutomatically;
        this.payPalGatewayUrl = json.payPalGatewayUrl;
        this.googlePayMerchantId = json.googlePayMerchantId;
        this.realexHostedPaymentVersion = json.realexHostedPaymentVersion;
        this.minimumDOBAge = json.minimumDOBAge;
        this.termsAndConditionsUrl = json.termsAndConditionsUrl;
        this.useGooglePlacesAutocomplete = json.useGooglePlacesAutocomplete;
        this.hasVouchers = json.hasVouchers;
        this.driverTipIncrement = json.driverTipIncrement;
        this.referFriendHideCodeUntilOrder = json.referFriendHideCodeUntilOrder;
        this.androidBuildUpdateVersion = json.androidBuildUpdateVersion;
        this.collectDob = json.collectDob;
        this.collectDobReason = json.collectDobReason;
        this.showOrderDateOnly = json.showOrderDateOnly;
        this.use3DSecure2 = json.use3DSecure2;
        this.dotForDecimalPointPrice = json.dotForDecimalPointPrice;
        this.referFriendLinkURL = json.referFriendLinkURL;
        this.referFriendLogoImage = json.referFriendLogoImage;
        this.privacyPolicyLink = json.privacyPolicyLink;
        this.referFriendNewCustomerReward = json.referFriendNewCustomerReward;
        this.referFriendNewCustomerText = json.referFriendNewCustomerText;
        this.loginSubtitle = json.loginSubtitle;
        this.appleAndGooglePayButtonStyle = json.appleAndGooglePayButtonStyle;
        this.referFriendExistingCustomerText = json.referFriendExistingCustomerText;
        this.globalSubstitutionOptionText = json.globalSubstitutionOptionText;
        this.loyaltyCategory10 = json.loyaltyCategory10;
        this.isQrCodeEnabled = json.isQrCodeEnabled;
        this.hidePasswordUpdate = json.hidePasswordUpdate;
        this.loyaltyOrderMinimumEarnBasketValue = json.loyaltyOrderMinimumEarnBasketValue;
        this.referFriendSpendThreshold = json.referFriendSpendThreshold;
        this.loyaltyOrders5 = json.loyaltyOrders5;
        this.useDeliveryFirms = json.useDeliveryFirms;
        this.useGdkStyle = json.useGdkStyle;
        this.isTipEnabledForCustomPlaces = json.isTipEnabledForCustomPlaces;
        this.referFriendSpendReward = json.referFriendSpendReward;
        this.isTipEnabledForCollection = json.isTipEnabledForCollection;
        this.hideStoresList = json.hideStoresList;
        this.loginTitle = json.loginTitle;
        this.show_removed_defaults_only = json.show_removed_defaults_only;
        this.postcodePromptFormat = json.postcodePromptFormat;
        this.clearBasketOnAppStartup = json.clearBasketOnAppStartup;
        this.hasExcludedReferLoyaltySystemStores = json.hasExcludedReferLoyaltySystemStores;
        this.brandingLabel = json.brandingLabel;
        this.tableModelName = json.tableModelName;
        this.forceAppUpdate = json.forceAppUpdate;
        this.loyaltyCategory5 = json.loyaltyCategory5;
        this.paypalClientId = json.paypalClientId;
        this.appBuildUpdateDescription = json.appBuildUpdateDescription;
        this.prefixCurrencySymbol = json.prefixCurrencySymbol;
        this.loyaltyPointsName = json.loyaltyPointsName;
        this.loyaltyMinimumBasketValue = json.loyaltyMinimumBasketValue;
        this.isTipEnabledForDelivery = json.isTipEnabledForDelivery;
        this.currencySymbol = json.currencySymbol;
        this.marketingMessagesPermissionText = json.marketingMessagesPermissionText;
        this.storePickerHasAllDeliveryingStores = json.storePickerHasAllDeliveryingStores;
        this.fullLocationPlaceholder = json.fullLocationPlaceholder;
        this.realexMerchantAccount = json.realexMerchantAccount;
        this.useMenuGroups = json.useMenuGroups;
        this.locationCheckOnLoad = json.locationCheckOnLoad;
        this.postcodeSearchButton = json.postcodeSearchButton;
        this.realexUseApi = json.realexUseApi;
        this.squareApplicationId = json.squareApplicationId;
        this.tipType = json.tipType;
        this.showPrepTimeForCollectionTableOrders = json.showPrepTimeForCollectionTableOrders;
        this.squareLocationId = json.squareLocationId;
        this.startScreenAppContinueButton = json.startScreenAppContinueButton;
        this.menuDisplayedAutomatically = json.menuDisplayedAutomatically;
        this.tipIncrementValue = json.tipIncrementValue;
        this.isTipEnabledForTable = json.isTipEnabledForTable;
        this.isTipEnabledForRoom = json.isTipEnabledForRoom;
        this.loyaltyOrders10 = json.loyaltyOrders10;
        this.menuGroupStoreStyle = json.menuGroupStoreStyle;
        this.youTubeIntroVideoId = json.youTubeIntroVideoId;

        // A null interface type, as when the key is absent, falls back to ORDER_METHOD.
        this.appInterfaceType = json.interfaceType != null ? json.interfaceType : AppInterfaceType.ORDER_METHOD;
        // The text values are converted with their own fallbacks: an unknown order time model
        // gives TIMETABLE, and the name model ignores case and turns spaces and hyphens into
        // underscores, so "Collection-Point" gives COLLECTION_POINT and an unknown one STORE.
        this.orderTimeModel = OrderTimeModel.fromString(json.orderTimeModel);
        this.businessNameModel = BusinessNameModel.fromString(json.businessNameModel);
        // The delivery picker reads orderRequestTimeFormat and the collection picker reads
        // collectionRequestTimeFormat.
        this.deliveryTimePickerFormat = TimePickerFormat.fromString(json.orderRequestTimeFormat);
        this.collectionTimePickerFormat = TimePickerFormat.fromString(json.collectionRequestTimeFormat);
        // facebook_login and disable_login_button_at_checkout arrive under snake_case names and
        // are stored under camelCase ones.
        this.facebookLogin = json.facebook_login;
        this.disableLoginButtonAtCheckout = json.disable_login_button_at_checkout;
        this.isLoyaltyWalkInEnabled = json.loyaltyWalkInEnabled;
        this.fullAddressStoreSearch = json.fullAddressStoreSearch;
        this.forceMemberRegistration = json.forceMemberRegistration;
        this.homeUrl = json.homeUrl;
        // startupHomeUrl takes the same homeUrl value; no separate key feeds it here.
        this.startupHomeUrl = json.homeUrl;
        this.orderRequestTimeMinutesWindow = json.orderRequestTimeMinutesWindow;
        this.countryIsoCode = json.countryIsoCode;
        this.storeTypes = json.storeTypes;
        this.minimumPostcodeLength = json.minimumPostcodeLength;
        this.comingSoonText = json.comingSoonText;
        this.googlePlacesApiKey = json.googlePlacesApiKey;
        // The loyalty scheme stays as raw text here; getLoyaltySystem() converts it on each call.
        this.loyaltySystemName = json.loyaltySystem;

        // The block itself is kept, possibly null, alongside the flags derived from it below.
        this.facebookShare = json.facebookShare;
        // The short-circuit && keeps an absent block from being dereferenced.
        this.fbDisplayForAbout = json.facebookShare != null && json.facebookShare.displayForAbout;
        this.fbDisplayForOrderConfirmation = json.facebookShare != null && json.facebookShare.displayForOrderConfirmation;
        this.fbDisplayForSearchPostcode = json.facebookShare != null && json.facebookShare.displayForSearchPostcode;

        // Order matters: initialized is set after every field and before the emission, so an
        // observer woken by onNext already sees isInitialized() true and the new values.
        this.initialized = true;
        // Each call emits true again, so main-thread observers run once per set(), not only after
        // the first one.
        this.businessProfileSubject.onNext(true);
    }

    /** True once set() ran. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Emits true on the main thread after every set(). */
    public Observable<Boolean> businessProfileSubjectStateObservableOnMain() {
        // Delivery is moved to the main thread whatever thread called set(); a subscriber added
        // after set() still gets the latest true, and one added before the first set() waits for
        // it.
        return businessProfileSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public LoyaltySystem getLoyaltySystem() {
        // Converted on each call; a null, empty or unknown name gives NONE.
        return LoyaltySystem.fromString(loyaltySystemName);
    }

    public OrderTimeModel getOrderTimeModel() {
        return orderTimeModel;
    }

    public int getOrderRequestTimeMinutesWindow() {
        return orderRequestTimeMinutesWindow;
    }

    public int getMinimumPostcodeLength() {
        return minimumPostcodeLength;
    }

    public String getComingSoonText() {
        return comingSoonText;
    }

    public String getGooglePlacesApiKey() {
        return googlePlacesApiKey;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    /**
     * The same flag getPostcodeFieldHint checks before offering the full-location placeholder.
     */
    public boolean useFullAddressStoreSearch() {
        return fullAddressStoreSearch;
    }

    /** Guests cannot check out: an account is made or used for every order. */
    public boolean isMemberRegistrationRequired() {
        return forceMemberRegistration;
    }

    /** Terms must be accepted when the business has a terms page. */
    public boolean requireTermsAndConditions() {
        // A null, empty or whitespace-only URL counts as no terms page, so " " gives false.
        return termsAndConditionsUrl != null && !termsAndConditionsUrl.trim().isEmpty();
    }

    /** Whether the server placed the device in Great Britain (UK postcodes and address lookup). */
    public boolean isUserLocatedInGB() {
        // The server-detected country wins when it is non-empty; otherwise the business's
        // countryIsoCode is used. With detected "" and ISO code "gb" the result is true; with both
        // null it is false, since equalsIgnoreCase(null) returns false.
        final String country = countryDetectedServerSide != null && !countryDetectedServerSide.isEmpty()
                ? countryDetectedServerSide : countryIsoCode;
        return "GB".equalsIgnoreCase(country) || "UK".equalsIgnoreCase(country);
    }

    /**
     * Picks the variant of a country-specific text: Canada and the United States have their own,
     * every other country takes the UK one.
     */
    public int getResID(final int ukRes, final int caRes, final int usRes) {
        // Only countryIsoCode is read here, not the server-detected country that isUserLocatedInGB
        // prefers. Matching ignores case, so "ca" gives caRes, while null, "GB" or "IE" give
        // ukRes.
        final String country = countryIsoCode;
        if ("CA".equalsIgnoreCase(country)) {
            return caRes;
        }
        if ("US".equalsIgnoreCase(country)) {
            return usRes;
        }
        return ukRes;
    }

    /**
     * The hint of the postcode (or address) field on the start screen: the business's own
     * placeholder when it has one, else the country's postcode label.
     */
    public String getPostcodeFieldHint(final Resources resources) {
        // The business's full-location placeholder is used only while full-address store search is
        // on, and a blank one is skipped.
        if (fullAddressStoreSearch && fullLocationPlaceholder != null && !fullLocationPlaceholder.trim().isEmpty()) {
            return fullLocationPlaceholder;
        }
        // Next comes the business's own postcode prompt, again only when it is not blank.
        if (postcodePromptFormat != null && !postcodePromptFormat.trim().isEmpty()) {
            return postcodePromptFormat;
        }
        // Last, the country's label: with no usable texts and countryIsoCode "US", this is the
        // startup_postcode_US string.
        return resources.getString(getResID(R.string.startup_postcode_UK, R.string.startup_postcode_CA, R.string.startup_postcode_US));
    }

    /** What the business calls a store, singular, as a string resource. */
    public int getStoreNamePerNameModel(final boolean capitalised) {
        // Same as the two-argument form with plural false.
        return getStoreNamePerNameModel(capitalised, false);
    }

    /**
     * Returns a string resource id, not text; a null model, as before set() runs, is treated as
     * STORE. For example RESTAURANT with plural and capitalised both true gives
     * name_model_restaurants_capitalised.
     */
    public int getStoreNamePerNameModel(final boolean capitalised, final boolean plural) {
        final BusinessNameModel model = businessNameModel != null ? businessNameModel : BusinessNameModel.STORE;
        // Each branch picks among four resources, by plural first and then by capitalised.
        switch (model) {
            case RESTAURANT:
                return plural
                        ? (capitalised ? R.string.name_model_restaurants_capitalised : R.string.name_model_restaurants)
                        : (capitalised ? R.string.name_model_restaurant_capitalised : R.string.name_model_restaurant);
            case COLLECTION_POINT:
                return plural
                        ? (capitalised ? R.string.name_model_collection_points_capitalised : R.string.name_model_collection_points)
                        : (capitalised ? R.string.name_model_collection_point_capitalised : R.string.name_model_collection_point);
            case STORE:
            default:
                return plural
                        ? (capitalised ? R.string.name_model_stores_capitalised : R.string.name_model_stores)
                        : (capitalised ? R.string.name_model_store_capitalised : R.string.name_model_store);
        }
    }

    /** What the business calls a table ("table_model_name": a table or a room), singular. */
    public int getTableNamePerNameModel(final boolean capitalised) {
        // Same as the two-argument form with plural false.
        return getTableNamePerNameModel(capitalised, false);
    }

    public int getTableNamePerNameModel(final boolean capitalised, final boolean plural) {
        // Only "room", ignoring case and surrounding spaces, picks the room strings; null or any
        // other text, such as "table" or "rooms", gives the table strings.
        if (tableModelName != null && tableModelName.trim().equalsIgnoreCase("room")) {
            return plural
                    ? (capitalised ? R.string.name_model_rooms_capitalised : R.string.name_model_rooms)
                    : (capitalised ? R.string.name_model_room_capitalised : R.string.name_model_room);
        }
        return plural
                ? (capitalised ? R.string.name_model_tables_capitalised : R.string.name_model_tables)
                : (capitalised ? R.string.name_model_table_capitalised : R.string.name_model_table);
    }
}
