/*
 * Binds the dialog's headline and three buttons from the inflated body view and routes each button
 * to its handler: delivery agent to chooseDeliveryAgent, collection to chooseCollection, cancel to
 * cancelDialog. Each button's View is also held in its own field so unbind can remove the listener
 * after the dialog's fields are cleared. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class OrderMethodPickerDialog_ViewBinding implements Unbinder {
  private OrderMethodPickerDialog target;

  private View btnOrderMethodDeliveryAgentView;

  private View btnOrderMethodCollectionView;

  private View btnCancelView;

  public OrderMethodPickerDialog_ViewBinding(final OrderMethodPickerDialog target, View source) {
    this.target = target;

    View view;
    target.tvOrderMethodHeadline = Utils.findRequiredViewAsType(source, R.id.tvOrderMethodHeadline, "field 'tvOrderMethodHeadline'", TextView.class);
    // A missing id, or a view that is not a Button, fails here with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.btnOrderMethodDeliveryAgent, "field 'btnOrderMethodDeliveryAgent' and method 'chooseDeliveryAgent'");
    target.btnOrderMethodDeliveryAgent = Utils.castView(view, R.id.btnOrderMethodDeliveryAgent, "field 'btnOrderMethodDeliveryAgent'", Button.class);
    btnOrderMethodDeliveryAgentView = view;
    // Debouncing drops rapid repeat taps, so one double tap does not call the listener and dismiss
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseDeliveryAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderMethodCollection, "field 'btnOrderMethodCollection' and method 'chooseCollection'");
    target.btnOrderMethodCollection = Utils.castView(view, R.id.btnOrderMethodCollection, "field 'btnOrderMethodCollection'", Button.class);
    btnOrderMethodCollectionView = view;
    // The collection button gets its listener even when the dialog hides it; a GONE view receives
    // no taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelDialog'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelDialog();
      }
    });
  }

  @Override
  public void unbind() {
    OrderMethodPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an exception.
    this.target = null;

    target.tvOrderMethodHeadline = null;
    target.btnOrderMethodDeliveryAgent = null;
    target.btnOrderMethodCollection = null;
    target.btnCancel = null;

    // Removing the listeners means the views no longer refer back to the dialog through these
    // anonymous classes.
    btnOrderMethodDeliveryAgentView.setOnClickListener(null);
    btnOrderMethodDeliveryAgentView = null;
    btnOrderMethodCollectionView.setOnClickListener(null);
    btnOrderMethodCollectionView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
