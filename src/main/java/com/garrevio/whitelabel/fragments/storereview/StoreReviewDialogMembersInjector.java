/*
 * Static setters that put each injected dependency into a package-visible field of
 * StoreReviewDialog. onCreateDialog runs the component injection before it reads session,
 * authState or picasso.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.squareup.picasso.Picasso;

public final class StoreReviewDialogMembersInjector {
  /**
   * The AppConfig ends up in authState, whose resolved host is prefixed to store image paths.
   */
  public static void injectAuthState(StoreReviewDialog paramStoreReviewDialog, AppConfig paramAppConfig)
  {
    paramStoreReviewDialog.authState = paramAppConfig;
  }
  
  public static void injectBusinessProfile(StoreReviewDialog paramStoreReviewDialog, BusinessProfile paramBusinessProfile)
  {
    paramStoreReviewDialog.businessProfile = paramBusinessProfile;
  }
  
  public static void injectPicasso(StoreReviewDialog paramStoreReviewDialog, Picasso paramPicasso)
  {
    paramStoreReviewDialog.picasso = paramPicasso;
  }
  
  public static void injectRecordPopupDisplay(StoreReviewDialog paramStoreReviewDialog, UCRecordPopupDisplay paramRecordPopupDisplay)
  {
    paramStoreReviewDialog.recordPopupDisplay = paramRecordPopupDisplay;
  }
  
  /**
   * Supplies the colour the dialog applies to its spinner and rating stars.
   */
  public static void injectSession(StoreReviewDialog paramStoreReviewDialog, StyleSettings paramStyleSettings)
  {
    paramStoreReviewDialog.session = paramStyleSettings;
  }
}
