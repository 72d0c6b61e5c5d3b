/*
 * Fills LoyaltyDrawingBuilder's two injected fields from the component held by
 * WhitelabelComponentHolder. injectMembers fetches the business profile and the store cache, then
 * passes each to its static setter, which writes the builder's package-visible field directly.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import dagger.MembersInjector;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class LoyaltyDrawingBuilderInjector implements MembersInjector<LoyaltyDrawingBuilder> {
  @Override
  public void injectMembers(LoyaltyDrawingBuilder instance) {
    setBusinessProfile(instance, WhitelabelComponentHolder.getInstance().businessProfile());
    setStoreCache(instance, WhitelabelComponentHolder.getInstance().storeCache());
  }

  public static void setBusinessProfile(LoyaltyDrawingBuilder instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void setStoreCache(LoyaltyDrawingBuilder instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
