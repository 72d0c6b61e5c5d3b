/*
 * Sets every injected field of SubscriptionHolidaysFragment. injectMembers passes the whole
 * fragment to the shared component holder. There is one static method for each of the fragment's
 * ten injected fields, and each assigns its argument straight to that field.
 */
package com.garrevio.whitelabel.fragments.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class SubscriptionHolidaysFragment_MembersInjector implements MembersInjector<SubscriptionHolidaysFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(SubscriptionHolidaysFragment instance) {
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  /**
   * Assigns the field directly, so every field set here must stay non-private and in this package.
   */
  public static void injectBusinessProfile(
      SubscriptionHolidaysFragment instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectAppConfig(
      SubscriptionHolidaysFragment instance, AnalyticsTracker appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * The same instance serves both the add and the delete flows, which keep their progress entries
   * apart by their keys.
   */
  public static void injectProgressDialogManager(
      SubscriptionHolidaysFragment instance, SelectionStack progressDialogManager) {
    instance.progressDialogManager = progressDialogManager;
  }

  public static void injectOrdersCache(
      SubscriptionHolidaysFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectUserSession(
      SubscriptionHolidaysFragment instance, StyleSettings userSession) {
    instance.userSession = userSession;
  }

  public static void injectUserDetailsCache(
      SubscriptionHolidaysFragment instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * This cache is both observed by the fragment and passed to the list adapter, so it has to be
   * set before setUpList runs in onViewCreated.
   */
  public static void injectSubscriptionHolidaysCache(
      SubscriptionHolidaysFragment instance, SubscriptionHolidaysCache subscriptionHolidaysCache) {
    instance.subscriptionHolidaysCache = subscriptionHolidaysCache;
  }

  /**
   * The three request objects below are used by refreshHolidays, onHolidayRangePicked and the
   * long-press delete flow.
   */
  public static void injectGetSubscriptionHolidays(
      SubscriptionHolidaysFragment instance, UCGetSubscriptionHolidays getSubscriptionHolidays) {
    instance.getSubscriptionHolidays = getSubscriptionHolidays;
  }

  public static void injectAddSubscriptionHoliday(
      SubscriptionHolidaysFragment instance, UCAddSubscriptionHoliday addSubscriptionHoliday) {
    instance.addSubscriptionHoliday = addSubscriptionHoliday;
  }

  public static void injectDeleteSubscriptionHoliday(
      SubscriptionHolidaysFragment instance, UCDeleteSubscriptionHoliday deleteSubscriptionHoliday) {
    instance.deleteSubscriptionHoliday = deleteSubscriptionHoliday;
  }
}
