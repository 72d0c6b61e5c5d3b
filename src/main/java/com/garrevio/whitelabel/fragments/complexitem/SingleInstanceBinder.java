/*
 * Static setters that assign a BusinessProfile and a StoreCache to the fields of a
 * SingleInstanceViewHolder from outside that class.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class SingleInstanceBinder
{
   public static void setProfile(SingleInstanceViewHolder instance, BusinessProfile profile)
   {
      instance.businessProfile = profile;
   }

   public static void setStoreCache(SingleInstanceViewHolder instance, StoreCache storeCache)
   {
      instance.storeCache = storeCache;
   }
}
