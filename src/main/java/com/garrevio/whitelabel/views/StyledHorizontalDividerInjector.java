/*
 * Assigns the given AppStyle directly to a StyledHorizontalDivider's appStyle field, null
 * included.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

public final class StyledHorizontalDividerInjector {
  public static void setAppStyle(StyledHorizontalDivider instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }
}
