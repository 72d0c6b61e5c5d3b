/*
 * Static setters that place a BusinessProfile, a StoreCache and StyleSettings into a
 * GridCheckboxHolder's fields from outside that class.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class GridCheckboxBinder
{
    public static void setProfile(GridCheckboxHolder instance, BusinessProfile profile)
    {
        instance.businessProfile = profile;
    }

    public static void setStoreCache(GridCheckboxHolder instance, StoreCache storeCache)
    {
        instance.storeCache = storeCache;
    }

    public static void setListener(GridCheckboxHolder instance, StyleSettings settings)
    {
        // Stores the given StyleSettings in the holder's settings field.
        instance.settings = settings;
    }
}
