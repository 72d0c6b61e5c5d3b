/*
 * Static setters that assign each injected field of StartButtonsController, one per method,
 * storing the argument unchecked. They write the same fields the controller's constructor fills
 * through the shared component, so calling them after construction replaces those values. Direct
 * field access keeps this class in the controller's package.
 */
package com.garrevio.whitelabel.activities.startactivity;

import dagger.Lazy;
import dagger.MembersInjector;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class StartButtonsControllerInjector {
  public static void injectPresenter(StartButtonsController instance, SelectionStack presenter) {
    // The SelectionStack is stored in progress, the stack the controller uses for its logout
    // progress entry.
    instance.progress = presenter;
  }

  public static void injectBusinessProfile(StartButtonsController instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsProvider(StartButtonsController instance,
      Lazy<UserDetailsCache> userDetailsProvider) {
    // Any later get() on the controller's cache goes through this wrapper.
    instance.userDetailsCache = userDetailsProvider;
  }

  public static void injectLoginProvider(StartButtonsController instance,
      Lazy<UCUserLogin> loginProvider) {
    instance.loginUseCase = loginProvider;
  }

  public static void injectLogoutProvider(StartButtonsController instance,
      Lazy<UCUserLogout> logoutProvider) {
    instance.logoutUseCase = logoutProvider;
  }

  public static void injectConfigProvider(StartButtonsController instance,
      Lazy<AppConfig> configProvider) {
    instance.configCache = configProvider;
  }
}
