/*
 * Static setters that each write one injected dependency into a CuisinePickerFragment field; they
 * are independent of each other and of call order, and the fragment runs the injection in its
 * onViewCreated before using the fields.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import dagger.MembersInjector;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

/**
 * No state and no checks: a null argument is stored as null.
 */
public final class CuisinePickerFragmentInjector {
  public static void injectBusinessProfile(CuisinePickerFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(CuisinePickerFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectThemeProvider(CuisinePickerFragment instance,
      StyleSettings themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectAvailabilityChecker(CuisinePickerFragment instance,
      StoreOrderHelper availabilityChecker) {
    instance.availabilityChecker = availabilityChecker;
  }
}
