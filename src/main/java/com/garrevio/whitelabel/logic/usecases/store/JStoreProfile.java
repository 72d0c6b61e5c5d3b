/*
 * Holds one store's profile as Gson reads it from JSON. Each public field takes the value of the
 * key named in its @SerializedName, or of its own field name when there is none. No logic runs
 * here; the class only carries settings and display text to the code that reads them. Keys missing
 * from the JSON leave Java defaults in place: false or 0 for primitives, and null for strings,
 * arrays, lists, boxed numbers and Gson trees. Nested J types such as JStoreSubStores, JBeacon and
 * JStoreTimeTableNormal are read the same way.
 */
package com.garrevio.whitelabel.logic.usecases.store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.logic.usecases.JBeacon;
import com.garrevio.whitelabel.models.TipType;

import java.util.List;

public final class JStoreProfile {
    public boolean driverTipsEnabled;

    @SerializedName("business_id")
    public int businessId;
    @SerializedName("menu_group_id")
    public int menuGroupId;
    @SerializedName("active")
    public boolean isActive;

    /**
     * Null, not an empty array, when the key is absent.
     */
    @SerializedName("sub_stores_data")
    public JStoreSubStores[] jStoreSubStores;

    public JStoreSubscription[] storeSubscription;
    public String cancelSubscriptionAction;

    /**
     * Reads 0 when the key is absent, so 0 cannot be told apart from a missing id.
     */
    public int id;
    public String name;
    public String address1;
    public String address2;
    public String address3;
    public String city;
    public String postcode;
    public String country;
    @SerializedName("contact_no")
    public String contactPhoneNumber;
    public String email;
    @SerializedName("currency_id")
    public int currencyId;
    public String currencyCharSymbol;
    public String currencyCode;
    /**
     * Reads the key isoCountryCode, which differs from the field name.
     */
    @SerializedName("isoCountryCode")
    public String countryIsoCode;
    @SerializedName("time_zone")
    public String timeZone;
    /**
     * Both read 0.0 when absent, which is also a valid coordinate, so a missing position cannot be
     * detected from these values alone.
     */
    public double latitude;
    public double longitude;
    public String logo;
    public boolean showOrderDateOnly;
    public boolean hideRegisterAtCheckOut;
    public boolean hidePhoneNumberAtCheckout;
    public boolean uberShowCheckoutDeliveryEstimate;

    public JDeliveryRedirect deliveryRedirect;

    public String state;

    public String deliveryText;

    public String discountText;
    public String paypalClientId;

    public String googlePayMerchantId;
    public String googlePayGateway;
    public boolean googlePayLive;
    /**
     * Kept as a String rather than a boolean, so any check must compare the text value.
     */
    @SerializedName("enable_company_name")
    public String enableCompanyName;
    @SerializedName("mandatory_company_name")
    public String mandatoryCompanyName;
    @SerializedName("basket_note_placeholder_text")
    public String basketNotePlaceholderText;
    @SerializedName("customer_item_instructions_placeholder_text")
    public String customerItemInstructionsPlaceholderText;

    public JBeacon[] beacons;

    @SerializedName("order_overload_pause")
    public int orderOverloadPause;
    @SerializedName("order_overload_message")
    public String orderOverloadMessage;
    public boolean orderPause;

    public String trackAndTraceUrl;
    public String trackAndTraceText;

    @SerializedName("wipay")
    public boolean wiPayEnabled;

    @SerializedName("wipay_endpoint")
    public String wiPayEndpoint;

    @SerializedName("wipay_merchant_key")
    public String wiPayMerchantKey;

    @SerializedName("wipay_checkout_url")
    public String wiPayCheckoutUrl;

    @SerializedName("wipay_developer_id")
    public String wiPayDeveloperId;

    @SerializedName("is_guest_services_store")
    public boolean isGuestServicesStore;

    /**
     * Bound to the hotels_only_require_address_name key, whose wording differs from the field
     * name.
     */
    @SerializedName("hotels_only_require_address_name")
    public boolean prefillBillingDetailsFromStore;

    @SerializedName("cash_collection_only")
    public boolean cashCollectionOnly;

    // STRIPE

    @SerializedName("stripe_key_public")
    public String stripeKeyPublic;

    @SerializedName("can_deliver")
    public boolean canDeliver;

    @SerializedName("has_deliveries")
    public boolean hasDelivers;

    @SerializedName("has_order_to_table")
    public boolean hasOrderToTable;

    @SerializedName("has_collections")
    public boolean hasCollections;

    /**
     * Kept as a String rather than a boolean, so any check must compare the text value.
     */
    @SerializedName("has_table_order_to_room")
    public String hasRoomOrdering;
    @SerializedName("hide_table_order_to_room")
    public boolean hideTableOrderToRoom;
    // custom place - start
    @SerializedName("has_table_order_to_customplace")
    public String hasTableOrderToCustomPlace;
    @SerializedName("hide_table_order_to_customplace")
    public boolean hideTableOrderToCustomPlace;
    @SerializedName("enable_tips_custom_place")
    public boolean isTipEnabledForCustomPlaces;
    // custom place - end

