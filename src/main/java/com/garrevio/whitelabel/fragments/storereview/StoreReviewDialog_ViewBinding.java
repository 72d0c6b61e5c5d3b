/*
 * Binds the review dialog's views to its fields and wires the submit button's click to onSubmit.
 * The constructor runs when the dialog calls ButterKnife.bind in onCreateDialog, and the lookups
 * fail if a required view is missing from the layout. unbind reverses the work: it clears the
 * fields, drops the click listener and refuses a second call.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreReviewDialog_ViewBinding
  implements Unbinder
{
  private StoreReviewDialog target;
  private View btnSubmitView;
  
  public StoreReviewDialog_ViewBinding(final StoreReviewDialog paramStoreReviewDialog, View paramView)
  {
    target = paramStoreReviewDialog;
    paramStoreReviewDialog.tvHeader = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    paramStoreReviewDialog.ivStoreLogo = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    paramStoreReviewDialog.tvStoreName = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    paramStoreReviewDialog.tvStoreAddress = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    paramStoreReviewDialog.rbStoreRating = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.rbStoreRating, "field 'rbStoreRating'", RatingBar.class);
    paramStoreReviewDialog.etStoreReviewDescription = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.etStoreReviewDescription, "field 'etStoreReviewDescription'", EditTextSimple.class);
    // The button is fetched as a plain View first. The same reference is then cast for the field
    // and kept, so unbind can later remove its listener.
    View localView = butterknife.internal.Utils.findRequiredView(paramView, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    paramStoreReviewDialog.btnSubmit = butterknife.internal.Utils.castView(localView, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = localView;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, which keeps a double tap from submitting twice.
    btnSubmitView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramStoreReviewDialog.onSubmit();
      }
    });
    paramStoreReviewDialog.progressBarContainer = butterknife.internal.Utils.findRequiredView(paramView, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    paramStoreReviewDialog.progressBar = butterknife.internal.Utils.findRequiredViewAsType(paramView, R.id.pbIndeterminate, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StoreReviewDialog target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.rbStoreRating = null;
    target.etStoreReviewDescription = null;
    target.btnSubmit = null;
    target.progressBarContainer = null;
    target.progressBar = null;

    // Removing the listener stops the button from holding a reference back to the dialog.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
