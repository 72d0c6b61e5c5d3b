/*
 * Fills the place row holder's primary and secondary text fields from its inflated row view and
 * nulls them on unbind. Unbinding twice throws.
 */
package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class AutocompletePlaceVH_ViewBinding implements Unbinder {
  private AutocompletePlaceVH target;

  public AutocompletePlaceVH_ViewBinding(AutocompletePlaceVH target, View source) {
    this.target = target;

    // The row layout must contain both ids, or the lookup throws with the field name.
    target.tvTextPrimary = Utils.findRequiredViewAsType(source, R.id.tvTextPrimary, "field 'tvTextPrimary'", TextView.class);
    target.tvTextSecondary = Utils.findRequiredViewAsType(source, R.id.tvTextSecondary, "field 'tvTextSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    AutocompletePlaceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextPrimary = null;
    target.tvTextSecondary = null;
  }
}
