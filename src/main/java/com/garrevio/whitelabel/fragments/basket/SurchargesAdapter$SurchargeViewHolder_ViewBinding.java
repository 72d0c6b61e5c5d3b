/*
 * Looks up a surcharge row's name, cost and checkbox views by id and assigns them to the holder's
 * fields; unbind nulls them and refuses to run twice.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SurchargesAdapter$SurchargeViewHolder_ViewBinding implements Unbinder {
  private SurchargesAdapter.SurchargeViewHolder target;

  public SurchargesAdapter$SurchargeViewHolder_ViewBinding(
      SurchargesAdapter.SurchargeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, so both row layouts SurchargesAdapter inflates must
    // contain all three ids.
    target.tvSurchargeName = Utils.findRequiredViewAsType(source, R.id.tvSurchargeName, "field 'tvSurchargeName'", TextView.class);
    target.tvSurchargeCost = Utils.findRequiredViewAsType(source, R.id.tvSurchargeCost, "field 'tvSurchargeCost'", TextView.class);
    target.cbSurcharge = Utils.findRequiredViewAsType(source, R.id.cbSurcharge, "field 'cbSurcharge'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SurchargesAdapter.SurchargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSurchargeName = null;
    target.tvSurchargeCost = null;
    target.cbSurcharge = null;
  }
}
