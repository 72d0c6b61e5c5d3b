package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

/**
 * Each setter assigns one field, with no check on null.
 */
public final class GrayToggleButtonInjector {
  /**
   * The StyleSettings ends up in styleSettings.
   */
  public static void setClickAction(GrayToggleButton instance, StyleSettings clickAction) {
    instance.styleSettings = clickAction;
  }

  public static void setAppStyle(GrayToggleButton instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void setBrewdogStyle(GrayToggleButton instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  /**
   * Only appConfig is set; no listener is attached.
   */
  public static void setActionListener(GrayToggleButton instance, AppConfig config) {
    instance.appConfig = config;
  }
}
