/*
 * Assigns the given AppStyle straight to a TintableImageView's appStyle field, unchecked.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

public final class TintableImageViewInjector {
  public static void setAppStyle(TintableImageView instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }
}
