/*
 * Connects a LoyaltyCirclesFragment to the views of its layout. The constructor looks up each
 * required view by id into its field and wires the two redeem buttons to their click methods.
 * unbind clears the fields and both listeners, and it can run only once per binding.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.LoyaltyCirclesLayout;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public class LoyaltyCirclesFragment_ViewBinding implements Unbinder {
  private LoyaltyCirclesFragment target;

  private View redeem5PointsView;

  private View redeem10PointsView;

  public LoyaltyCirclesFragment_ViewBinding(final LoyaltyCirclesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view has another type.
    target.tvLoyaltyPointsHeader = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsHeader, "field 'tvLoyaltyPointsHeader'", TextView.class);
    target.tvLoyaltyPointsDescription = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsDescription, "field 'tvLoyaltyPointsDescription'", TextView.class);
    target.loyaltyCirclesLayout = Utils.findRequiredViewAsType(source, R.id.loyaltyCirclesLayout, "field 'loyaltyCirclesLayout'", LoyaltyCirclesLayout.class);
    target.llSumUpInfo = Utils.findRequiredViewAsType(source, R.id.llSumUpInfo, "field 'llSumUpInfo'", LinearLayout.class);
    // Fetched once as a View so the same reference is cast into the field and kept for detaching
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnRedeem5Points, "field 'btnRedeem5Points' and method 'onButtonRedeem5Points'");
    target.btnRedeem5Points = Utils.castView(view, R.id.btnRedeem5Points, "field 'btnRedeem5Points'", StyledButton.class);
    redeem5PointsView = view;
    // The debouncing listener filters out repeated taps that arrive together before calling
    // onButtonRedeem5Points.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRedeem5Points();
      }
    });
    // Same pattern for the 10-point button, with its own stored reference.
    view = Utils.findRequiredView(source, R.id.btnRedeem10Points, "field 'btnRedeem10Points' and method 'onButtonRedeem10Points'");
    target.btnRedeem10Points = Utils.castView(view, R.id.btnRedeem10Points, "field 'btnRedeem10Points'", StyledButton.class);
    redeem10PointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRedeem10Points();
      }
    });
    target.tvSumUpInfo = Utils.findRequiredViewAsType(source, R.id.tvSumUpInfo, "field 'tvSumUpInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyCirclesFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoyaltyPointsHeader = null;
    target.tvLoyaltyPointsDescription = null;
    target.loyaltyCirclesLayout = null;
    target.btnRedeem5Points = null;
    target.btnRedeem10Points = null;
    target.llSumUpInfo = null;
    target.tvSumUpInfo = null;

    // Removing both listeners drops their anonymous classes' references to the fragment.
    redeem5PointsView.setOnClickListener(null);
    redeem5PointsView = null;
    redeem10PointsView.setOnClickListener(null);
    redeem10PointsView = null;
  }
}
