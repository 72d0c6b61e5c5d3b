/*
 * Binds SelectPaymentCardFragment's four view fields from the inflated layout and routes clicks on
 * the other-card button to onUseOtherPaymentCard. unbind reverses this once, setting the fields to
 * null and removing the click listener so the fragment no longer holds the views.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class SelectPaymentCardFragment_ViewBinding implements Unbinder {
  private SelectPaymentCardFragment target;

  private View viewUseOtherPaymentCard;

  public SelectPaymentCardFragment_ViewBinding(final SelectPaymentCardFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.btnUseOtherPaymentCard, "field 'btnUseOtherPaymentCard' and method 'onUseOtherPaymentCard'");
    target.btnUseOtherPaymentCard = Utils.castView(view, R.id.btnUseOtherPaymentCard, "field 'btnUseOtherPaymentCard'", Button.class);
    viewUseOtherPaymentCard = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs
    // onUseOtherPaymentCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseOtherPaymentCard();
      }
    });
    target.rvPaymentCards = Utils.findRequiredViewAsType(source, R.id.rvPaymentCards, "field 'rvPaymentCards'", RecyclerView.class);
    target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectPaymentCardFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUseOtherPaymentCard = null;
    target.rvPaymentCards = null;
    target.tvListEmptyHint = null;
    target.srlRefresh = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous click handler.
    viewUseOtherPaymentCard.setOnClickListener(null);
    viewUseOtherPaymentCard = null;
  }
}
