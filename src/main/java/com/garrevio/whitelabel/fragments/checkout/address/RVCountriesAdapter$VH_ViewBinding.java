/*
 * Binds the country row's text view into a VH and releases it again on unbind.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class RVCountriesAdapter$VH_ViewBinding implements Unbinder {
  private RVCountriesAdapter.VH target;

  public RVCountriesAdapter$VH_ViewBinding(RVCountriesAdapter.VH target, View source) {
    this.target = target;

    // Throws if the row layout lacks tvCountry or holds another view type there, so a bad layout
    // fails when the holder is created.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    RVCountriesAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
  }
}
