/*
 * Static setters that each write one dependency straight into a package-private field of the
 * service, which is why those fields cannot be private. They are meant to run from the
 * inject(this) call in the service's onCreate, before any message or token callback reads the
 * fields.
 */
package com.garrevio.whitelabel.fcm;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

/**
 * Sets the service's injected fields.
 */
public final class MyFirebaseMessagingService_MembersInjector {
  /**
   * Private constructor: the class is only a holder for the static setters.
   */
  private MyFirebaseMessagingService_MembersInjector() {
  }

  /**
   * There is no null check, so whatever is passed, null included, ends up in the field.
   */
  public static void injectAppSettings(MyFirebaseMessagingService instance, AppConfig appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectBusinessProfile(MyFirebaseMessagingService instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * This is the use case that onNewToken calls with each new token.
   */
  public static void injectRegisterFcm(MyFirebaseMessagingService instance, UCUserRegisterFCM registerFcm) {
    instance.registerFcm = registerFcm;
  }

  /**
   * Typed to BaseActivity, matching the type onMessageReceived reads back as the activity in
   * front.
   */
  public static void injectActivityTracker(MyFirebaseMessagingService instance,
      ActivityRegistry<BaseActivity> activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void injectUserDetailsCache(MyFirebaseMessagingService instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectMyOrdersGet(MyFirebaseMessagingService instance, UCMyOrdersGet myOrdersGet) {
    instance.myOrdersGet = myOrdersGet;
  }

  public static void injectDriverLocationTracker(MyFirebaseMessagingService instance,
      DeliveryLocationCache driverLocationTracker) {
    instance.driverLocationTracker = driverLocationTracker;
  }

  public static void injectDriverLocationForOrder(MyFirebaseMessagingService instance,
      UCGetDriverLocationForOrder driverLocationForOrder) {
    instance.driverLocationForOrder = driverLocationForOrder;
  }

  /**
   * Like every setter here, a repeat call simply overwrites the earlier value.
   */
  public static void injectPicasso(MyFirebaseMessagingService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
