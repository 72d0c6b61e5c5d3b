/*
 * Holds one store's settings in the form the app uses them. The constructor copies a JStoreProfile
 * field by field and turns text flags, time strings, logo names and opening-hours JSON into ready
 * values. Payment keys, country and card-saving settings the store leaves unset are filled from
 * the BusinessProfile. Most values are fixed at construction. The user-location data, today's
 * holiday message, orderPause, acceptsManualPayments and the ready times are set later by callers.
 * Distance and delivery-radius answers read the location data, while payment answers combine the
 * resolved keys with the paymentCardSaving text.
 */
package com.garrevio.whitelabel.models.business;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes;
import com.garrevio.whitelabel.logic.usecases.store.JDeliveryRedirect;
import com.garrevio.whitelabel.logic.usecases.store.JStoreBookingWidgets;
import com.garrevio.whitelabel.logic.usecases.store.JStoreLogoPath;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.store.JStoreSubStores;
import com.garrevio.whitelabel.models.GooglePayGateway;
import com.garrevio.whitelabel.models.PaymentCardSaving;
import com.garrevio.whitelabel.models.RealexMode;
import com.garrevio.whitelabel.models.TipType;
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import android.util.Pair;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * One store of the business, built from its JStoreProfile. Values the store leaves empty fall back
 * to the business profile (payment keys, tip settings); what the store offers at the user's
 * location is attached separately (setStoreUserLocationData).
 */
public final class Store {
    public final int storeId;
    public final String addressLine1;
    public final String addressLine2;
    public final String addressLine3;
    public final String postCode;
    /** Full URL of the logo for this screen density, or null. */
    public final String logo;
    /**
     * Never null: an empty list when the profile has no types, otherwise an unmodifiable view of
     * them.
     */
    public final List<Integer> types;
    /**
     * Name of the first type id only, looked up in the storeTypes map; null when the map, the
     * types or the mapping is missing.
     */
    public final String storeTypeName;
    public final boolean hasDeliveries;
    /**
     * Read from a text flag through isOn, so only "1", "true" or "yes" (any case, trimmed) turn it
     * on.
     */
    public final boolean hasRoomOrdering;
    /**
     * One StoreSubscription per profile entry in the same order, or null when the profile sends
     * none.
     */
    public final StoreSubscription[] storeSubscription;
    public final JDeliveryRedirect deliveryRedirect;
    public final JStoreSubStores[] jStoreSubStores;
    public final List<JStoreBookingWidgets> bookingWidgets;
    public final StoreTimeTableDay timeTableToday;
    public final StoreTimeTableMultipleDays timeTableMultipleDays;
    /** Today's table-service periods, or null. */
    public final StoreTimeSegment[] tableTimeSegment;
    /** When age-restricted items may be sold today, or null for no restriction. */
    public final StoreTimeSegment restrictedItemSaleSegment;
    /** (day, opening hours) rows for the opening-hours list. */
    public final List<Pair<String, String>> storeWeekOpenHours;
    public final StoreKnownCustomPlace[] storeKnownCustomPlaces;
    public final OrderTimeModel orderTimeModel;
    public final boolean isCaloriesPer100g;
    public final boolean caloriesActive;
    public final String trackAndTraceLink;
    public final boolean isCompanyFieldEnabled;
    public final boolean isCompanyFieldMandatory;
    public final boolean isGooglePayLive;
    public final String realexMerchantIdForGooglePay;
    public final int earlyCashPaymentsTimeRestrictionEndMinutes;
    public final String countryIsoCode;
    public final String paymentCardSaving;

