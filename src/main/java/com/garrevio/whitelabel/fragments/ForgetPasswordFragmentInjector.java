/*
 * Static setters that put each dependency of a ForgetPasswordFragment straight into one of its
 * fields, one field per method. Each method only assigns the reference, checks nothing, and can be
 * called in any order.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Injector for fragments/ForgetPasswordFragment.
 */
public final class ForgetPasswordFragmentInjector
{
    /**
     * The AnalyticsTracker passed as navigator is stored in the analytics field.
     */
    public static void injectNavigator(final ForgetPasswordFragment instance, final AnalyticsTracker navigator)
    {
        instance.analytics = navigator;
    }

    /**
     * The SelectionStack passed as progressController is stored in progressHelper.
     */
    public static void injectProgressController(final ForgetPasswordFragment instance, final SelectionStack progressController)
    {
        instance.progressHelper = progressController;
    }

    public static void injectUserDetailsCache(final ForgetPasswordFragment instance, final UserDetailsCache userDetailsCache)
    {
        instance.userDetailsCache = userDetailsCache;
    }

    /**
     * The StyleSettings passed as session is stored in colorProvider.
     */
    public static void injectSession(final ForgetPasswordFragment instance, final StyleSettings session)
    {
        instance.colorProvider = session;
    }

    public static void injectAppStyle(final ForgetPasswordFragment instance, final AppStyle appStyle)
    {
        instance.appStyle = appStyle;
    }

    public static void injectPicasso(final ForgetPasswordFragment instance, final Picasso picasso)
    {
        instance.picasso = picasso;
    }

    public static void injectPasswordResetUseCase(final ForgetPasswordFragment instance, final UCUserPasswordReset passwordResetUseCase)
    {
        instance.passwordResetUseCase = passwordResetUseCase;
    }
}
