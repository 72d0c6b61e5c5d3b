/*
 * Static setters that assign StartActivity's dependency fields directly, one field per method,
 * storing each argument unchanged and unchecked. Direct field access needs those fields to be
 * non-private and in this package. The setters are independent and order-free, but all must run
 * before the activity reads the fields.
 */
package com.garrevio.whitelabel.activities.startactivity;

import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class StartActivityInjector {
  public static void injectAppStyle(StartActivity instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectBusinessProfile(StartActivity instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(StartActivity instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectUserDetailsCache(StartActivity instance,
      UserDetailsCache userDetailsCache) {
    // The cache is stored under the field name userDetails.
    instance.userDetails = userDetailsCache;
  }

  public static void injectMenuProvider(StartActivity instance, AnalyticsTracker menuProvider) {
    // The AnalyticsTracker argument is stored in the field appResources, which is where the
    // activity reads it.
    instance.appResources = menuProvider;
  }

  public static void injectSettingsCache(StartActivity instance, AppConfig settingsCache) {
    // The AppConfig argument goes to appSettings.
    instance.appSettings = settingsCache;
  }

  public static void injectNavigator(StartActivity instance, StyleSettings navigator) {
    // The StyleSettings argument goes to appConfig.
    instance.appConfig = navigator;
  }

  public static void injectFragmentHost(StartActivity instance, StoreOrderHelper hostActivity) {
    // The StoreOrderHelper is kept as sessionHandler.
    instance.sessionHandler = hostActivity;
  }
}
