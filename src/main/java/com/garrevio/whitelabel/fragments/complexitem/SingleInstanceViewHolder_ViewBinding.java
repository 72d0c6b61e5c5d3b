/*
 * Connects a SingleInstanceViewHolder to its item layout by finding three required views and
 * storing them in the holder's name, name-and-price and arrow fields. unbind later clears those
 * same fields.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SingleInstanceViewHolder_ViewBinding implements Unbinder {
  private SingleInstanceViewHolder target;

  public SingleInstanceViewHolder_ViewBinding(SingleInstanceViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameView'", TextView.class);
    target.tvNamePrice =
        Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);
    target.ivSizeArrowDown =
        Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);
  }

  @Override
  public void unbind() {
    SingleInstanceViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled target. After the first
    // call, the holder's three view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.tvNamePrice = null;
    target.ivSizeArrowDown = null;
  }
}
