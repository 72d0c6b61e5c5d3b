/*
 * Hands six dependencies to a LoginForAccountFragment through static setters, one per dependency.
 * Each setter writes its argument straight into a package-visible field of the fragment and
 * returns nothing. The setters share no state and need no set order among themselves. A null
 * argument is stored as is.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;


public final class LoginForAccountFragmentInjector {
  public static void injectAppSession(LoginForAccountFragment instance, AnalyticsTracker appSession) {
    instance.appSession = appSession;
  }

  public static void injectPreferences(LoginForAccountFragment instance, SelectionStack preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserDetailsCache(LoginForAccountFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBusinessProfile(LoginForAccountFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserLoginUseCase(LoginForAccountFragment instance,
      UCUserLogin userLoginUseCase) {
    instance.userLoginUseCase = userLoginUseCase;
  }

  /**
   * The login callback manager type is written with its full package name rather than imported,
   * and it is kept in the field named facebookSession.
   */
  public static void injectFacebookSession(LoginForAccountFragment instance,
      com.facebook.CallbackManager facebookSession) {
    instance.facebookSession = facebookSession;
  }
}
