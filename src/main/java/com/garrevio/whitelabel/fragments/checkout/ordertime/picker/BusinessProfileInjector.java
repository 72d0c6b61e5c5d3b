/*
 * Dagger members injector for BaseTimePicker. It hands the instance to the app component and
 * exposes a static setter that writes the package-private profile field.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class BusinessProfileInjector implements dagger.MembersInjector<BaseTimePicker> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(BaseTimePicker instance) {
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  /**
   * Writes the field directly, so it must live in the same package as BaseTimePicker.
   */
  public static void setBusinessProfile(BaseTimePicker instance,
      BusinessProfile businessProfile) {
    instance.profile = businessProfile;
  }
}
