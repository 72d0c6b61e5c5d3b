/*
 * Fills the injectable fields of a SubscriptionsFragment. injectMembers hands the whole fragment
 * to the shared component holder. Each static method assigns one service to one package-private
 * field with no checks, so a null stays null. The fragment's fields must stay non-private and in
 * this package for these direct assignments to work.
 */
package com.garrevio.whitelabel.fragments.subscriptions;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class SubscriptionsFragment_MembersInjector implements MembersInjector<SubscriptionsFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    // Delegates to the holder's single shared instance, so every fragment is filled from the same
    // graph.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectUcGetSubscriptions(SubscriptionsFragment instance,
      UCGetSubscriptions ucGetSubscriptions) {
    instance.ucGetSubscriptions = ucGetSubscriptions;
  }

  public static void injectBusinessProfile(SubscriptionsFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * This is the same SelectionStack type that DeepLinkHandler uses as its progress controller.
   */
  public static void injectProgressStack(SubscriptionsFragment instance,
      SelectionStack progressStack) {
    instance.progressStack = progressStack;
  }

  public static void injectAnalytics(SubscriptionsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectStoreCache(SubscriptionsFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectStyleConstants(SubscriptionsFragment instance,
      StyleSettings styleConstants) {
    instance.styleConstants = styleConstants;
  }

  public static void injectUcCancelStripeSubscription(SubscriptionsFragment instance,
      UCCancelStripeSubscription ucCancelStripeSubscription) {
    instance.ucCancelStripeSubscription = ucCancelStripeSubscription;
  }

  public static void injectUcReactivateStripeSubscription(SubscriptionsFragment instance,
      UCReactivateStripeSubscription ucReactivateStripeSubscription) {
    instance.ucReactivateStripeSubscription = ucReactivateStripeSubscription;
  }
}
