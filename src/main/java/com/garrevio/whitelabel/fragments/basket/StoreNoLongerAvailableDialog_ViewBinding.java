/*
 * Connects StoreNoLongerAvailableDialog to its inflated layout: two text views become fields, and
 * the two buttons get click listeners that call the dialog's handlers. The button views are kept
 * so unbind can remove those listeners.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreNoLongerAvailableDialog_ViewBinding implements Unbinder {
  private StoreNoLongerAvailableDialog target;

  private View viewNewSearch;

  private View viewUseCollection;

  public StoreNoLongerAvailableDialog_ViewBinding(StoreNoLongerAvailableDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNewSearch, "method 'onNewSearchClicked'");
    viewNewSearch = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUseCollection, "method 'onUseCollectionClicked'");
    viewUseCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseCollectionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreNoLongerAvailableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;

    // Detaching the click listeners stops later taps from reaching the dialog once its fields are
    // cleared.
    viewNewSearch.setOnClickListener(null);
    viewNewSearch = null;
    viewUseCollection.setOnClickListener(null);
    viewUseCollection = null;
  }
}
