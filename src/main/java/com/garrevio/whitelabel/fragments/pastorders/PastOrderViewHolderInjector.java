/*
 * Writes a BusinessProfile and a StoreCache straight into a PastOrderViewHolder's fields.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;


public final class PastOrderViewHolderInjector {
  public static void injectBusinessProfile(PastOrderViewHolder instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(PastOrderViewHolder instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
