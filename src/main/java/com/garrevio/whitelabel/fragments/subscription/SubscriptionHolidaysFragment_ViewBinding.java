/*
 * Connects the four view fields of SubscriptionHolidaysFragment to views in its inflated layout.
 * The constructor looks each one up by id, and unbind clears them.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SubscriptionHolidaysFragment_ViewBinding implements Unbinder {
  private SubscriptionHolidaysFragment target;

  /**
   * Each lookup finds the view by id and casts it to the given class; a view that is missing from
   * the layout makes the constructor throw, and the quoted field name appears in the error.
   */
  public SubscriptionHolidaysFragment_ViewBinding(SubscriptionHolidaysFragment target,
      View source) {
    this.target = target;

    target.btnAddSubscriptionHoliday = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnAddSubscriptionHoliday, "field 'btnAddSubscriptionHoliday'", Button.class);
    target.rvSubscriptionHolidays = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvSubscriptionHolidays, "field 'rvSubscriptionHolidays'", RecyclerView.class);
    target.tvListEmptyHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
    target.srlRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionHolidaysFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above catch any later call.
    this.target = null;

    target.btnAddSubscriptionHoliday = null;
    target.rvSubscriptionHolidays = null;
    target.tvListEmptyHint = null;
    target.srlRefresh = null;
  }
}