    @SerializedName("hide_order_to_table")
    public boolean hideOrderToTable;
    @SerializedName("accepts_table_room_orders_cash_payments")
    public boolean roomOrdersAcceptCashPayments;
    @SerializedName("accepts_manual_payments_for_table_room_orders")
    public boolean acceptsManualPaymentsForTableRoomOrders;
    @SerializedName("accepts_charge_to_room")
    public boolean acceptsChargeToRoom;
    /**
     * A boxed Integer rather than a boolean: null when the key is absent, otherwise whatever
     * number the JSON holds.
     */
    @SerializedName("push_for_beer")
    public Integer isPushForBeerEnabled;
    @SerializedName("push_for_beer_text")
    public String pushForBeerText;
    @SerializedName("is_calories_per_weight")
    public boolean isCaloriesPerHundredGrams;
    @SerializedName("calories_active")
    public boolean isCaloriesActive;
    @SerializedName("hide_charge_to_room_table_room")
    public boolean hideChargeToRoomForRoomOrdering;
    @SerializedName("hide_card_payment_table_room")
    public boolean hideCardPaymentForRoomOrdering;
    /**
     * Gson maps this to a TipType constant by name and leaves null when the value matches no
     * constant.
     */
    @SerializedName("tip_type")
    public TipType tipType;
    /**
     * Boxed, so null means the key was absent, which a primitive double could not show.
     */
    @SerializedName("tip_increment_value")
    public Double tipIncrementValue;
    @SerializedName("manual_payment_button_text_table")
    public String manualPaymentButtonTextForTable;
    @SerializedName("manual_payment_button_text_room")
    public String manualPaymentButtonTextForRoom;
    @SerializedName("manual_payment_button_text_collection_delivery")
    public String manualPaymentButtonTextForCollectionAndDelivery;
    @SerializedName("manual_payment_button_text_customplace")
    public String manualPaymentButtonTextForCustomPlace;
    @SerializedName("pay_with_cash_button_label_text_room_customplace")
    public String payWithCashButtonCustomPlaceText;

    @SerializedName("tipjar_store_name")
    public String tipJarStoreName;
    @SerializedName("tipjar_url")
    public String tipJarUrl;
    @SerializedName("tipjar_message")
    public String tipJarMessage;
    /**
     * Kept as a String, so any check must compare the text value.
     */
    @SerializedName("use_store_tip")
    public String useStoreTip;

    @SerializedName("enable_tips_table")
    public boolean isTipEnabledForTable;
    @SerializedName("enable_tips_room")
    public boolean isTipEnabledForRoom;
    @SerializedName("enable_tips_collection")
    public boolean isTipEnabledForCollection;
    @SerializedName("enable_tips_delivery")
    public boolean isTipEnabledForDelivery;

    @SerializedName("enable_n_law")
    public boolean isNatashaLawEnabled;
    @SerializedName("n_law_title")
    public String natashaLawDialogTitle;
    @SerializedName("n_law_text")
    public String natashaLawDialogContent;

    @SerializedName("connected_stripe_id")
    public String connectedStripeId;
    /**
     * Gson matches this key text exactly, so it must stay as written to keep binding; the field
     * reads 0 when absent.
     */
    @SerializedName("card_depost_required")
    public int cardDepositRequired;

    /**
     * Reads 0 when the key is absent.
     */
    public int   earlyCashPaymentsTimeRestrictionEndMins;

    /**
     * Kept as raw text; nothing here parses these into times.
     */
    public String saleStartTimeForRestrictedItems;
    public String saleEndTimeForRestrictedItems;

    /**
     * Reads the collection_time_mins key into a field named differently; 0 when absent.
     */
    @SerializedName("collection_time_mins")
    public int collectionBuildTimeMins;

    /**
     * ISO text is stored unparsed, and null when the key is absent.
     */
    @SerializedName("next_open_collection_iso")
    public String nextOpenCollectionIso;

    @SerializedName("next_open_delivery_iso")
    public String nextOpenDeliveryIso;

    @SerializedName("delivery_delay_message")
    public String deliveryMessage;

    @SerializedName("distance_display_metric")
    public String distanceDisplayMetric;

    /**
     * Boxed, so each of these three is null when its key is absent, not 0.
     */
    public Integer enRouteCustomerRadiusMetres;
    public Integer driverAtStoreRadiusMetres;
    public Integer enRouteTimeWindowMinutes;