    public final int businessId;
    public final int menuGroupId;
    public final CancelSubscriptionAction cancelSubscriptionAction;
    public final String name;
    public final String city;
    public final String country;
    public final String contactPhoneNumber;
    public final String email;
    public final int currencyId;
    public final String currencyCharSymbol;
    public final String currencyCode;
    public final String timeZone;
    public final double latitude;
    public final double longitude;
    public final boolean showOrderDateOnly;
    public final boolean hideRegisterAtCheckOut;
    public final boolean hidePhoneNumberAtCheckout;
    public final boolean uberShowCheckoutDeliveryEstimate;
    public final String state;
    public final String deliveryText;
    public final String discountText;
    public final String paypalClientId;
    public final String googlePayMerchantId;
    public final String basketNotePlaceholderText;
    public final String customerItemInstructionsPlaceholderText;
    public final int orderOverloadPause;
    public final String orderOverloadMessage;
    /** Set again when a basket answer reports the store paused (MainActivity.applyStorePauseMessage). */
    public boolean orderPause;
    public final String trackAndTraceText;
    public final boolean wiPayEnabled;
    public final String wiPayEndpoint;
    public final String wiPayMerchantKey;
    public final String wiPayCheckoutUrl;
    public final String wiPayDeveloperId;
    public final boolean isGuestServicesStore;
    public final boolean prefillBillingDetailsFromStore;
    public final boolean cashCollectionOnly;
    public final boolean canDeliver;
    public final boolean hasOrderToTable;
    public final boolean hasCollections;
    public final boolean hideTableOrderToRoom;
    public final boolean hideTableOrderToCustomPlace;
    public final boolean isTipEnabledForCustomPlaces;
    public final boolean hideOrderToTable;
    public final boolean roomOrdersAcceptCashPayments;
    public final boolean acceptsManualPaymentsForTableRoomOrders;
    public final boolean acceptsChargeToRoom;
    /** "push_for_beer" is sent as 1 or 0. */
    public final boolean isPushForBeerEnabled;
    public final String pushForBeerText;
    public final boolean hideChargeToRoomForRoomOrdering;
    public final boolean hideCardPaymentForRoomOrdering;
    public final TipType tipType;
    public final Double tipIncrementValue;
    public final String manualPaymentButtonTextForTable;
    public final String manualPaymentButtonTextForRoom;
    public final String manualPaymentButtonTextForCollectionAndDelivery;
    public final String manualPaymentButtonTextForCustomPlace;
    public final String payWithCashButtonCustomPlaceText;
    public final String tipJarStoreName;
    public final String tipJarUrl;
    public final String tipJarMessage;
    public final boolean isTipEnabledForTable;
    public final boolean isTipEnabledForRoom;
    public final boolean isTipEnabledForCollection;
    public final boolean isTipEnabledForDelivery;
    public final String natashaLawDialogTitle;
    public final String natashaLawDialogContent;
    public final String connectedStripeId;
    public final int cardDepositRequired;
    public final int collectionBuildTimeMins;
    public final String nextOpenCollectionIso;
    public final String nextOpenDeliveryIso;
    public final String deliveryMessage;
    public final String distanceDisplayMetric;
    public final Integer enRouteCustomerRadiusMetres;
    public final Integer driverAtStoreRadiusMetres;
    public final Integer enRouteTimeWindowMinutes;
    public final boolean acceptsManualPaymentsForTableOrders;
    public final boolean acceptsManualPaymentsForCollectionOrders;
    public final boolean acceptsManualPaymentsForDeliveryOrders;
    public final boolean acceptsManualPaymentsForTableCustomPlaceOrders;
    public final boolean acceptsManualPaymentsSpecificMembersOnly;
    public final boolean hideChargeToRoomForTableOrdering;
    public final boolean hideCardPaymentForTableOrdering;
    public final boolean acceptsCashPayments;
    public final String payWithCashButtonText;
    public final boolean hideChargeToRoomForCustomPlace;
    public final boolean hideCardPaymentForCustomplace;
    public final boolean tableOrdersAcceptCashPayments;
    public final String payWithCashButtonTableText;
    public final boolean hideChargeToRoomForCollection;
    public final boolean hideCardPaymentForCollection;
    public final boolean hideChargeToRoomForDelivery;
    public final boolean hideCardPaymentForDelivery;
    public final boolean customPlaceOrdersAcceptCashPayments;
    /**
     * Not final, unlike its neighbours, so code holding the Store can change it after
     * construction.
     */
    public boolean acceptsManualPayments;
    public final String customPlaceSingular;
    public final String customPlacePlural;
    public final boolean realexUseApi;
    public final boolean isFirstAtlanticPaymentEnabled;
    public final String firstAtlanticEndpoint;
    public final String firstAtlanticBtnText;
    public final boolean hideFromStoreSearch;
    public final boolean excludeFromReferLoyaltySystem;
    public final boolean useTimeTableSlots;
    public final boolean use3DSecure2;
    /**
     * A value of 0 or less means no reward category is set for that reward; see
     * isLoyaltyRewardsCategory.
     */
    public final int loyaltyCategory5;
    public final int loyaltyCategory10;
    public final String evoPayUrl;
    public final String evoPayMerchantId;
    public final boolean isEvoPayEnabled;
    public final String evoPayButtonText;

    /** The day's holiday message sent with a location search (StoreCache.updateStoreIsOnHolidayToday). */
    public String holidayMessageToday;
    /** Ready times from the store's kitchen system, when the business shows them. */
    public UCGetSSSPosBusinessBumpTimes.BumpTime sSSPosTimes;

    private final boolean driverTipsEnabled;
    private final boolean hidePriceForFreeItems;
    private final boolean natashaLawEnabled;
    /**
     * Raw text kept as sent and read through isOn by isStoreTipSettingsOverridesBusinesses.
     */
    private final String useStoreTip;
    /**
     * Raw text kept as sent and read through isOn by hasCustomPlaceOrdersEnabled.
     */
    private final String hasTableOrderToCustomPlace;
    /**
     * From here to stripeKeyPublic the values are already resolved, being the store's own when it
     * is not blank and the business's otherwise. The public getters and the accepts* checks read
     * only these resolved values.
     */
    private final String googlePayGateway;
    private final String realexMode;
    private final String realexMerchantAccount;
    private final String realexHostedPaymentVersion;
    private final String squareApplicationId;
    private final String squareLocationId;
    private final String stripeKeyPublic;
    /**
     * Volatile because it is set after construction and read by the distance and radius methods.
     * Those methods copy it to a local first, so the null check and the use see the same object.
     */
    private volatile StoreUserLocationData storeUserLocationData;

