/*
 * Static setters that write straight into a TextViewStyled: StyleSettings into styleValues through
 * setClickAction, AppConfig into config through setActionListener, plus the two style objects.
 * Nothing is checked, so null is stored and the last call wins.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

public final class TextViewStyledInjector {
  public static void setClickAction(TextViewStyled instance, StyleSettings clickAction) {
    instance.styleValues = clickAction;
  }

  public static void setAppStyle(TextViewStyled instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void setBrewdogStyle(TextViewStyled instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void setActionListener(TextViewStyled instance, AppConfig config) {
    instance.config = config;
  }
}
