/*
 * Sets the two injected fields of SubscriptionHolidayPickerDialog: injectMembers hands the whole
 * dialog to the shared component holder, while each static method writes one field directly.
 */
package com.garrevio.whitelabel.fragments.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class SubscriptionHolidayPickerDialog_MembersInjector implements MembersInjector<SubscriptionHolidayPickerDialog> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(SubscriptionHolidayPickerDialog instance) {
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  /**
   * Assigns the field directly, so businessProfile and userSession must stay non-private and in
   * this package for these writes to compile.
   */
  public static void injectBusinessProfile(
      SubscriptionHolidayPickerDialog instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserSession(
      SubscriptionHolidayPickerDialog instance, StyleSettings userSession) {
    instance.userSession = userSession;
  }
}
