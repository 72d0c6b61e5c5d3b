/*
 * Static helpers that each write one dependency into a field of a GdkHomeFragment. No method
 * checks its argument, so a null is stored as given, and the order in which they are called is
 * left to the caller. The target field does not always share the method's name: injectApp fills
 * appComponent and injectCallbacks fills adapter.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.injection;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class FragmentMembersInjector {
  public static void injectApp(GdkHomeFragment instance, StyleSettings app) {
    // Each setter overwrites the field, so calling it twice keeps only the last value.
    instance.appComponent = app;
  }

  public static void injectUserDetailsCache(GdkHomeFragment instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectCallbacks(GdkHomeFragment instance, SelectionStack callbacks) {
    instance.adapter = callbacks;
  }

  public static void injectBusinessProfile(GdkHomeFragment instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * The ViewModelFactory goes into viewModelFactory.
   */
  public static void injectDataSource(GdkHomeFragment instance, ViewModelFactory dataSource) {
    instance.viewModelFactory = dataSource;
  }

  public static void injectAppStyle(GdkHomeFragment instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectPicasso(GdkHomeFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

}
