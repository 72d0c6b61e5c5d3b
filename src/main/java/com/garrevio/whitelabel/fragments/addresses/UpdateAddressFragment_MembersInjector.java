/*
 * Static setters that each store one dependency in a package-visible field of
 * UpdateAddressFragment, unchecked, so a null argument leaves that field null. They are
 * independent and can run in any order. The fragment reads businessProfile, analyticsTracker,
 * progressDialogHelper and updateAddressUseCase in onViewCreated and on save, so at least those
 * must be set before the view is created.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

public final class UpdateAddressFragment_MembersInjector {
    public static void injectPicasso(
            UpdateAddressFragment instance, Picasso picasso)
    {
        instance.picasso = picasso;
    }

    public static void injectAppStyle(
            UpdateAddressFragment instance, AppStyle appStyle)
    {
        instance.appStyle = appStyle;
    }

    public static void injectUpdateAddressUseCase(
            UpdateAddressFragment instance, UCUpdateUserAddress updateAddressUseCase)
    {
        instance.updateAddressUseCase = updateAddressUseCase;
    }

    /**
     * This setter and injectDeliveryAddressesCache both take a MemberDeliveryAddressesCache but
     * write two different fields; passing the same instance to both makes the fields refer to one
     * object.
     */
    public static void injectAddressesCache(
            UpdateAddressFragment instance,
            MemberDeliveryAddressesCache addressesCache)
    {
        instance.addressesCache = addressesCache;
    }

    /**
     * A StyleSettings value is stored in the field named logger.
     */
    public static void injectLogger(
            UpdateAddressFragment instance, StyleSettings logger)
    {
        instance.logger = logger;
    }

    /**
     * The object set here receives the fragment's push and remove calls keyed "updateUserAddress",
     * so it must be the same one that shows the progress entry.
     */
    public static void injectProgressDialogHelper(
            UpdateAddressFragment instance,
            SelectionStack progressDialogHelper)
    {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public static void injectUserDetailsCache(
            UpdateAddressFragment instance, UserDetailsCache userDetailsCache)
    {
        instance.userDetailsCache = userDetailsCache;
    }

    public static void injectBusinessProfile(
            UpdateAddressFragment instance, BusinessProfile businessProfile)
    {
        instance.businessProfile = businessProfile;
    }

    public static void injectAnalyticsTracker(
            UpdateAddressFragment instance,
            AnalyticsTracker analyticsTracker)
    {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectBasketSetAddressUseCase(
            UpdateAddressFragment instance,
            UCBasketSetAddress basketSetAddressUseCase)
    {
        instance.basketSetAddressUseCase = basketSetAddressUseCase;
    }

    public static void injectDeliveryAddressesCache(
            UpdateAddressFragment instance,
            MemberDeliveryAddressesCache deliveryAddressesCache)
    {
        instance.deliveryAddressesCache = deliveryAddressesCache;
    }
}
