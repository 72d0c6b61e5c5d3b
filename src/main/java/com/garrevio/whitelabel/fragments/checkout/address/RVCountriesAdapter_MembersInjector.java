/*
 * Lets the dependency component fill RVCountriesAdapter's package-private fields, through
 * injectMembers for all of them or the static setters for one each; the adapter's constructor
 * reads countryProvider right after injection.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.user.StoreCache;

public final class RVCountriesAdapter_MembersInjector implements MembersInjector<RVCountriesAdapter> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(RVCountriesAdapter instance) {
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  public static void injectCountryProvider(RVCountriesAdapter instance,
      CountryProvider countryProvider) {
    instance.countryProvider = countryProvider;
  }

  public static void injectStoreCache(RVCountriesAdapter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
