/*
 * Binds the views of one past-order line row to the holder's fields, looking each one up by id in
 * the given source view. The constructor does the binding, and unbind undoes it. Each instance can
 * be unbound only once: clearing target is what marks it as used.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class PastOrderLineViewHolder_ViewBinding implements Unbinder {
  private PastOrderLineViewHolder target;

  public PastOrderLineViewHolder_ViewBinding(PastOrderLineViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without this id raises an error whose message includes
    // the quoted field description. The lookup also casts the view to TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvOptionsDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionsDescription, "field 'tvOptionsDescription'", TextView.class);
    // The two dividers are only looked up, not cast, so they stay plain View fields.
    target.divTop = Utils.findRequiredView(source, R.id.divTop, "field 'divTop'");
    target.divBottom = Utils.findRequiredView(source, R.id.divBottom, "field 'divBottom'");
  }

  @Override
  public void unbind() {
    PastOrderLineViewHolder target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.tvCost = null;
    target.tvOptionsDescription = null;
    target.divTop = null;
    target.divBottom = null;
  }
}
