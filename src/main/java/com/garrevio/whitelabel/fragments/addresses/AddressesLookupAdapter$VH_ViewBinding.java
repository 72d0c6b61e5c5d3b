/*
 * Looks up the address text view of an AddressesLookupAdapter.VH by its layout id and stores it in
 * the holder; unbind clears it along with the binding's target, and throws if called a second
 * time.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class AddressesLookupAdapter$VH_ViewBinding implements Unbinder {
  private AddressesLookupAdapter.VH target;

  public AddressesLookupAdapter$VH_ViewBinding(AddressesLookupAdapter.VH target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressesLookupAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
  }
}
