/*
 * Gives a PastOrderLineViewHolder its BusinessProfile and StoreCache by writing each argument
 * straight into the matching field.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;


public final class PastOrderLineViewHolderInjector {
  public static void injectBusinessProfile(PastOrderLineViewHolder instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(PastOrderLineViewHolder instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
