/*
 * Static setters that put a ToolbarForDialogHelper's app style, Picasso and style settings
 * straight into its fields, each assigning the reference with no checks.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Injector for fragments/ToolbarForDialogHelper.
 */
public final class ToolbarForDialogHelperInjector
{
    public static void injectAppStyle(final ToolbarForDialogHelper instance, final AppStyle appStyle)
    {
        instance.appStyle = appStyle;
    }

    public static void injectPicasso(final ToolbarForDialogHelper instance, final Picasso picasso)
    {
        instance.picasso = picasso;
    }

    /**
     * The StyleSettings passed as session is stored in the colors field.
     */
    public static void injectSession(final ToolbarForDialogHelper instance, final StyleSettings session)
    {
        instance.colors = session;
    }
}
