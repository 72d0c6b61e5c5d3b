/*
 * Lets the dependency component fill CountryProvider's package-private fields, either all at once
 * through injectMembers or one field at a time through the static setters.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class CountryProvider_MembersInjector implements MembersInjector<CountryProvider> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(CountryProvider instance) {
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  /**
   * Assigns directly with no null check, so whatever the component supplies is stored as is.
   */
  public static void injectBusinessProfile(CountryProvider instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(CountryProvider instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
