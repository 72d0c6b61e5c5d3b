/*
 * Connects a SteppedOptionsFragment to its layout. It stores the root, the options list and the
 * update button in the fragment's fields, and wires the button's clicks to onUpdateOptions. The
 * button view is also kept in a field of its own, so unbind can remove the click listener as well
 * as clearing the fragment's fields.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SteppedOptionsFragment_ViewBinding implements Unbinder {
  private SteppedOptionsFragment target;

  private View updateOptionsView;

  public SteppedOptionsFragment_ViewBinding(final SteppedOptionsFragment target, View view) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredView(view, R.id.llRoot, "field 'layoutRoot'");
    target.rvOptions = Utils.findRequiredViewAsType(view, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
    // The view parameter is reused to hold the button, so the same object is first cast into the
    // field, then kept for unbind, then given the listener.
    view = Utils.findRequiredView(view, R.id.btnUpdateOptions, "field 'btnUpdateOptions' and method 'onUpdateOptions'");
    target.btnUpdateOptions = Utils.castView(view, R.id.btnUpdateOptions, "field 'btnUpdateOptions'", Button.class);
    updateOptionsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from running
    // the navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SteppedOptionsFragment _target = target;
        
          _target.onUpdateOptions();

      }
    });
  }

  @Override
  public void unbind() {
    SteppedOptionsFragment target = this.target;
    // Throws on a second unbind; after the first call, target and updateOptionsView are both null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.rvOptions = null;
    target.btnUpdateOptions = null;

    updateOptionsView.setOnClickListener(null);
    updateOptionsView = null;
  }
}
