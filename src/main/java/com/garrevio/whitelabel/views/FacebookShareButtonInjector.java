/*
 * Static setters that place a BusinessProfile, a Facebook SDK FacebookCallback and a
 * UCFacebookShare use case onto a FacebookShareButton's fields; each is a plain assignment with no
 * check, so nothing is validated here.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class FacebookShareButtonInjector {
  public static void setBusinessProfile(FacebookShareButton instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void setFacebookCallback(FacebookShareButton instance, com.facebook.FacebookCallback facebookCallback) {
    instance.facebookCallback = facebookCallback;
  }

  public static void setShareUseCase(FacebookShareButton instance, UCFacebookShare shareUseCase) {
    instance.shareUseCase = shareUseCase;
  }
}
