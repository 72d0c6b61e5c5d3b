/*
 * Static setters that assign a style object and an AppConfig straight onto a CustomToggleButton's
 * fields; setActionListener stores the config in appConfig.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

public final class CustomToggleButtonInjector {
  public static void setBrewdogStyle(CustomToggleButton instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void setActionListener(CustomToggleButton instance, AppConfig config) {
    instance.appConfig = config;
  }
}
