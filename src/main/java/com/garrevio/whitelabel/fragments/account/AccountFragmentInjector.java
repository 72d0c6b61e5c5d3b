/*
 * Assigns dependencies into the fields of an AccountFragment, one static method per field, each
 * storing the given object directly with no checks, so passing null leaves that field null. The
 * fields cover analytics, app config, a SelectionStack kept as progressDialog, StyleSettings kept
 * as colorProvider, the orders, member summary, user details and store caches, four use cases for
 * orders, member summary, subscription cancelling and logout, the business profile and the basket.
 * The methods share no state of their own and may be called in any order, but each field stays
 * unset until its method has run on that instance.
 */
package com.garrevio.whitelabel.fragments.account;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

/**
 * Final and made only of static methods, so it keeps nothing between calls; calling the same
 * method again on the same fragment overwrites the earlier value.
 */
public final class AccountFragmentInjector {

  public static void injectAnalytics(AccountFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppConfig(AccountFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectProgressDialog(AccountFragment instance, SelectionStack progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectOrdersCache(AccountFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectColorProvider(AccountFragment instance, com.garrevio.whitelabel.StyleSettings colorProvider) {
    instance.colorProvider = colorProvider;
  }

  public static void injectUserDetailsCache(AccountFragment instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectMemberSummaryCache(AccountFragment instance,
      MemberSummaryCache memberSummaryCache) {
    instance.memberSummaryCache = memberSummaryCache;
  }

  public static void injectMyOrdersGet(AccountFragment instance, UCMyOrdersGet myOrdersUseCase) {
    instance.myOrdersUseCase = myOrdersUseCase;
  }

  public static void injectGetMemberSummary(AccountFragment instance,
      UCUserGetMemberSummary memberSummaryUseCase) {
    instance.memberSummaryUseCase = memberSummaryUseCase;
  }

  public static void injectCancelSubscription(AccountFragment instance,
      UCCancelSubscription cancelSubscriptionUseCase) {
    instance.cancelSubscriptionUseCase = cancelSubscriptionUseCase;
  }

  public static void injectUserLogout(AccountFragment instance, UCUserLogout logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectBusinessProfile(AccountFragment instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(AccountFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(AccountFragment instance, Basket basket) {
    instance.basket = basket;
  }
}
