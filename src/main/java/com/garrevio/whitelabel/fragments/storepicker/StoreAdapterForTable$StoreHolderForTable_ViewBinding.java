/*
 * Fills the three TextView fields of a table-store row holder from its row view, and clears them
 * again on unbind. The constructor does the binding and keeps the holder so that unbind can find
 * it.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoreAdapterForTable$StoreHolderForTable_ViewBinding implements Unbinder {
  private StoreAdapterForTable.StoreHolderForTable target;

  public StoreAdapterForTable$StoreHolderForTable_ViewBinding(
      StoreAdapterForTable.StoreHolderForTable target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that ID or the view is not a TextView,
    // so the layout must contain all three.
    target.tvStoreTableName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStoreTableName, "field 'tvStoreTableName'", TextView.class);
    target.tvStoreTableAddressLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStoreTableAddressLine, "field 'tvStoreTableAddressLine'", TextView.class);
    target.tvStoreTableDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStoreTableDistance, "field 'tvStoreTableDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreAdapterForTable.StoreHolderForTable target = this.target;
    // Because target is cleared first, a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreTableName = null;
    target.tvStoreTableAddressLine = null;
    target.tvStoreTableDistance = null;
  }
}
