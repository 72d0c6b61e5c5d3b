/*
 * Wires five collaborators into a StyledButton by plain field assignment, one static setter each.
 * Setter and field names differ: setActionListener fills config and setClickAction fills
 * styleValues. No argument is checked, so null is stored as passed and repeated calls keep only
 * the last value.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class StyledButtonInjector {
  public static void setAppStyle(StyledButton instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void setBrewdogStyle(StyledButton instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void setActionListener(StyledButton instance, AppConfig config) {
    instance.config = config;
  }

  public static void setClickAction(StyledButton instance, StyleSettings clickAction) {
    instance.styleValues = clickAction;
  }

  public static void setBusinessProfile(StyledButton instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
