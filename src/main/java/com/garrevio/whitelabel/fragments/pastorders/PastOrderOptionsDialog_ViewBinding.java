/*
 * Connects the dialog's two buttons to its fields and to its two click methods. It keeps each
 * button view so that unbind can remove the click listener later. Unbinding is allowed once, and a
 * second call throws.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class PastOrderOptionsDialog_ViewBinding implements Unbinder {
  private PastOrderOptionsDialog target;

  private View driverLocationButtonView;

  private View viewOrderButtonView;

  public PastOrderOptionsDialog_ViewBinding(PastOrderOptionsDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with a message that names both the field and the click method if
    // the id is missing. The cast then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btnViewDriverLocation, "field 'btnViewDriverLocation' and method 'onViewDriverLocation'");
    target.btnViewDriverLocation = Utils.castView(view, R.id.btnViewDriverLocation, "field 'btnViewDriverLocation'", Button.class);
    driverLocationButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDriverLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewOrder, "field 'btnViewOrder' and method 'onViewOrder'");
    target.btnViewOrder = Utils.castView(view, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
    viewOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PastOrderOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call fail at the null check.
    this.target = null;

    target.btnViewDriverLocation = null;
    target.btnViewOrder = null;

    // Removing the click listeners stops later taps from reaching a dialog whose bindings were
    // cleared.
    driverLocationButtonView.setOnClickListener(null);
    driverLocationButtonView = null;
    viewOrderButtonView.setOnClickListener(null);
    viewOrderButtonView = null;
  }
}
