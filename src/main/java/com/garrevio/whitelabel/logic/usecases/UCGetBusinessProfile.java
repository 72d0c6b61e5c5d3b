/*
 * Fetches the business profile and the store list from the server and loads them into the shared
 * BusinessProfile and StoreCache models. requestRaw sends device, business and store-cache
 * details, then maps the reply. An outdated app version or a failed status yields false and leaves
 * both models as they were. A successful status updates both models and marks AppState as loaded
 * before emitting true. JBusinessProfile is the Gson shape of the reply, with SerializedName
 * wherever the JSON key differs from the field name.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.store.JStoreLogoPath;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.models.TipType;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.HashMap;

import rx.Single;

public final class UCGetBusinessProfile extends UseCase<Void, Boolean> {
    BusinessProfile businessProfile;
    StoreCache storeCache;

    public UCGetBusinessProfile(final UseCaseDependencies dependencies) {
        super(dependencies, "getBusinessProfile.json");

        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public final Single<Boolean> requestRaw(final Void unused) {
        // build request data
        final Request request = new Request();
        request.deviceIdentifier = constants.deviceIdentifier;
        request.businessId = constants.businessId;
        request.platform = "android";
        // String.valueOf turns the int into its decimal digits, so the server receives the build
        // as a string rather than a number.
        request.build = String.valueOf(2081801);
        // Both values come from the store cache as it stands before this call, so the server sees
        // what the app already knows. The cache changes only after a successful reply.
        request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
        request.knownStoreIds = storeCache.getKnownStoreIds();

        debugRequest(request);
        return api.getBusinessProfile(runtimeUrl(), request).map((response) -> {
            debugResponse(response);

            if(weNeedNewerVersion(response)) {
                return Boolean.valueOf(false);
            }

            // This runs before the status check, so the session token is refreshed even when the
            // status is false.
            updateSessionToken(response);

            if(response.result.status) {
                // update the models with the new result data
                businessProfile.set(response.result);
                storeCache.update(response.result.storeProfiles, response.result.storeLogoPaths, response.result.storeTypes);
                // The flag is set last, after both models hold the new data. On a false result it
                // is left unchanged.
                AppState.loaded = true;

                return Boolean.valueOf(true);
            }

            return Boolean.valueOf(false);
        });
    }

    public static final class Request {
        public int businessId;
        public String build;

        public String platform;

        /**
         * requestRaw never sets this field, so it stays null in every request built here.
         */
        public String deviceDate;
        public String deviceIdentifier;

        public boolean radiusBasedCompatible;

        // gathered from store cache
        public Integer[] knownStoreIds;
    }

    /**
     * result carries the whole profile, and its status field decides whether the models are
     * updated.
     */
    public static final class Response extends BaseResponse {
        public JBusinessProfile result;
    }

    /**
     * Gson fills each field from the JSON reply. A key missing from the reply leaves the Java
     * default, so booleans read false, ints and doubles read 0, and objects read null.
     */
    public static final class JBusinessProfile extends BaseResult {
        public int businessId;
        public boolean useGlobalSearch;
        public int minimumPostcodeLength;
        public boolean facebook_login;
        public String forgottenPasswordLink;
        public boolean deliveryTimeSlotsDisplayAsap;
        public int orderRequestTimeMinutesWindow;
        public String accountProfileInfo;
        public int orderRequestTimeMinutesInterval;
        public boolean sendNotificationIdsWithPostalCodeSearch;

        /**
         * SerializedName binds the snake_case JSON key to the camelCase field. Renaming the field
         * keeps parsing working, but changing the string stops this value from being read.
         */
        @SerializedName("payment_card_saving")
        public String paymentCardSaving;

        public boolean hasIntroductionSlides;
        public boolean useGooglePlacesForBillingAddress;
        public boolean googlePayLive;
        public String rootCategoryTitle;

        @SerializedName("currency")
        public String currencyCode;

        @SerializedName("loyalty_system")
        public String loyaltySystem;
        public String orderRequestTimeFormat;

        @SerializedName("stripe_key_public")
        public String stripeKeyPublic;

        public boolean clearBasketForNewPostcodeRestart;
        public boolean useGooglePlacesForDeliveryAddress;

        @SerializedName("overview_price_includes_delivery")
        public boolean overviewPriceIncludesDelivery;

        public boolean hasGallery;
        public String googlePayGateway;
        public String realexMode;
        public boolean orderPlacedPreviously;
        public String businessName;
        public String countryDetectedServerSide;
        public String googleAnalyticsId;
        /**
         * These are passed with storeProfiles and storeTypes to StoreCache.update on success.
         */
        public JStoreLogoPath[] storeLogoPaths;
        public String comingSoonText;
        public boolean membersHaveForgetOption;
        public String androidAppStoreURL;
        public boolean hideStoreDistances;
        public String brandingName;
        public boolean storePickerDisplayedAutomatically;

        @SerializedName("paypal_hpp_url")
        public String payPalGatewayUrl;

        public String googlePayMerchantId;
        public String realexHostedPaymentVersion;
        public int minimumDOBAge;
        public String termsAndConditionsUrl;
        public boolean useGooglePlacesAutocomplete;
        @SerializedName("has_vouchers")
        public boolean hasVouchers;
        public double driverTipIncrement;
        public boolean referFriendHideCodeUntilOrder;
        public String androidBuildUpdateVersion;

        @SerializedName("country_code")
        public String countryIsoCode;

        public boolean collectDob;
        public String collectDobReason;
        public boolean showOrderDateOnly;
        public boolean use3DSecure2;

        @SerializedName("dot_for_decimal_point_price")
        public boolean dotForDecimalPointPrice;

        public String referFriendLinkURL;
        public String referFriendLogoImage;
        public String privacyPolicyLink;
        public String collectionRequestTimeFormat;
        public double referFriendNewCustomerReward;
        public String referFriendNewCustomerText;
        public String loginSubtitle;

        /**
         * The nested object is parsed into JFacebookShare and is null when the reply has no such
         * key.
         */
        public JFacebookShare facebookShare;

        public boolean fullAddressStoreSearch;
        public String appleAndGooglePayButtonStyle;
        public String referFriendExistingCustomerText;
        public String globalSubstitutionOptionText;

        /**
         * This field is typed int, unlike the String fields loyaltyOrders5 and loyaltyOrders10, so
         * it is read as a number.
         */
        @SerializedName("loyalty_category_10")
        public int loyaltyCategory10;

        @SerializedName("order_qrcode_enabled")
        public boolean isQrCodeEnabled;

        public boolean hidePasswordUpdate;

        @SerializedName("loyalty_order_minimum_earn_basket_value")
        public String loyaltyOrderMinimumEarnBasketValue;

        public double referFriendSpendThreshold;

        @SerializedName("loyalty_orders_5")
        public String loyaltyOrders5;

        public boolean useDeliveryFirms;
        public boolean forceMemberRegistration;
        public boolean useGdkStyle;

        @SerializedName("enable_tips_custom_place")
        public boolean isTipEnabledForCustomPlaces;

        public double referFriendSpendReward;
        public String googlePlacesApiKey;

        @SerializedName("enable_tips_collection")
        public boolean isTipEnabledForCollection;

        public boolean hideStoresList;
        public String loginTitle;
        /**
         * Fields such as show_removed_defaults_only use the JSON key as their Java name, so they
         * need no SerializedName.
         */
        public boolean show_removed_defaults_only;

        /**
         * Gson reads this value into the AppInterfaceType enum, and tipType below is read the same
         * way into TipType.
         */
        @SerializedName("interface_type")
        public AppInterfaceType interfaceType;

        @SerializedName("order_time_model")
        public String orderTimeModel;

        @SerializedName("postcode_prompt_format")
        public String postcodePromptFormat;

        @SerializedName("clear_basket_on_app_startup")
        public boolean clearBasketOnAppStartup;

        public boolean hasExcludedReferLoyaltySystemStores;
        public String brandingLabel;

        @SerializedName("table_model_name")
        public String tableModelName;

        public boolean forceAppUpdate;
        @SerializedName("loyalty_category_5")
        public int loyaltyCategory5;
        public String paypalClientId;
        public boolean disable_login_button_at_checkout;
        public String appBuildUpdateDescription;

        @SerializedName("prefix_currency_symbol")
        public boolean prefixCurrencySymbol;

        public String loyaltyPointsName;
        @SerializedName("loyalty_minimum_basket_value")
        public double loyaltyMinimumBasketValue;

        @SerializedName("enable_tips_delivery")
        public boolean isTipEnabledForDelivery;

        @SerializedName("currency_symbol")
        public String currencySymbol;

        public String marketingMessagesPermissionText;
        public boolean storePickerHasAllDeliveryingStores;
        public String fullLocationPlaceholder;
        public String realexMerchantAccount;
        public boolean useMenuGroups;
        public boolean locationCheckOnLoad;
        public String postcodeSearchButton;

        @SerializedName("realex_use_api")
        public boolean realexUseApi;

        public String squareApplicationId;
        public JStoreProfile[] storeProfiles;

        @SerializedName("tip_type")
        public TipType tipType;

        @SerializedName("business_name_model")
        public String businessNameModel;

        /**
         * The field name does not echo the JSON key, so search for the key string when tracing
         * where the server value lands.
         */
        @SerializedName("sssposShowCheckoutEstimate")
        public boolean showPrepTimeForCollectionTableOrders;

        public String squareLocationId;

        @SerializedName("walkin_loyalty")
        public boolean loyaltyWalkInEnabled;

        public String startScreenAppContinueButton;
        public boolean menuDisplayedAutomatically;
        public String homeUrl;

        /**
         * This is a boxed Double, unlike driverTipIncrement, so an absent key gives null rather
         * than 0.0 and readers can tell absence from zero.
         */
        @SerializedName("tip_increment_value")
        public Double tipIncrementValue;

        /**
         * Gson converts the JSON object's string keys to Integer, so "4" becomes 4. The map is
         * handed to StoreCache.update on success.
         */
        public HashMap<Integer, String> storeTypes;

        @SerializedName("enable_tips_table")
        public boolean isTipEnabledForTable;

        @SerializedName("enable_tips_room")
        public boolean isTipEnabledForRoom;

        @SerializedName("loyalty_orders_10")
        public String loyaltyOrders10;

        public String menuGroupStoreStyle;

        /**
         * YouTube id of the intro video StartupPresenter plays on start; null or short ids play
         * nothing.
         */
        public String youTubeIntroVideoId;
    }

    /**
     * Settings for the share prompt: the link, title, description and image, plus flags for the
     * screens where it is offered.
     */
    public static final class JFacebookShare {
        public String url;
        public String contentTitle;
        public boolean displayForAbout;
        public boolean displayForOrderConfirmation;
        public String contentDescription;
        public boolean displayForSearchPostcode;
        public String imageUrl;
    }
}
