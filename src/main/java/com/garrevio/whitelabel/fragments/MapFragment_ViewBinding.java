/*
 * Wires MapFragment's four view fields to the layout and attaches click handlers: the phone button
 * calls onPhoneNumberPressed and the directions view calls onGetDirections. The directions view
 * has no field in the fragment, so its View is held only here for unbind to detach. unbind can run
 * once; a second call throws IllegalStateException.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View cbTelephoneView;

  private View tvGetDirectionsView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.ivMarker = Utils.findRequiredViewAsType(source, R.id.ivMarker, "field 'ivMarker'", ImageView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbTelephone, "field 'cbTelephone' and method 'onPhoneNumberPressed'");
    target.cbTelephone = Utils.castView(view, R.id.cbTelephone, "field 'cbTelephone'", Button.class);
    // Held here because unbind clears target.cbTelephone before it removes the listener.
    cbTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhoneNumberPressed();
      }
    });
    target.ivTelephoneIcon = Utils.findRequiredViewAsType(source, R.id.ivTelephoneIcon, "field 'ivTelephoneIcon'", ImageView.class);
    // Looked up only for its click handler; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvGetDirections, "method 'onGetDirections'");
    tvGetDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetDirections();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at once instead of touching cleared
    // fields.
    this.target = null;

    target.ivMarker = null;
    target.tvStoreAddress = null;
    target.cbTelephone = null;
    target.ivTelephoneIcon = null;

    cbTelephoneView.setOnClickListener(null);
    cbTelephoneView = null;
    tvGetDirectionsView.setOnClickListener(null);
    tvGetDirectionsView = null;
  }
}
