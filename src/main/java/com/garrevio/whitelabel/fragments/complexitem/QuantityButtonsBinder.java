/*
 * Static setters that assign StyleSettings, a BusinessProfile and an AppConfig to the fields of a
 * QuantityButtonsStrategy from outside that class.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class QuantityButtonsBinder
{
   public static void setListener(QuantityButtonsStrategy instance, StyleSettings settings)
   {
      instance.settings = settings;
   }

   public static void setProfile(QuantityButtonsStrategy instance, BusinessProfile profile)
   {
      instance.businessProfile = profile;
   }

   public static void setStyleConfig(QuantityButtonsStrategy instance, AppConfig styleConfig)
   {
      instance.styleConfig = styleConfig;
   }
}
