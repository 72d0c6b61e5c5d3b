/*
 * Static setters that each write one dependency, a BusinessProfile or a StoreCache, into a
 * SteppedOptionsInstanceViewHolder field, in any order and without checks.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import dagger.MembersInjector;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class SteppedOptionsViewHolderInjector {
  public static void injectBusinessProfile(SteppedOptionsInstanceViewHolder instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(SteppedOptionsInstanceViewHolder instance,
      StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