    /**
     * Expects json and businessProfile to be non-null. json is read on every line, and
     * businessProfile is passed as an argument to each firstNonEmpty call whatever the store
     * sends. storeTypes and storeLogoPaths may be null.
     */
    public Store(final BusinessProfile businessProfile, final JStoreProfile json, final OrderTimeModel orderTimeModel,
                 final AppConfig constants, final JStoreLogoPath[] storeLogoPaths, final HashMap<Integer, String> storeTypes,
                 final int orderRequestTimeMinutesWindow) {
        // Plain copies with no defaults. Whatever the profile holds, null included, is kept as it
        // is.
        this.businessId = json.businessId;
        this.menuGroupId = json.menuGroupId;
        // Parsed once here, so the enum value, not the raw text, is what the rest of the app sees.
        this.cancelSubscriptionAction = CancelSubscriptionAction.fromString(json.cancelSubscriptionAction);
        this.name = json.name;
        this.city = json.city;
        this.country = json.country;
        this.contactPhoneNumber = json.contactPhoneNumber;
        this.email = json.email;
        this.currencyId = json.currencyId;
        this.currencyCharSymbol = json.currencyCharSymbol;
        this.currencyCode = json.currencyCode;
        this.timeZone = json.timeZone;
        this.latitude = json.latitude;
        this.longitude = json.longitude;
        this.showOrderDateOnly = json.showOrderDateOnly;
        this.hideRegisterAtCheckOut = json.hideRegisterAtCheckOut;
        this.hidePhoneNumberAtCheckout = json.hidePhoneNumberAtCheckout;
        this.uberShowCheckoutDeliveryEstimate = json.uberShowCheckoutDeliveryEstimate;
        this.state = json.state;
        this.deliveryText = json.deliveryText;
        this.discountText = json.discountText;
        this.paypalClientId = json.paypalClientId;
        this.googlePayMerchantId = json.googlePayMerchantId;
        this.basketNotePlaceholderText = json.basketNotePlaceholderText;
        this.customerItemInstructionsPlaceholderText = json.customerItemInstructionsPlaceholderText;
        this.orderOverloadPause = json.orderOverloadPause;
        this.orderOverloadMessage = json.orderOverloadMessage;
        this.orderPause = json.orderPause;
        this.trackAndTraceText = json.trackAndTraceText;
        this.wiPayEnabled = json.wiPayEnabled;
        this.wiPayEndpoint = json.wiPayEndpoint;
        this.wiPayMerchantKey = json.wiPayMerchantKey;
        this.wiPayCheckoutUrl = json.wiPayCheckoutUrl;
        this.wiPayDeveloperId = json.wiPayDeveloperId;
        this.isGuestServicesStore = json.isGuestServicesStore;
        this.prefillBillingDetailsFromStore = json.prefillBillingDetailsFromStore;
        this.cashCollectionOnly = json.cashCollectionOnly;
        this.canDeliver = json.canDeliver;
        this.hasOrderToTable = json.hasOrderToTable;
        this.hasCollections = json.hasCollections;
        this.hideTableOrderToRoom = json.hideTableOrderToRoom;
        this.hideTableOrderToCustomPlace = json.hideTableOrderToCustomPlace;
        this.isTipEnabledForCustomPlaces = json.isTipEnabledForCustomPlaces;
        this.hideOrderToTable = json.hideOrderToTable;
        this.roomOrdersAcceptCashPayments = json.roomOrdersAcceptCashPayments;
        this.acceptsManualPaymentsForTableRoomOrders = json.acceptsManualPaymentsForTableRoomOrders;
        this.acceptsChargeToRoom = json.acceptsChargeToRoom;
        // Sent as a number that may be missing. Null and 0 both give false, and any other number
        // gives true, so 2 counts as on.
        this.isPushForBeerEnabled = json.isPushForBeerEnabled != null && json.isPushForBeerEnabled != 0;
        this.pushForBeerText = json.pushForBeerText;
        this.hideChargeToRoomForRoomOrdering = json.hideChargeToRoomForRoomOrdering;
        this.hideCardPaymentForRoomOrdering = json.hideCardPaymentForRoomOrdering;
        this.tipType = json.tipType;
        this.tipIncrementValue = json.tipIncrementValue;
        this.manualPaymentButtonTextForTable = json.manualPaymentButtonTextForTable;
        this.manualPaymentButtonTextForRoom = json.manualPaymentButtonTextForRoom;
        this.manualPaymentButtonTextForCollectionAndDelivery = json.manualPaymentButtonTextForCollectionAndDelivery;
        this.manualPaymentButtonTextForCustomPlace = json.manualPaymentButtonTextForCustomPlace;
        this.payWithCashButtonCustomPlaceText = json.payWithCashButtonCustomPlaceText;
        this.tipJarStoreName = json.tipJarStoreName;
        this.tipJarUrl = json.tipJarUrl;
        this.tipJarMessage = json.tipJarMessage;
        this.isTipEnabledForTable = json.isTipEnabledForTable;
        this.isTipEnabledForRoom = json.isTipEnabledForRoom;
        this.isTipEnabledForCollection = json.isTipEnabledForCollection;
        this.isTipEnabledForDelivery = json.isTipEnabledForDelivery;
        this.natashaLawDialogTitle = json.natashaLawDialogTitle;
        this.natashaLawDialogContent = json.natashaLawDialogContent;
        this.connectedStripeId = json.connectedStripeId;
        this.cardDepositRequired = json.cardDepositRequired;
        this.collectionBuildTimeMins = json.collectionBuildTimeMins;
        this.nextOpenCollectionIso = json.nextOpenCollectionIso;
        this.nextOpenDeliveryIso = json.nextOpenDeliveryIso;
        this.deliveryMessage = json.deliveryMessage;
        this.distanceDisplayMetric = json.distanceDisplayMetric;
        this.enRouteCustomerRadiusMetres = json.enRouteCustomerRadiusMetres;
        this.driverAtStoreRadiusMetres = json.driverAtStoreRadiusMetres;
        this.enRouteTimeWindowMinutes = json.enRouteTimeWindowMinutes;
        this.acceptsManualPaymentsForTableOrders = json.acceptsManualPaymentsForTableOrders;
        this.acceptsManualPaymentsForCollectionOrders = json.acceptsManualPaymentsForCollectionOrders;
        this.acceptsManualPaymentsForDeliveryOrders = json.acceptsManualPaymentsForDeliveryOrders;
        this.acceptsManualPaymentsForTableCustomPlaceOrders = json.acceptsManualPaymentsForTableCustomPlaceOrders;
        this.acceptsManualPaymentsSpecificMembersOnly = json.acceptsManualPaymentsSpecificMembersOnly;
        this.hideChargeToRoomForTableOrdering = json.hideChargeToRoomForTableOrdering;
        this.hideCardPaymentForTableOrdering = json.hideCardPaymentForTableOrdering;
        this.acceptsCashPayments = json.acceptsCashPayments;
        this.payWithCashButtonText = json.payWithCashButtonText;
        this.hideChargeToRoomForCustomPlace = json.hideChargeToRoomForCustomPlace;
        this.hideCardPaymentForCustomplace = json.hideCardPaymentForCustomplace;
        this.tableOrdersAcceptCashPayments = json.tableOrdersAcceptCashPayments;
        this.payWithCashButtonTableText = json.payWithCashButtonTableText;
        this.hideChargeToRoomForCollection = json.hideChargeToRoomForCollection;
        this.hideCardPaymentForCollection = json.hideCardPaymentForCollection;
        this.hideChargeToRoomForDelivery = json.hideChargeToRoomForDelivery;
        this.hideCardPaymentForDelivery = json.hideCardPaymentForDelivery;
        this.customPlaceOrdersAcceptCashPayments = json.customPlaceOrdersAcceptCashPayments;
        this.acceptsManualPayments = json.acceptsManualPayments;
        this.customPlaceSingular = json.customPlaceSingular;
        this.customPlacePlural = json.customPlacePlural;
        this.realexUseApi = json.realexUseApi;
        this.isFirstAtlanticPaymentEnabled = json.isFirstAtlanticPaymentEnabled;
        this.firstAtlanticEndpoint = json.firstAtlanticEndpoint;
        this.firstAtlanticBtnText = json.firstAtlanticBtnText;
        this.hideFromStoreSearch = json.hideFromStoreSearch;
        this.excludeFromReferLoyaltySystem = json.excludeFromReferLoyaltySystem;
        this.useTimeTableSlots = json.useTimeTableSlots;
        this.use3DSecure2 = json.use3DSecure2;
        this.loyaltyCategory5 = json.loyaltyCategory5;
        this.loyaltyCategory10 = json.loyaltyCategory10;
        this.evoPayUrl = json.evoPayUrl;
        this.evoPayMerchantId = json.evoPayMerchantId;
        this.isEvoPayEnabled = json.isEvoPayEnabled;
        this.evoPayButtonText = json.evoPayButtonText;

        // These fields use names that differ from the profile's: id, address1 to address3,
        // postcode.
        this.storeId = json.id;
        this.addressLine1 = json.address1;
        this.addressLine2 = json.address2;
        this.addressLine3 = json.address3;
        this.postCode = json.postcode;
        // Resolved to a full URL once, using the density in constants. See logoUrl for how a
        // relative name is turned into a URL.
        this.logo = logoUrl(json.logo, storeLogoPaths, constants);
        this.types = json.types != null ? Collections.unmodifiableList(Arrays.asList(json.types)) : Collections.<Integer>emptyList();
        // For example, types [4, 7] with storeTypes {4 → "Pub"} gives "Pub". Type 7 is never
        // consulted.
        this.storeTypeName = storeTypes != null && json.types != null && json.types.length > 0 ? storeTypes.get(json.types[0]) : null;
        // Taken from the profile's hasDelivers. It is a separate field from canDeliver, which is
        // copied above from the profile's own canDeliver.
        this.hasDeliveries = json.hasDelivers;
        this.hasRoomOrdering = isOn(json.hasRoomOrdering);
        this.hasTableOrderToCustomPlace = json.hasTableOrderToCustomPlace;
        this.deliveryRedirect = json.deliveryRedirect;
        this.jStoreSubStores = json.jStoreSubStores;
        this.bookingWidgets = json.bookingWidgets;
        this.orderTimeModel = orderTimeModel;

        // Each entry is wrapped in a new StoreSubscription, so the array does not share elements
        // with the profile.
        if (json.storeSubscription != null) {
            this.storeSubscription = new StoreSubscription[json.storeSubscription.length];
            for (int i = 0; i < json.storeSubscription.length; i++) {
                this.storeSubscription[i] = new StoreSubscription(json.storeSubscription[i]);
            }
        } else {
            this.storeSubscription = null;
        }

        // Both timetables get the same orderRequestTimeMinutesWindow, and each is null when the
        // profile omits its times.
        this.timeTableToday = json.storeTimes != null ? new StoreTimeTableDay(json.storeTimes, orderRequestTimeMinutesWindow) : null;
        this.timeTableMultipleDays = json.storeDays != null ? new StoreTimeTableMultipleDays(json.storeDays, orderRequestTimeMinutesWindow) : null;
        // Needs both the tableTimes object and its times array. Either one missing leaves
        // tableTimeSegment null.
        if (json.tableTimes != null && json.tableTimes.times != null) {
            this.tableTimeSegment = new StoreTimeSegment[json.tableTimes.times.length];
            for (int i = 0; i < json.tableTimes.times.length; i++) {
                this.tableTimeSegment[i] = new StoreTimeSegment(json.tableTimes.times[i]);
            }
        } else {
            this.tableTimeSegment = null;
        }
        // Needs both ends. A start without an end, or the other way round, gives null, which means
        // no restriction. Bare times are pinned to the date on which this Store is built (see
        // todayAt), so a Store kept past midnight still holds the earlier day.
        this.restrictedItemSaleSegment = json.saleStartTimeForRestrictedItems != null && json.saleEndTimeForRestrictedItems != null
                ? new StoreTimeSegment(todayAt(json.saleStartTimeForRestrictedItems), todayAt(json.saleEndTimeForRestrictedItems)) : null;
        // Never null. Missing or unreadable hours give an empty list.
        this.storeWeekOpenHours = parseOpenHours(json.openHoursJson);
        // The JSON tree is written back out to text and parsed again by
        // StoreKnownCustomPlace.fromJsonObj.
        this.storeKnownCustomPlaces = json.knownCustomPlaceTypes != null
                ? StoreKnownCustomPlace.fromJsonObj(json.knownCustomPlaceTypes.toString()) : null;

        this.isCaloriesPer100g = json.isCaloriesPerHundredGrams;
        this.caloriesActive = json.isCaloriesActive;
        this.hidePriceForFreeItems = json.hidePriceForFreeItems;
        this.trackAndTraceLink = json.trackAndTraceUrl;
        this.isCompanyFieldEnabled = isOn(json.enableCompanyName);
        this.isCompanyFieldMandatory = isOn(json.mandatoryCompanyName);
        this.natashaLawEnabled = json.isNatashaLawEnabled;
        this.driverTipsEnabled = json.driverTipsEnabled;
        this.useStoreTip = json.useStoreTip;
        this.earlyCashPaymentsTimeRestrictionEndMinutes = json.earlyCashPaymentsTimeRestrictionEndMins;
        // Falls back only when the store value is null. An empty or blank store value is kept,
        // unlike the firstNonEmpty fallbacks below.
        this.countryIsoCode = json.countryIsoCode != null ? json.countryIsoCode : businessProfile.countryIsoCode;
        this.paymentCardSaving = json.paymentCardSaving != null ? json.paymentCardSaving : businessProfile.paymentCardSaving;

        // Payment settings the store leaves empty come from the business.
        this.googlePayGateway = firstNonEmpty(json.googlePayGateway, businessProfile.googlePayGateway);
        // Live if either the store or the business says so. A store cannot switch it off when the
        // business has it on.
        this.isGooglePayLive = json.googlePayLive || businessProfile.googlePayLive;
        this.realexMode = firstNonEmpty(json.realexMode, businessProfile.realexMode);
        this.realexMerchantAccount = firstNonEmpty(json.realexMerchantAccount, businessProfile.realexMerchantAccount);
        // Must stay after realexMerchantAccount is resolved. It reuses that same value, including
        // the business fallback.
        this.realexMerchantIdForGooglePay = this.realexMerchantAccount;
        this.realexHostedPaymentVersion = firstNonEmpty(json.realexHostedPaymentVersion, businessProfile.realexHostedPaymentVersion);
        this.squareApplicationId = firstNonEmpty(json.squareApplicationId, businessProfile.squareApplicationId);
        this.squareLocationId = firstNonEmpty(json.squareLocationId, businessProfile.squareLocationId);
        this.stripeKeyPublic = firstNonEmpty(json.stripeKeyPublic, businessProfile.stripeKeyPublic);
    }

