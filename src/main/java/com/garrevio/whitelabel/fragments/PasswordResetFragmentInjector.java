/*
 * Static setters that write ForgetPasswordPresenter's two dependencies into its non-private
 * fields.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;

/**
 * Field setters for ForgetPasswordPresenter; its constructor asks the component for them.
 */
public final class PasswordResetFragmentInjector {
  private PasswordResetFragmentInjector() {
  }

  public static void injectAnalyticsProvider(ForgetPasswordPresenter instance,
      SelectionStack analyticsProvider) {
    // The SelectionStack passed as analyticsProvider is stored in the presenter's
    // progressController field.
    instance.progressController = analyticsProvider;
  }

  public static void injectSendPasswordResetCode(ForgetPasswordPresenter instance,
      UCUserSendPasswordResetCode sendPasswordResetCode) {
    instance.sendPasswordResetCode = sendPasswordResetCode;
  }
}
