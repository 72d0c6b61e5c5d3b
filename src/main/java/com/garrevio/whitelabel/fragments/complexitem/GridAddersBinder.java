/*
 * Static setters that assign a BusinessProfile and a StoreCache to the fields of a
 * GridAddersHolder from outside that class.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class GridAddersBinder
{
    public static void setProfile(GridAddersHolder instance, BusinessProfile profile)
    {
        instance.businessProfile = profile;
    }

    public static void setStoreCache(GridAddersHolder instance, StoreCache storeCache)
    {
        instance.storeCache = storeCache;
    }
}
