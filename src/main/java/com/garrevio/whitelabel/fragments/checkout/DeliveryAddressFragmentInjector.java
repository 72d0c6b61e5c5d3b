/*
 * Implements Dagger's MembersInjector for DeliveryAddressFragment. injectMembers passes the whole
 * fragment to the shared component reached through WhitelabelComponentHolder, and each static
 * inject method copies one dependency into one non-private field of the fragment. The injector
 * holds no state of its own. Each setter simply overwrites its target field, so a repeated call
 * keeps the last value and a null argument leaves the field null. Because the setters write fields
 * directly, the fragment has to stay in this package and keep these field names for the class to
 * compile.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.GeocoderWrapper;

public final class DeliveryAddressFragmentInjector implements dagger.MembersInjector<DeliveryAddressFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    // Injection is delegated to whatever component the holder returns at call time, since this
    // class keeps no component reference of its own.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectBusinessProfile(DeliveryAddressFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * The setter's name speaks of app settings, but what it stores is the SelectionStack, written to
   * the selectionStack field.
   */
  public static void injectAppSettings(DeliveryAddressFragment instance,
      SelectionStack selectionStack) {
    instance.selectionStack = selectionStack;
  }

  /**
   * Despite the session wording in the method name, the value handed over and stored is the
   * AnalyticsTracker.
   */
  public static void injectSession(DeliveryAddressFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectUserDetailsCache(DeliveryAddressFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(DeliveryAddressFragment instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  public static void injectStoreCache(DeliveryAddressFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(DeliveryAddressFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectGeocoderWrapper(DeliveryAddressFragment instance,
      GeocoderWrapper geocoderWrapper) {
    instance.geocoderWrapper = geocoderWrapper;
  }

  /**
   * The parameter named navigator is a StoreOrderHelper, and it lands in the fragment's
   * storeOrderHelper field.
   */
  public static void injectNavigator(DeliveryAddressFragment instance, StoreOrderHelper navigator) {
    instance.storeOrderHelper = navigator;
  }

  public static void injectSetLocationUseCase(DeliveryAddressFragment instance,
      UCUserSetLocation setLocationUseCase) {
    instance.setLocationUseCase = setLocationUseCase;
  }

  public static void injectSetBasketAddressUseCase(DeliveryAddressFragment instance,
      UCBasketSetAddress setBasketAddressUseCase) {
    // The fragment's field is named setAddressUseCase, which is shorter than this setter's name;
    // the type, UCBasketSetAddress, is what identifies it.
    instance.setAddressUseCase = setBasketAddressUseCase;
  }

  public static void injectGetDeliveryAddressesUseCase(DeliveryAddressFragment instance,
      UCGetMemberDeliveryAddresses getDeliveryAddressesUseCase) {
    // The member delivery-address lookup use case and the cache set below are injected separately,
    // so the fragment receives both the fetcher and the cache it reads from.
    instance.getMemberDeliveryAddressesUseCase = getDeliveryAddressesUseCase;
  }

  public static void injectDeliveryAddressesCache(DeliveryAddressFragment instance,
      MemberDeliveryAddressesCache deliveryAddressesCache) {
    instance.memberDeliveryAddressesCache = deliveryAddressesCache;
  }

  public static void injectAppHelper(DeliveryAddressFragment instance, AppConfig appConfig) {
    // The method name mentions an app helper, but the value stored is the AppConfig instance.
    instance.appConfig = appConfig;
  }

  public static void injectPreferences(DeliveryAddressFragment instance,
      StyleSettings preferences) {
    // The StyleSettings instance, passed in as preferences, is kept in the styleSettings field.
    instance.styleSettings = preferences;
  }

  public static void injectApp(DeliveryAddressFragment instance, WhitelabelApp app) {
    // The application object itself is injected, which gives the fragment app-wide access without
    // needing to reach it through its context.
    instance.whitelabelApp = app;
  }
}
