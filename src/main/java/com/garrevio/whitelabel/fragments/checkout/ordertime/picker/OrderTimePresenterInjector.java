/*
 * Dagger members injector for OrderTimePresenter: injectMembers hands the instance to the app
 * component, while the static setters assign the profile and helper fields directly.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import dagger.MembersInjector;

public final class OrderTimePresenterInjector implements MembersInjector<OrderTimePresenter> {
    /**
     * Fills every field through the app component, which calls the setters below.
     */
    @Override
    public void injectMembers(OrderTimePresenter instance) {
        WhitelabelComponentHolder.getInstance().inject(instance);
    }

    /**
     * Writes the package-private field directly, so it must be set before the presenter reads
     * profile.
     */
    public static void setBusinessProfile(OrderTimePresenter instance, BusinessProfile profile) {
        instance.profile = profile;
    }

    public static void setFragment(OrderTimePresenter instance, StoreOrderHelper fragment) {
        instance.fragment = fragment;
    }
}
