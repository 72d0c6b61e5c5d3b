/*
 * Four static setters assign style objects, an AppConfig and StyleSettings onto a StyledCheckBox;
 * setActionListener writes config and setClickAction writes styleValues. Each is a single
 * assignment, so the last call wins and null is kept unchanged.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

public final class StyledCheckBoxInjector {
  public static void setAppStyle(StyledCheckBox instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void setBrewdogStyle(StyledCheckBox instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void setActionListener(StyledCheckBox instance, AppConfig config) {
    instance.config = config;
  }

  public static void setClickAction(StyledCheckBox instance, StyleSettings clickAction) {
    instance.styleValues = clickAction;
  }
}
