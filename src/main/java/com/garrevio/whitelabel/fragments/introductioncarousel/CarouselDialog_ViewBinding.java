/*
 * Connects a CarouselDialog to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching field and wires the close view's click to
 * cancelDialog. unbind reverses this once, clearing the fields and the click listener.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class CarouselDialog_ViewBinding implements Unbinder {
  private CarouselDialog target;

  private View closeView;

  /**
   * Each lookup fails with an error naming the field if the id is absent from source or the view
   * has another type; the description strings only feed those messages.
   */
  public CarouselDialog_ViewBinding(final CarouselDialog target, View source) {
    this.target = target;

    View view;
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvCarouselDialogIntroduction, "field 'tvIntroduction'", TextViewStyled.class);
    // Looked up once as a plain View so the same reference can be cast into tvClose and kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.tvCarouselDialogClose, "field 'tvClose' and method 'cancelDialog'");
    target.tvClose = Utils.castView(view, R.id.tvCarouselDialogClose, "field 'tvClose'", TextViewStyled.class);
    closeView = view;
    // The debouncing listener filters out repeated taps that arrive together, so a burst of taps
    // calls cancelDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
    target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'progressBar'", ProgressBar.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.imagesSlider, "field 'sliderLayout'", SliderLayout.class);
    target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.sliderIndicator, "field 'sliderIndicator'", PagerIndicator.class);
    target.llRoot = Utils.findRequiredViewAsType(source, com.stripe.android.payments.R.id.root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarouselDialog target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduction = null;
    target.tvClose = null;
    target.progressBarContainer = null;
    target.progressBar = null;
    target.sliderLayout = null;
    target.sliderIndicator = null;
    target.llRoot = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
