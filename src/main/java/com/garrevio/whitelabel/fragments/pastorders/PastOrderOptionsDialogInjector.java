/*
 * Stores the BusinessProfile in the dialog's package-visible field.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.business.BusinessProfile;


public final class PastOrderOptionsDialogInjector {
  public static void injectBusinessProfile(PastOrderOptionsDialog instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