    // ---- location ----

    public StoreUserLocationData getStoreUserLocationData() {
        return storeUserLocationData;
    }

    public void setStoreUserLocationData(final StoreUserLocationData storeUserLocationData) {
        this.storeUserLocationData = storeUserLocationData;
    }

    /** True when the store delivers to the user's location. */
    public boolean isUserInStoreDeliveryRadius() {
        // A single read of the volatile field. A concurrent setStoreUserLocationData cannot turn
        // it null between the check and the read of canDeliver.
        final StoreUserLocationData data = storeUserLocationData;
        return data != null && data.canDeliver;
    }

    /**
     * The distance to the user, in miles or kilometres as the store's distance metric says, e.g.
     * "1.2 mi"; with away, "1.2 mi away". Empty when the distance is not known.
     */
    public String getDistanceLabel(final boolean away) {
        final StoreUserLocationData data = storeUserLocationData;
        // A distance of 0 or less is treated as unknown, so a user standing at the store gets no
        // label.
        if (data == null || data.distanceMetres <= 0) {
            return "";
        }
        // Any metric text starting with "k" (any case) means kilometres. Null or anything else
        // falls back to miles.
        final boolean km = distanceDisplayMetric != null && distanceDisplayMetric.toLowerCase(Locale.ROOT).startsWith("k");
        // For example, 1931 metres gives 1.931 km, shown as "1.9 km", or 1931 / 1609.344 = 1.1998
        // miles, shown as "1.2 mi".
        final double value = km ? data.distanceMetres / 1000d : data.distanceMetres / 1609.344d;
        // Formatted in the device's locale, so the decimal separator may be a comma, as in "1,2
        // mi".
        final String label = String.format(Locale.getDefault(), "%.1f %s", value, km ? "km" : "mi");
        return away ? label + " away" : label;
    }

