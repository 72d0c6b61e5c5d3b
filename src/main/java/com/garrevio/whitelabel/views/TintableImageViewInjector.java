package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

/**
 * Its only setter writes appStyle, storing null as given.
 */
public final class TintableImageViewInjector implements dagger.MembersInjector<TintableImageView> {
  public static void setAppStyle(TintableImageView instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }
}
