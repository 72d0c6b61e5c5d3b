/*
 * Its one setter assigns an AppStyle to a WebViewDialog's appStyle field.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

public final class StyledViewInjector {
  public static void setAppStyle(WebViewDialog instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }
}