    /** The name, followed by the distance in brackets when it is known. */
    public String getNameWithDistance() {
        final String distance = getDistanceLabel(false);
        // For example, "High Street (1.2 mi)". Only the bare name is returned while the location
        // data is missing or the distance is 0.
        return !distance.isEmpty() ? name + " (" + distance + ")" : name;
    }

    // ---- times and holidays ----

    public void setStoreHolidayTodayMessage(final String message) {
        this.holidayMessageToday = message;
        if (timeTableToday != null && message != null && !message.isEmpty()) {
            timeTableToday.setHolidayMessage(message);
        }
    }

    /** Shows a message (such as the store's pause message) as today's holiday message. */
    public void setHolidayMessage(final String message) {
        this.holidayMessageToday = message;
        // Passes the message on even when it is null or empty, so it can clear the timetable's
        // message.
        if (timeTableToday != null) {
            timeTableToday.setHolidayMessage(message);
        }
    }

    /** Today's holiday message: the one sent with today's times, else one from a location search. */
    public String getHolidayMessage() {
        // The timetable's message wins only when it is non-empty. Otherwise the value last set on
        // this Store is returned, which may be null.
        if (timeTableToday != null && timeTableToday.holidayMessage != null && !timeTableToday.holidayMessage.isEmpty()) {
            return timeTableToday.holidayMessage;
        }
        return holidayMessageToday;
    }

