/*
 * Static helpers that assign an already-built StyleSettings, AppStyle, BrewdogStyle or AppConfig
 * to the matching field of an AutofitTextViewStyled instance. Each helper only stores the
 * reference it is given, so the caller controls call order and null handling.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

public final class AutofitTextViewStyledMembersInjector {
  public static void injectStyleValues(AutofitTextViewStyled instance, StyleSettings styleValues) {
    instance.styleValues = styleValues;
  }

  public static void injectAppStyle(AutofitTextViewStyled instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectBrewdogStyle(AutofitTextViewStyled instance, BrewdogStyle brewdogStyle) {
    instance.brewdogStyle = brewdogStyle;
  }

  public static void injectConfig(AutofitTextViewStyled instance, AppConfig config) {
    instance.config = config;
  }
}
