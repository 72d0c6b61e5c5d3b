/*
 * Static setters that place an AppStyle, a Picasso instance and a UserDetailsCache directly into
 * the matching fields of a WalkInLoyaltyFragment. Unlike the about screen, Picasso is passed as is
 * rather than wrapped in a Lazy.
 */
package com.garrevio.whitelabel.fragments.injectors;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;


public final class FragmentInjector {
    public static void injectAppStyle(WalkInLoyaltyFragment instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    public static void injectPicasso(WalkInLoyaltyFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUserDetailsCache(WalkInLoyaltyFragment instance, UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }
}
