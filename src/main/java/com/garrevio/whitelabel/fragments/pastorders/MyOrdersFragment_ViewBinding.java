/*
 * Binds MyOrdersFragment's three view fields from a root view and clears them on unbind. The
 * constructor looks up each id as its required type and fails if a view is missing or has the
 * wrong type.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  @UiThread
  public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
    this.target = target;

    target.rvPastOrders = Utils.findRequiredViewAsType(source, R.id.rvPastOrders, "field 'rvPastOrders'", RecyclerView.class);
    target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind sees null at the
    // check below and returns early.
    this.target = null;
    if (target == null) {
      return;
    }

    target.rvPastOrders = null;
    target.tvListEmptyHint = null;
    target.srlRefresh = null;
  }

}
