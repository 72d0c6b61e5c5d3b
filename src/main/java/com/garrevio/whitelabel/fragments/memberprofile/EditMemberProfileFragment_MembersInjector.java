/*
 * Assigns each injected dependency of EditMemberProfileFragment by a direct field write, with one
 * static method per field. The dependencies cover caches, use cases for orders, profile updates,
 * logout, addresses and the basket address, as well as styling, image loading, country lookup,
 * analytics and account deletion. The methods hold no state and check nothing for null. Each write
 * is independent of the others, so they can run in any order, and each one overwrites whatever the
 * field held before.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AnalyticsTracker;
import com.squareup.picasso.Picasso;

public final class EditMemberProfileFragment_MembersInjector {

    /**
     * The parameter is com.garrevio.whitelabel.AnalyticsTracker, a different class from the util
     * AnalyticsTracker imported above and used by injectAnalytics; it is stored in the
     * appSettingsManager field.
     */
    public static void injectAppSettingsManager(EditMemberProfileFragment instance, com.garrevio.whitelabel.AnalyticsTracker appSettingsManager) {
        instance.appSettingsManager = appSettingsManager;
    }

    /**
     * Takes a SelectionStack and stores it in the fragment's analyticsTracker field, so that
     * field's type has to accept SelectionStack.
     */
    public static void injectAnalyticsTracker(EditMemberProfileFragment instance, SelectionStack analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * The orders cache is stored next to ucMyOrdersGet, the use case injected further down that
     * also deals with orders.
     */
    public static void injectOrders(EditMemberProfileFragment instance, OrdersCache orders) {
        instance.orders = orders;
    }

    public static void injectStyleSettings(EditMemberProfileFragment instance, StyleSettings styleSettings) {
        instance.styleSettings = styleSettings;
    }

    /**
     * User and address caches are shared objects handed in from outside, so anything the fragment
     * writes to them can be seen by other holders of the same instance.
     */
    public static void injectUserDetails(EditMemberProfileFragment instance, UserDetailsCache userDetails) {
        instance.userDetails = userDetails;
    }

    public static void injectMemberAddresses(EditMemberProfileFragment instance, MemberDeliveryAddressesCache memberAddresses) {
        instance.memberAddresses = memberAddresses;
    }

    public static void injectBusinessProfile(EditMemberProfileFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectAppStyle(EditMemberProfileFragment instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    /**
     * The fragment receives its Picasso image loader from outside rather than creating one itself.
     */
    public static void injectPicasso(EditMemberProfileFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUcMyOrdersGet(EditMemberProfileFragment instance, UCMyOrdersGet ucMyOrdersGet) {
        instance.ucMyOrdersGet = ucMyOrdersGet;
    }

    public static void injectUcUserLogout(EditMemberProfileFragment instance, UCUserLogout ucUserLogout) {
        instance.ucUserLogout = ucUserLogout;
    }

    public static void injectUcUpdateProfile(EditMemberProfileFragment instance, UCUpdateProfile ucUpdateProfile) {
        instance.ucUpdateProfile = ucUpdateProfile;
    }

    /**
     * The three address use cases and UCBasketSetAddress are injected separately, so each can be
     * swapped without touching the others.
     */
    public static void injectUcGetMemberDeliveryAddresses(EditMemberProfileFragment instance, UCGetMemberDeliveryAddresses ucGetMemberDeliveryAddresses) {
        instance.ucGetMemberDeliveryAddresses = ucGetMemberDeliveryAddresses;
    }

    public static void injectUcAddressLookUp(EditMemberProfileFragment instance, UCAddressLookUp ucAddressLookUp) {
        instance.ucAddressLookUp = ucAddressLookUp;
    }

    public static void injectUcDeleteUserAddress(EditMemberProfileFragment instance, UCDeleteUserAddress ucDeleteUserAddress) {
        instance.ucDeleteUserAddress = ucDeleteUserAddress;
    }

    public static void injectUcBasketSetAddress(EditMemberProfileFragment instance, UCBasketSetAddress ucBasketSetAddress) {
        instance.ucBasketSetAddress = ucBasketSetAddress;
    }

    /**
     * Takes AppConfig, which the fragment holds under the name session.
     */
    public static void injectSession(EditMemberProfileFragment instance, AppConfig session) {
        instance.session = session;
    }

    public static void injectStoreCache(EditMemberProfileFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    /**
     * Takes a CountryProvider, which the fragment holds as countryPicker.
     */
    public static void injectCountryPicker(EditMemberProfileFragment instance, CountryProvider countryPicker) {
        instance.countryPicker = countryPicker;
    }

    /**
     * Uses the util AnalyticsTracker, not the class that injectAppSettingsManager takes.
     */
    public static void injectAnalytics(EditMemberProfileFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * AccountDeletionController is the type that AccountDeletionController_Factory builds from two
     * deletion use cases and three caches, so the fragment receives a fully constructed
     * controller.
     */
    public static void injectDeletionController(EditMemberProfileFragment instance, AccountDeletionController deletionController) {
        instance.deletionController = deletionController;
    }
}
