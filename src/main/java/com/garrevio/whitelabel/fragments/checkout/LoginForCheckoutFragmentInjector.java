/*
 * Dagger members injector for LoginForCheckoutFragment. injectMembers hands the fragment to the
 * shared component from WhitelabelComponentHolder, and each static method writes one dependency
 * into one fragment field. Field names here do not always follow the injected type, so the setter
 * signatures, not the field names, are what show which object each field holds.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class LoginForCheckoutFragmentInjector implements dagger.MembersInjector<LoginForCheckoutFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(LoginForCheckoutFragment instance) {
    // Delegates all injection to the holder's component, since the injector stores nothing itself.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectBasket(LoginForCheckoutFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectBusinessProfile(LoginForCheckoutFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectLoginUseCase(LoginForCheckoutFragment instance,
      UCUserLogin loginUseCase) {
    // UCUserLogin is the login use case the fragment is given.
    instance.loginUseCase = loginUseCase;
  }

  public static void injectUserDetailsCache(LoginForCheckoutFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectSession(LoginForCheckoutFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAppSettings(LoginForCheckoutFragment instance,
      SelectionStack selectionStack) {
    // The SelectionStack is stored in the field named progressHelper.
    instance.progressHelper = selectionStack;
  }

  public static void injectFacebookLogin(LoginForCheckoutFragment instance,
      CallbackManager callbackManager) {
    // Stores the Facebook SDK CallbackManager in facebookCallbackManager for the fragment's use.
    instance.facebookCallbackManager = callbackManager;
  }

  public static void injectPreferences(LoginForCheckoutFragment instance,
      StyleSettings preferences) {
    // The StyleSettings value ends up in the field named navigator.
    instance.navigator = preferences;
  }
}
