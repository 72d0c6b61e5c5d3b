package com.garrevio.whitelabel.fragments.injectors;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Dagger members injector for WalkInLoyaltyFragment. Each static method assigns one field
 * directly, so those fields must stay non-private.
 */
public final class FragmentInjector implements MembersInjector<WalkInLoyaltyFragment> {
    public static void injectListener(WalkInLoyaltyFragment instance, WalkInLoyaltyListener listener) {
        instance.listener = listener;
    }

    public static void injectAppStyle(WalkInLoyaltyFragment instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    public static void injectPicasso(WalkInLoyaltyFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
