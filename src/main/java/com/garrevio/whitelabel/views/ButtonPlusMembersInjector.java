/*
 * Assigns an already-built BusinessProfile or StyleSettings to the matching field of a ButtonPlus
 * instance. Each helper just stores the reference and leaves call order to the caller.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class ButtonPlusMembersInjector {
  public static void injectBusinessProfile(ButtonPlus instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStyleValues(ButtonPlus instance, StyleSettings styleConstants) {
    instance.styleConstants = styleConstants;
  }
}
