/*
 * Connects the label TextView of one holiday row holder to its view by id, and clears it again on
 * unbind.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import uk.co.hungrrr.bigmannysburgers.R;

public class SubscriptionHolidaysListAdapter$SubscriptionHolidayItemViewHolder_ViewBinding implements Unbinder {
  private SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target;

  public SubscriptionHolidaysListAdapter$SubscriptionHolidayItemViewHolder_ViewBinding(SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target,
      View source) {
    this.target = target;

    target.tvSubscriptionHolidayLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubscriptionHolidayLabel, "field 'tvSubscriptionHolidayLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscriptionHolidayLabel = null;
  }
}
