/*
 * Dialog that lets a user rate a store and optionally leave a comment. It receives the review
 * arguments and a submit listener through newInstance, and builds its view in onCreateDialog.
 * After the views are bound and dependencies injected, rating and text changes run
 * updateSubmitState to switch the hint and enable the submit button. On submit it hands the rating
 * and comment to the listener and waits for a success action, which dismisses it, or a failure
 * action, which shows the button again.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import rx.functions.Action0;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreReviewDialog
  extends DialogFragment
{
  @BindView(R.id.btnSubmit)
  Button btnSubmit;
  BusinessProfile businessProfile;
  AppConfig authState;
  @BindView(R.id.etStoreReviewDescription)
  EditTextSimple etStoreReviewDescription;
  @BindView(R.id.ivStoreLogo)
  ImageView ivStoreLogo;
  @BindView(R.id.pbIndeterminate)
  ProgressBar progressBar;
  @BindView(R.id.llProgressBarContainer)
  View progressBarContainer;
  UCRecordPopupDisplay recordPopupDisplay;
  @BindView(R.id.rbStoreRating)
  RatingBar rbStoreRating;
  /**
   * Set only through newInstance and not saved in a Bundle. setRetainInstance in onCreate keeps
   * this instance, and so these fields, across configuration changes.
   */
  private SubmitListener submitListener;
  StyleSettings session;
  private String storeName;
  private StoreReviewArgs reviewArgs;
  Picasso picasso;
  private String fallbackLogoUrl;
  @BindView(R.id.tvHeader)
  TextView tvHeader;
  @BindView(R.id.tvStoreAddress)
  TextView tvStoreAddress;
  @BindView(R.id.tvStoreName)
  TextView tvStoreName;
  
  public StoreReviewDialog() {}
  
  /**
   * The first string is the store name used in the header and the comment hint. The second is the
   * logo URL used when the arguments carry no store image.
   */
  public static StoreReviewDialog newInstance(StoreReviewArgs paramStoreReviewArgs, String paramString1, String paramString2, SubmitListener paramSubmitListener)
  {
    StoreReviewDialog localStoreReviewDialog = new StoreReviewDialog();
    localStoreReviewDialog.reviewArgs = paramStoreReviewArgs;
    localStoreReviewDialog.storeName = paramString1;
    localStoreReviewDialog.fallbackLogoUrl = paramString2;
    localStoreReviewDialog.submitListener = paramSubmitListener;
    return localStoreReviewDialog;
  }
  
  // At least 10 characters once all whitespace is removed.
  private boolean isCommentLongEnough()
  {
    String str = etStoreReviewDescription.getText().toString();
    // Example: "  good  food " becomes "goodfood", 8 characters, which is too short. A comment
    // needs 10 non-whitespace characters.
    return str.replaceAll("\\s", "").length() >= 10;
  }
  
  /**
   * The rating values passed in are ignored; updateSubmitState reads the bar's current rating
   * itself.
   */
  private void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    updateSubmitState();
  }
  
  private void resetSubmitting()
  {
    setSubmitting(false);
  }
  
  /**
   * The button stays visible when disabled; only its opacity drops to half and clicks stop.
   */
  private void setSubmitEnabled(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      btnSubmit.setAlpha(1.0F);
      btnSubmit.setClickable(true);
      return;
    }
    btnSubmit.setAlpha(0.5F);
    btnSubmit.setClickable(false);
  }
  
  /**
   * INVISIBLE rather than GONE keeps the button's layout space, so the spinner swaps in without
   * the dialog resizing.
   */
  private void setSubmitting(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      btnSubmit.setVisibility(View.INVISIBLE);
      progressBarContainer.setVisibility(View.VISIBLE);
      return;
    }
    btnSubmit.setVisibility(View.VISIBLE);
    progressBarContainer.setVisibility(View.INVISIBLE);
  }
  
  /**
   * true selects the neutral hint and false the negative one. Both are formatted with storeName.
   */
  private void updateCommentPlaceholder(boolean paramBoolean)
  {
    int i;
    if (paramBoolean) {
      i = R.string.store_review_comments_placeholder_neutral;
    } else {
      i = R.string.store_review_comments_placeholder_negative;
    }
    etStoreReviewDescription.setHintText(getString(i, new Object[] { storeName }), true);
  }
  
  // A rating of four or more can be submitted without a comment.
  private void updateSubmitState()
  {
    float f = rbStoreRating.getRating();
    // Example: a rating of 3.5 gives false, so the negative hint shows and submit needs a long
    // enough comment. A rating of 4.0 enables submit at once.
    boolean bool = f >= 4.0F;
    updateCommentPlaceholder(bool);
    setSubmitEnabled(bool || isCommentLongEnough());
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    androidx.appcompat.app.AlertDialog.Builder localBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
    View localView = getActivity().getLayoutInflater().inflate(R.layout.store_review_dialog, null);
    // Views must be bound and dependencies injected before the lines below read progressBar and
    // session.
    ButterKnife.bind(this, localView);
    WhitelabelComponentHolder.getInstance().inject(this);
    int i = session.colorBaseLighter.getColor();
    progressBar.getIndeterminateDrawable().setColorFilter(i, PorterDuff.Mode.SRC_IN);
    tvHeader.setText(getString(R.string.store_review_dialog_header, new Object[] { storeName }));
    String str1 = reviewArgs.getStoreImage();
    final String str2;
    if ((str1 != null) && (!str1.isEmpty())) {
      // The host and the image path are joined as is, with no separator added between them.
      str2 = authState.getResolvedHost() + str1;
    } else {
      str2 = fallbackLogoUrl;
    }
    if (str2 != null)
    {
      ivStoreLogo.setVisibility(View.VISIBLE);
      // The image load waits for the first layout pass. The listener removes itself first so the
      // load starts only once.
      ivStoreLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
      {
        @Override
        public void onGlobalLayout()
        {
          ivStoreLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          picasso.load(str2).into(ivStoreLogo);
        }
      });
    }
    else
    {
      ivStoreLogo.setVisibility(View.GONE);
    }
    tvStoreName.setText(reviewArgs.getStoreName());
    tvStoreAddress.setText(reviewArgs.getStoreAddress());
    // The cast needs a LayerDrawable. Layers 1 and 2 take the theme colour and layer 0 takes the
    // gray background colour.
    LayerDrawable localLayerDrawable = (LayerDrawable)rbStoreRating.getProgressDrawable();
    localLayerDrawable.getDrawable(2).setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
    localLayerDrawable.getDrawable(1).setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
    localLayerDrawable.getDrawable(0).setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.grayBackground), PorterDuff.Mode.SRC_ATOP);
    rbStoreRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
    {
      @Override
      public void onRatingChanged(RatingBar paramAnonymousRatingBar, float paramAnonymousFloat, boolean paramAnonymousBoolean)
      {
        StoreReviewDialog.this.onRatingChanged(paramAnonymousRatingBar, paramAnonymousFloat, paramAnonymousBoolean);
      }
    });
    etStoreReviewDescription.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        StoreReviewDialog.this.updateSubmitState();
      }
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    // Setting the listeners does not fire them, so the initial state is set here: neutral hint,
    // submit disabled, spinner hidden.
    updateCommentPlaceholder(true);
    setSubmitEnabled(false);
    setSubmitting(false);
    localBuilder.setView(localView);
    return localBuilder.create();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setRetainInstance(true);
  }
  
  /**
   * The rating is truncated to an int, so 3.5 is sent as 3. With no listener the dialog just
   * closes.
   */
  @OnClick
  void onSubmit()
  {
    if (submitListener != null)
    {
      setSubmitting(true);
      StoreReviewArgs localStoreReviewArgs = reviewArgs;
      int i = (int)rbStoreRating.getRating();
      String str = etStoreReviewDescription.getText().toString();
      Action0 onSuccess = new Action0()
      {
        @Override
        public void call()
        {
          dismiss();
        }
      };
      submitListener.onSubmit(localStoreReviewArgs, i, str, onSuccess, new Action0()
      {
        @Override
        public void call()
        {
          resetSubmitting();
        }
      });
      return;
    }
    dismiss();
  }
  
  public static abstract interface ReviewCallback
  {
    public abstract void onStoreReview(StoreReviewArgs paramStoreReviewArgs);
  }
  
  public static abstract interface SubmitListener
  {
    /**
     * The implementer must eventually call one of the two actions; otherwise the spinner stays and
     * the submit button stays hidden.
     */
    public abstract void onSubmit(StoreReviewArgs paramStoreReviewArgs, int paramInt, String paramString, Action0 paramOnSuccess, Action0 paramOnFailure);
  }
}
