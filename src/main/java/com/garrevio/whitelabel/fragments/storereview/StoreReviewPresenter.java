/*
 * Holds at most one pending store review and shows it as a dialog once app configuration, business
 * profile and app style are all ready. Each of the three streams, and setPendingReview, calls
 * tryShowReview, so whichever condition is met last triggers the dialog. The dialog's submit
 * listener routes back into submitReview, whose result runs the dialog's success or failure action
 * and then shows a result dialog. The subscriptions end when the activity is destroyed.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.util.AppUtils;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreReviewPresenter
{
  private final BaseActivity activity;
  SelectionStack configStore;
  AppConfig authState;
  BusinessProfile businessProfile;
  StyleSettings session;
  AppStyle appStyle;
  UCSubmitStoreReview submitStoreReview;
  /**
   * Handler() binds to the looper of the thread that builds the presenter, and the dialog is later
   * posted to that thread.
   */
  private final Handler mainHandler = new Handler();
  /**
   * Only one review is held; a new call to setPendingReview replaces one that has not been shown
   * yet.
   */
  private StoreReviewArgs pendingReview;
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  
  public StoreReviewPresenter(BaseActivity paramBaseActivity)
  {
    // Injection must come first, because the subscriptions below read authState, businessProfile
    // and appStyle.
    WhitelabelComponentHolder.getInstance().inject(this);
    activity = paramBaseActivity;
    subscriptions.add(authState.observeConfigured().subscribe(paramBoolean -> onUserStateChanged(paramBoolean)));
    subscriptions.add(businessProfile.businessProfileSubjectStateObservableOnMain().subscribe(paramBoolean -> onBusinessProfileChanged(paramBoolean)));
    subscriptions.add(appStyle.appStyleSubjectStateObservableOnMain().subscribe(paramBoolean -> onAppStyleChanged(paramBoolean)));
    // The streams outlive the activity, so they are released when it is destroyed.
    activity.getLifecycle().addObserver(new DefaultLifecycleObserver()
    {
      @Override
      public void onDestroy(@NonNull LifecycleOwner owner)
      {
        subscriptions.unsubscribe();
      }
    });
  }
  
  private void onAppStyleChanged(Boolean paramBoolean)
  {
    tryShowReview();
  }
  
  private void onBusinessProfileChanged(Boolean paramBoolean)
  {
    tryShowReview();
  }
  
  /**
   * Error path of the submit request: it restores the dialog's button through the failure action,
   * then shows the general error dialog.
   */
  private void onSubmitFailed(Action0 paramOnFailure)
  {
    if (paramOnFailure != null) {
      paramOnFailure.call();
    }
    activity.showResourceDialog(R.string.error_general_header, R.string.error_general_body, null);
  }
  
  /**
   * true runs the success action, which dismisses the review dialog, and shows the thank-you
   * message. false restores the button and shows the general error.
   */
  private void onSubmitResult(Action0 paramOnSuccess, Action0 paramOnFailure, Boolean paramBoolean)
  {
    if (paramBoolean.booleanValue())
    {
      if (paramOnSuccess != null) {
        paramOnSuccess.call();
      }
      activity.showResourceDialog(R.string.store_review_submitted_title, R.string.store_review_submitted_message, null);
      return;
    }
    if (paramOnFailure != null) {
      paramOnFailure.call();
    }
    activity.showResourceDialog(R.string.error_general_header, R.string.error_general_body, null);
  }
  
  private void onUserStateChanged(Boolean paramBoolean)
  {
    tryShowReview();
  }
  
  private void showReviewDialog(StoreReviewArgs paramStoreReviewArgs, String paramString1, String paramString2)
  {
    StoreReviewDialog.newInstance(paramStoreReviewArgs, paramString1, paramString2, new StoreReviewDialog.SubmitListener()
    {
      @Override
      public void onSubmit(StoreReviewArgs paramAnonymousStoreReviewArgs, int paramAnonymousInt, String paramAnonymousString, Action0 paramAnonymousOnSuccess, Action0 paramAnonymousOnFailure)
      {
        submitReview(paramAnonymousStoreReviewArgs, paramAnonymousInt, paramAnonymousString, paramAnonymousOnSuccess, paramAnonymousOnFailure);
      }
    }).show(activity.getSupportFragmentManager(), StoreReviewDialog.class.getSimpleName());
  }
  
  private void submitReview(StoreReviewArgs paramStoreReviewArgs, int paramInt, String paramString, final Action0 paramOnSuccess, final Action0 paramOnFailure)
  {
    UCSubmitStoreReview.Request localRequest = UCSubmitStoreReview.createRequest(paramStoreReviewArgs.getOrderId(), paramStoreReviewArgs.getHash(), paramInt, paramString);
    // The result lambda handles a true or false answer, while the third argument handles an error
    // raised by the request.
    submitStoreReview.requestAsync(localRequest).subscribe(paramBoolean -> onSubmitResult(paramOnSuccess, paramOnFailure, paramBoolean), true, () -> onSubmitFailed(paramOnFailure));
  }
  
  // Shows the pending review once configuration, business profile and app style are ready.
  private void tryShowReview()
  {
    if ((pendingReview != null) && (authState.isConfigured()) && (businessProfile.isInitialized()) && (appStyle.isInitialized())) {
      // The cutoff is 24 hours before now. Example: arguments parsed at 10:00 and checked at 10:05
      // the same day are newer than 10:05 the day before, so they are shown. If readiness arrives
      // more than a day after parsing, the review is dropped.
      if (pendingReview.isValidAt(AppUtils.now().minusHours(24)))
      {
        final String str1 = activity.getString(businessProfile.getStoreNamePerNameModel(false));
        final String str2 = session.imageStoreLogoPlaceholder.getImagePath();
        final StoreReviewArgs localStoreReviewArgs = pendingReview;
        // Posting defers the dialog until the current callback returns. Clearing pendingReview
        // right away means triggers that arrive before the post runs do not show it twice.
        mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            showReviewDialog(localStoreReviewArgs, str1, str2);
          }
        });
        pendingReview = null;
        return;
      }
      // A review older than the cutoff is discarded rather than kept for later.
      pendingReview = null;
    }
  }
  
  /**
   * If everything is already ready the dialog is posted immediately; otherwise it waits for the
   * next stream emission.
   */
  public void setPendingReview(StoreReviewArgs paramStoreReviewArgs)
  {
    pendingReview = paramStoreReviewArgs;
    tryShowReview();
  }
}
