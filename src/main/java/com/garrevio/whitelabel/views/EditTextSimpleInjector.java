/*
 * Assigns collaborators directly onto package-visible fields of an EditTextSimple, one static
 * setter per field, with no checks, so null is stored as given and a later call overwrites an
 * earlier one. The setter and field names differ: setActionListener fills appConfig and
 * setClickAction fills styleSettings.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class EditTextSimpleInjector {
  public static void setAppStyle(EditTextSimple instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void setBrewdogStyle(EditTextSimple instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void setActionListener(EditTextSimple instance, AppConfig config) {
    instance.appConfig = config;
  }

  public static void setClickAction(EditTextSimple instance, StyleSettings clickAction) {
    instance.styleSettings = clickAction;
  }

  public static void setBusinessProfile(EditTextSimple instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
