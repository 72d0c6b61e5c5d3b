package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import dagger.MembersInjector;

/**
 * businessProfile is the only field set on PastOrderOptionsDialog.
 */
public final class PastOrderOptionsDialogInjector implements MembersInjector<PastOrderOptionsDialog> {
  public static void injectBusinessProfile(PastOrderOptionsDialog instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
