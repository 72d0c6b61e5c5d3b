/*
 * Two static setters that place a Picasso loader and the business profile into fields of a
 * StoreHolderForTable row holder.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.squareup.picasso.Picasso;

public final class StoreHolderForTableInjector {
  public static void injectPicasso(StoreAdapterForTable.StoreHolderForTable instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBusinessProfile(StoreAdapterForTable.StoreHolderForTable instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
