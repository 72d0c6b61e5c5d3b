package com.garrevio.whitelabel.fragments.subscription;

import dagger.MembersInjector;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;

/**
 * Static setters for the picker dialog, each writing one of its fields directly.
 */
public final class SubscriptionHolidayPickerDialog_MembersInjector implements MembersInjector<SubscriptionHolidayPickerDialog> {
  public static void injectBusinessProfile(
      SubscriptionHolidayPickerDialog instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserSession(
      SubscriptionHolidayPickerDialog instance, StyleSettings userSession) {
    instance.userSession = userSession;
  }
}
