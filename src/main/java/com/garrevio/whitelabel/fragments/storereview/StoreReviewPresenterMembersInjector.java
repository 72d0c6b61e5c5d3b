/*
 * Static setters that fill the presenter's package-visible dependency fields, one per method, with
 * no checks. The presenter's constructor calls the component injection before it subscribes, so
 * these have run by the time authState, businessProfile and appStyle are read.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class StoreReviewPresenterMembersInjector {
  public static void injectAppStyle(StoreReviewPresenter paramStoreReviewPresenter, AppStyle paramAppStyle)
  {
    paramStoreReviewPresenter.appStyle = paramAppStyle;
  }
  
  /**
   * authState decides readiness, both through isConfigured and through the configured stream that
   * retriggers the review check.
   */
  public static void injectAuthState(StoreReviewPresenter paramStoreReviewPresenter, AppConfig paramAppConfig)
  {
    paramStoreReviewPresenter.authState = paramAppConfig;
  }
  
  public static void injectBusinessProfile(StoreReviewPresenter paramStoreReviewPresenter, BusinessProfile paramBusinessProfile)
  {
    paramStoreReviewPresenter.businessProfile = paramBusinessProfile;
  }
  
  public static void injectConfigStore(StoreReviewPresenter paramStoreReviewPresenter, SelectionStack paramSelectionStack)
  {
    paramStoreReviewPresenter.configStore = paramSelectionStack;
  }
  
  public static void injectSession(StoreReviewPresenter paramStoreReviewPresenter, StyleSettings paramStyleSettings)
  {
    paramStoreReviewPresenter.session = paramStyleSettings;
  }
  
  /**
   * The use case that sends the order id, hash, rating and comment when the dialog submits.
   */
  public static void injectSubmitStoreReview(StoreReviewPresenter paramStoreReviewPresenter, UCSubmitStoreReview paramSubmitStoreReview)
  {
    paramStoreReviewPresenter.submitStoreReview = paramSubmitStoreReview;
  }
}