    // ---- features ----

    public boolean isHidePriceForFreeItem(final double price) {
        // A price of zero or below counts as free, so negative prices are hidden too when the
        // setting is on.
        return hidePriceForFreeItems && price <= 0d;
    }

    public int getCaloriesStringResources() {
        // Returns a string resource id, not the text. Callers resolve it with a Context.
        return isCaloriesPer100g ? R.string.store_calories_per_100g : R.string.store_calories;
    }

    public boolean isStoreTipSettingsOverridesBusinesses() {
        // True only for "1", "true" or "yes". A missing value leaves the business's tip settings
        // in force.
        return isOn(useStoreTip);
    }

    public boolean driverTipsEnabled() {
        return driverTipsEnabled;
    }

    public boolean isNatashaLawDialogEnabled() {
        // The flag alone is not enough. Dialog content that is null or only whitespace keeps the
        // dialog off.
        return natashaLawEnabled && natashaLawDialogContent != null && !natashaLawDialogContent.trim().isEmpty();
    }

    public boolean hasTrackAndTrace() {
        return trackAndTraceLink != null && !trackAndTraceLink.trim().isEmpty();
    }

    /** Addresses are looked up from the postcode in the UK. */
    public boolean isAddressFinderEnabled() {
        // Uses the resolved countryIsoCode, which may have come from the business. A null code
        // gives false.
        return "GB".equalsIgnoreCase(countryIsoCode) || "UK".equalsIgnoreCase(countryIsoCode);
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public boolean hasCustomPlaceOrdersEnabled() {
        // Same isOn parsing as the other text flags, so "0", "false", null and unknown text are
        // all off.
        return isOn(hasTableOrderToCustomPlace);
    }

    /** True when one of the store's custom-place kinds is marked as the default one. */
    public boolean hasDefaultCustomPlaceOrders() {
        // False when the store has no custom-place kinds at all. Stops at the first default found.
        if (storeKnownCustomPlaces != null) {
            for (StoreKnownCustomPlace place : storeKnownCustomPlaces) {
                if (place.isDefault()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the category is this store's loyalty reward category for the 5- or 10-order reward. */
    public boolean isLoyaltyRewardsCategory(final int loyaltyRewardsMode, final int categoryId) {
        // For example, mode 5 with loyaltyCategory5 = 12 matches categoryId 12 only. With
        // loyaltyCategory5 = 0 nothing matches, not even categoryId 0. Modes other than 5 and 10
        // never match.
        if (loyaltyRewardsMode == 5) {
            return loyaltyCategory5 > 0 && loyaltyCategory5 == categoryId;
        }
        if (loyaltyRewardsMode == 10) {
            return loyaltyCategory10 > 0 && loyaltyCategory10 == categoryId;
        }
        return false;
    }

    // ---- payments ----

    public String getStripeKeyPublic() {
        return stripeKeyPublic;
    }

    public String getSquareApplicationId() {
        return squareApplicationId;
    }

    public String getSquareLocationId() {
        return squareLocationId;
    }

    public String getRealexMerchantAccount() {
        return realexMerchantAccount;
    }

    public RealexMode getRealexMode() {
        // The stored text is parsed again on every call. The same applies to the two getters
        // below.
        return RealexMode.fromString(realexMode);
    }

    public RealexHostedPaymentVersion getRealexHostedPaymentVersion() {
        return RealexHostedPaymentVersion.fromString(realexHostedPaymentVersion);
    }

    public GooglePayGateway getGooglePayGateway() {
        return GooglePayGateway.fromString(googlePayGateway);
    }

    public boolean acceptsStripe() {
        // Blank keys count as missing, the same test firstNonEmpty used when the key was resolved.
        return notEmpty(stripeKeyPublic);
    }

    public boolean acceptsSquare() {
        // Both Square ids are needed. One alone does not make the store accept Square.
        return notEmpty(squareApplicationId) && notEmpty(squareLocationId);
    }

    public boolean acceptsRealexBase() {
        return notEmpty(realexMerchantAccount);
    }

    /** Realex cards are taken in the app through the Realex API rather than its hosted page. */
    public boolean canUseNativeRealexPayment() {
        // The merchant account must be set and realexUseApi must be on. A store with the account
        // but no API use still accepts Realex through acceptsRealexBase.
        return acceptsRealexBase() && realexUseApi;
    }

    public boolean acceptsPayPal() {
        return notEmpty(paypalClientId);
    }

    public boolean acceptsGooglePay() {
        // The gateway text must map to a GooglePayGateway (fromString does not return null), and
        // googlePayMerchantId must be non-blank.
        return getGooglePayGateway() != null && notEmpty(googlePayMerchantId);
    }

    public boolean acceptsWiPay() {
        // The enabled flag alone is not enough. A blank checkout URL keeps WiPay off.
        return wiPayEnabled && notEmpty(wiPayCheckoutUrl);
    }

    public boolean canManageStripeCards() {
        // Managing saved cards needs the gateway to be usable and card saving to allow that
        // gateway. The Square and Realex checks below follow the same pattern.
        return acceptsStripe() && savesCards(PaymentCardSaving.stripe);
    }

    public boolean canManageSquareCards() {
        return acceptsSquare() && savesCards(PaymentCardSaving.square);
    }

    public boolean canManageRealexCards() {
        // Builds on canUseNativeRealexPayment, not acceptsRealexBase, so hosted-page-only stores
        // never manage Realex cards.
        return canUseNativeRealexPayment() && savesCards(PaymentCardSaving.realex);
    }

    /**
     * Cards are saved unless saving is switched off ("none", "no", "off", "disabled"); a setting
     * that names one gateway saves cards with that gateway only.
     */
    private boolean savesCards(final PaymentCardSaving gateway) {
        // With no setting, cards are saved for every gateway.
        if (paymentCardSaving == null) {
            return true;
        }
        final String value = paymentCardSaving.trim().toLowerCase(Locale.ROOT);
        // "0" also switches saving off, besides the words listed above. The value is trimmed and
        // lower-cased first, so " OFF " counts too.
        if (value.equals("none") || value.equals("no") || value.equals("off") || value.equals("disabled") || value.equals("0")) {
            return false;
        }
        // For example, "stripe" mapping to PaymentCardSaving.stripe saves Stripe cards only. Text
        // that fromString maps to null saves cards with every gateway.
        final PaymentCardSaving named = PaymentCardSaving.fromString(value);
        return named == null || named == gateway;
    }

    // ---- helpers ----

    private static boolean notEmpty(final String s) {
        // Whitespace-only text counts as empty.
        return s != null && !s.trim().isEmpty();
    }

    private static String firstNonEmpty(final String a, final String b) {
        // When both are blank, b is returned as it is, so the result may be an empty string rather
        // than null.
        return notEmpty(a) ? a : b;
    }

    /** Flags the server sends as text: "1", "true" or "yes" are on. */
    private static boolean isOn(final String value) {
        // Shared by every text flag here. Null is off, and so is any text other than the three
        // accepted words.
        if (value == null) {
            return false;
        }
        final String v = value.trim().toLowerCase(Locale.ROOT);
        return v.equals("1") || v.equals("true") || v.equals("yes");
    }

    /** "HH:mm" today in the device's zone; a full date-time is returned as it is. */
    private static String todayAt(final String time) {
        // A value that already has a 'T' is treated as a full date-time and kept as it is.
        if (time.indexOf('T') >= 0) {
            return time;
        }
        // Joda's LocalDate() is today in the default time zone. For example, "22:00" becomes
        // today's yyyy-MM-dd date followed by "T22:00".
        return new LocalDate().toString() + "T" + time;
    }

    private static String logoUrl(final String logo, final JStoreLogoPath[] paths, final AppConfig constants) {
        // No logo name means no URL. The same goes for an empty one.
        if (logo == null || logo.isEmpty()) {
            return null;
        }
        // Absolute URLs bypass the density paths and the image base URL.
        if (logo.startsWith("http://") || logo.startsWith("https://")) {
            return logo;
        }
        // A relative name cannot be resolved without a path, so the logo is dropped.
        if (paths == null || paths.length == 0) {
            return null;
        }
        // The path for this density, else the nearest one.
        JStoreLogoPath best = null;
        for (JStoreLogoPath path : paths) {
            // Strict less-than keeps the earlier path on a tie. For example, with scales 1, 2 and
            // 3 and an imageScale of 2.5, scale 2 (distance 0.5) is kept and scale 3 (also 0.5)
            // does not replace it.
            if (best == null || Math.abs(path.scale - constants.imageScale) < Math.abs(best.scale - constants.imageScale)) {
                best = path;
            }
        }
        String base = best.path;
        // Adds the missing slash so the path and the file name are not run together.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // The result is the image base URL, then the chosen path, then the logo name.
        return constants.getImageBaseUrl() + base + logo;
    }

    /**
     * Reads the opening hours: an object of day to hours ("Monday": "11:00 - 22:00", or a list of
     * [from, to] pairs), or a list of {day, hours} objects.
     */
    private static List<Pair<String, String>> parseOpenHours(final JsonElement json) {
        // A new list each call, returned even for null, JSON null or unreadable input.
        final List<Pair<String, String>> rows = new ArrayList<>();
        if (json == null || json.isJsonNull()) {
            return rows;
        }
        // Object form: one row per key, in the order Gson gives the entries. Days whose hours read
        // as null (JSON null or a nested object) are left out.
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                final String hours = hoursText(entry.getValue());
                if (hours != null) {
                    rows.add(new Pair<>(entry.getKey(), hours));
                }
            }
        } else if (json.isJsonArray()) {
            // List form: elements that are not objects are skipped.
            for (JsonElement element : json.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    final JsonObject row = element.getAsJsonObject();
                    // "day" must be a primitive. A nested object or array as the day drops the
                    // row.
                    final String day = row.has("day") && row.get("day").isJsonPrimitive() ? row.get("day").getAsString() : null;
                    // A row without "hours", or with hours that read as null, is dropped together
                    // with its day.
                    final String hours = row.has("hours") ? hoursText(row.get("hours")) : null;
                    if (day != null && hours != null) {
                        rows.add(new Pair<>(day, hours));
                    }
                }
            }
        }
        return rows;
    }

    private static String hoursText(final JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Numbers and booleans are primitives too, so they come back as their text.
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        // An empty array gives "", not null, so that day still gets a row with empty hours.
        if (value.isJsonArray()) {
            final JsonArray array = value.getAsJsonArray();
            final StringBuilder sb = new StringBuilder();
            for (JsonElement part : array) {
                final String text;
                // A two-element array is a from/to pair. For example,
                // [["11:00","14:00"],["17:00","22:00"]] becomes "11:00 - 14:00, 17:00 - 22:00".
                if (part.isJsonArray() && part.getAsJsonArray().size() == 2) {
                    text = part.getAsJsonArray().get(0).getAsString() + " - " + part.getAsJsonArray().get(1).getAsString();
                } else if (part.isJsonPrimitive()) {
                    text = part.getAsString();
                } else {
                    // Anything else in the list, such as an object or an array of any other
                    // length, is skipped. No separator is added for it.
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(text);
            }
            return sb.toString();
        }
        // A JSON object as the hours value is not read, so its day gets no row.
        return null;
    }

    @Override
    public String toString() {
        // Only the name, so any code that turns a Store into text shows its name and nothing else.
        return name;
    }
}
