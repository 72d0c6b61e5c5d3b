/*
 * Dagger members injector for UserDetailsFragment. injectMembers hands the fragment to the
 * component from WhitelabelComponentHolder through a method named init, and each static method
 * copies one dependency into one fragment field. The dependencies include the basket and user
 * caches, address lookup, basket address and logout use cases, a CountryProvider, the application
 * object and an AppStyle. Field names often differ from the type they receive, so the setter
 * signatures are the reliable guide. The injector stores nothing and each call overwrites its
 * field.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class UserDetailsFragmentInjector implements dagger.MembersInjector<UserDetailsFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(UserDetailsFragment instance) {
    // Delegation goes through init on the holder's component, not through a method named inject.
    WhitelabelComponentHolder.getInstance().init(instance);
  }

  public static void injectAppSettings(UserDetailsFragment instance,
      SelectionStack selectionStack) {
    // The SelectionStack is stored in the field named progressIndicator.
    instance.progressIndicator = selectionStack;
  }

  public static void injectSession(UserDetailsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPreferences(UserDetailsFragment instance,
      StyleSettings preferences) {
    // StyleSettings, the parameter named preferences, is kept in appTheme.
    instance.appTheme = preferences;
  }

  public static void injectUserDetailsCache(UserDetailsFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(UserDetailsFragment instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectBasket(UserDetailsFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectBusinessProfile(UserDetailsFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectAddressLookUpUseCase(UserDetailsFragment instance,
      UCAddressLookUp addressLookUp) {
    // UCAddressLookUp is the address lookup use case behind the fragment's addressLookUp field.
    instance.addressLookUp = addressLookUp;
  }

  public static void injectAppHelper(UserDetailsFragment instance,
      AppConfig appConfig) {
    // AppConfig is stored in the field businessConfig.
    instance.businessConfig = appConfig;
  }

  public static void injectLogoutUseCase(UserDetailsFragment instance,
      UCUserLogout logoutUseCase) {
    // The logout use case is injected here alongside the address-setting use case below, so this
    // fragment can both sign the user out and set the basket address.
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectSetBasketAddressUseCase(UserDetailsFragment instance,
      UCBasketSetAddress setBasketAddressUseCase) {
    instance.setBasketAddressUseCase = setBasketAddressUseCase;
  }

  public static void injectStoreCache(UserDetailsFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectAddressHelper(UserDetailsFragment instance,
      CountryProvider countryProvider) {
    // The CountryProvider is stored in the field named countryRepository.
    instance.countryRepository = countryProvider;
  }

  public static void injectApp(UserDetailsFragment instance, WhitelabelApp whitelabelApp) {
    instance.whitelabelApp = whitelabelApp;
  }

  public static void injectAppStyle(UserDetailsFragment instance, AppStyle appStyle) {
    // AppStyle is injected in addition to StyleSettings, so the fragment holds two separate
    // styling objects.
    instance.appStyle = appStyle;
  }
}
