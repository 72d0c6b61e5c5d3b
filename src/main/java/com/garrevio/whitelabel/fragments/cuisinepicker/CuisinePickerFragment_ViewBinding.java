/*
 * Binds the picker's toolbar, list and Done views to its fields, wires Done and Clear to
 * onDoneClicked and onClearClicked through debouncing click listeners, and reads the status bar
 * height in pixels into the fragment. The constructor must run before the fragment touches those
 * fields; unbind clears the fields and listeners and may run only once.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.payments.R;

public class CuisinePickerFragment_ViewBinding implements Unbinder {
  private CuisinePickerFragment target;

  private View doneView;

  private View clearView;

  @UiThread
  public CuisinePickerFragment_ViewBinding(final CuisinePickerFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCuisines = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.rvCuisines,
        "field 'rvCuisines'", RecyclerView.class);
    view = Utils.findRequiredView(source, uk.co.hungrrr.bigmannysburgers.R.id.tvDone,
        "field 'tvDone' and method 'onDoneClicked'");
    target.tvDone = Utils.castView(view, uk.co.hungrrr.bigmannysburgers.R.id.tvDone, "field 'tvDone'",
        TextView.class);
    doneView = view;
    // The debouncing listener ignores repeat clicks until the first has been handled, so a double
    // tap on Done does not save and close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, uk.co.hungrrr.bigmannysburgers.R.id.tvClear, "method 'onClearClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    target.statusBarHeight = source.getContext().getResources()
        .getDimensionPixelSize(uk.co.hungrrr.bigmannysburgers.R.dimen.status_bar_height);
  }

  @Override
  public void unbind() {
    CuisinePickerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCuisines = null;
    target.tvDone = null;

    doneView.setOnClickListener(null);
    doneView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