    @SerializedName("accepts_manual_payments_for_table_orders")
    public boolean acceptsManualPaymentsForTableOrders;
    @SerializedName("accepts_manual_payments_for_collection_orders")
    public boolean acceptsManualPaymentsForCollectionOrders;
    @SerializedName("accepts_manual_payments_for_delivery_orders")
    public boolean acceptsManualPaymentsForDeliveryOrders;
    @SerializedName("accepts_manual_payments_for_customplace_orders")
    public boolean acceptsManualPaymentsForTableCustomPlaceOrders;
    @SerializedName("accepts_manual_payments_specific_members_only")
    public boolean acceptsManualPaymentsSpecificMembersOnly;

    @SerializedName("hide_charge_to_room_table")
    public boolean hideChargeToRoomForTableOrdering;
    @SerializedName("hide_card_payment_table")
    public boolean hideCardPaymentForTableOrdering;
    @SerializedName("accepts_cash_payments")
    public boolean acceptsCashPayments;
    @SerializedName("pay_with_cash_button_label_text")
    public String payWithCashButtonText;

    /**
     * Kept as a String, so any check must compare the text value.
     */
    @SerializedName("payment_card_saving")
    public String paymentCardSaving;

    @SerializedName("hide_charge_to_room_table_customplace")
    public boolean hideChargeToRoomForCustomPlace;
    @SerializedName("hide_card_payment_table_customplace")
    public boolean hideCardPaymentForCustomplace;
    @SerializedName("accepts_table_orders_cash_payments")
    public boolean tableOrdersAcceptCashPayments;
    @SerializedName("pay_with_cash_button_label_text_table")
    public String payWithCashButtonTableText;

    @SerializedName("hide_charge_to_room_collection")
    public boolean hideChargeToRoomForCollection;
    @SerializedName("hide_card_payment_collection")
    public boolean hideCardPaymentForCollection;
    @SerializedName("hide_charge_to_room_delivery")
    public boolean hideChargeToRoomForDelivery;
    @SerializedName("hide_card_payment_delivery")
    public boolean hideCardPaymentForDelivery;

    @SerializedName("accepts_cash_payments_for_customplace_orders")
    public boolean customPlaceOrdersAcceptCashPayments;
    @SerializedName("accepts_manual_payments")
    public boolean acceptsManualPayments;
    @SerializedName("customplace_singular")
    public String customPlaceSingular;
    @SerializedName("customplace_plural")
    public String customPlacePlural;
    /**
     * Kept as an untyped JsonObject tree, so its shape is not fixed by this class and readers must
     * walk it themselves.
     */
    @SerializedName("known_customplace_types")
    public JsonObject knownCustomPlaceTypes;

    @SerializedName("realex_use_api")
    public boolean realexUseApi;

    public String realexMerchantAccount;
    public String realexMode;
    /**
     * A single timetable, while storeDays below holds an array of the same type.
     */
    public JStoreTimeTableNormal storeTimes;

    @SerializedName("firstatlantic_enabled")
    public boolean isFirstAtlanticPaymentEnabled;
    @SerializedName("firstatlantic_checkout_url")
    public String firstAtlanticEndpoint;
    public String firstAtlanticBtnText;

    @SerializedName("hide_from_store_search_app")
    public boolean hideFromStoreSearch;

    public boolean excludeFromReferLoyaltySystem;

    public JStoreTimeTableNormal[] storeDays;

    /**
     * Gson fills this List from a JSON array; it is null when the key is absent.
     */
    @SerializedName("booking_widgets_supported")
    public List<JStoreBookingWidgets> bookingWidgets;

    public boolean useTimeTableSlots;

    public JTableTimes tableTimes;

    public String squareLocationId;
    public String squareApplicationId;

    public boolean use3DSecure2;

    public String realexHostedPaymentVersion;

    /**
     * Both loyalty category fields read 0 when their keys are absent.
     */
    @SerializedName("loyalty_category_5")
    public int loyaltyCategory5;

    @SerializedName("loyalty_category_10")
    public int loyaltyCategory10;

    /**
     * Start EvoPay Specific
     */
    @SerializedName("evopay_apps_checkout_webview_url")
    public String evoPayUrl;
    @SerializedName("evopay_merchant_id")
    public String evoPayMerchantId;
    @SerializedName("evopay_enabled")
    public boolean isEvoPayEnabled;
    /**
     * End EvoPay Specific
     */
    @SerializedName("evopay_checkout_button_text")
    public String evoPayButtonText;


    /**
     * A JsonElement can hold any JSON kind (object, array, primitive or JsonNull), so readers must
     * check its kind before use.
     */
    @SerializedName("openhours_json")
    public JsonElement openHoursJson;

    /**
     * Boxed elements, so single entries may be null if the JSON array holds nulls.
     */
    public Integer[] types;


    /**
     * Reads false when the key is absent.
     */
    @SerializedName("hide_price_for_free_item")
    public boolean hidePriceForFreeItems;

}
