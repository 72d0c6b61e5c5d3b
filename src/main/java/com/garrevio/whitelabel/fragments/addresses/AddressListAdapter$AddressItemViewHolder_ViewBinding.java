/*
 * Connects the six views of an AddressListAdapter.AddressItemViewHolder to their layout ids and
 * later disconnects them. The constructor looks each view up under the given root and stores it in
 * the matching holder field; unbind clears those fields and this binding's own reference, and may
 * run only once per binding.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class AddressListAdapter$AddressItemViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressItemViewHolder target;

  public AddressListAdapter$AddressItemViewHolder_ViewBinding(
      AddressListAdapter.AddressItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is not found under source
    // or the view is not of the given class, so the inflated layout must contain all six ids with
    // these view types.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_address_line_1 = Utils.findRequiredViewAsType(source, R.id.tv_address_line_1, "field 'tv_address_line_1'", TextView.class);
    target.tv_address_line_2 = Utils.findRequiredViewAsType(source, R.id.tv_address_line_2, "field 'tv_address_line_2'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_postcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tv_postcode'", TextView.class);
    target.ivSelectedMark = Utils.findRequiredViewAsType(source, R.id.ivSelectedMark, "field 'ivSelectedMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.AddressItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind reaches the check above and throws
    // instead of repeating the work.
    this.target = null;

    target.tv_company_name = null;
    target.tv_address_line_1 = null;
    target.tv_address_line_2 = null;
    target.tv_city = null;
    target.tv_postcode = null;
    target.ivSelectedMark = null;
  }
}
