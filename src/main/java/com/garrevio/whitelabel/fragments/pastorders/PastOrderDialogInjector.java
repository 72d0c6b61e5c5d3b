/*
 * Sets the three dependency fields of a PastOrderDialog with static setters that assign the
 * argument directly and check nothing.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.models.business.BusinessProfile;


public final class PastOrderDialogInjector {
  public static void injectBusinessProfile(PastOrderDialog instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectDialogHelper(PastOrderDialog instance, StyleSettings dialogHelper) {
    // The StyleSettings passed as dialogHelper is stored in the dialog's styleSettings field.
    instance.styleSettings = dialogHelper;
  }

  public static void injectGetPastOrderUseCase(PastOrderDialog instance,
      UCGetPastOrder getPastOrderUseCase) {
    instance.getPastOrderUseCase = getPastOrderUseCase;
  }
}
