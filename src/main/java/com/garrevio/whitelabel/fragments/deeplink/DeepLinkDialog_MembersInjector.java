/*
 * Static setters through which the dependency graph fills each injectable field of a
 * DeepLinkDialog, one service per method, writing package-private fields directly with no checks.
 * The dialog triggers them from onCreateDialog before it reads appSession, picasso or
 * recordPopupDisplay.
 */
package com.garrevio.whitelabel.fragments.deeplink;


import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.squareup.picasso.Picasso;

public final class DeepLinkDialog_MembersInjector {
  public static void injectBusinessProfile(DeepLinkDialog instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectPicasso(DeepLinkDialog instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAnalytics(DeepLinkDialog instance, StyleSettings analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppSession(DeepLinkDialog instance, AppConfig appSession) {
    instance.appSession = appSession;
  }

  public static void injectRecordPopupDisplay(DeepLinkDialog instance,
      UCRecordPopupDisplay recordPopupDisplay) {
    instance.recordPopupDisplay = recordPopupDisplay;
  }
}
