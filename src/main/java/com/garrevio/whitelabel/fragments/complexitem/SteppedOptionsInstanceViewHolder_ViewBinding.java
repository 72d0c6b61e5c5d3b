/*
 * Connects a SteppedOptionsInstanceViewHolder to its row layout by finding six required views: the
 * name, the description, the name-and-price pair, the select area, the customise button and the
 * arrow image. Each is stored in the holder field of the same name. The holder's constructor then
 * sets text and listeners on these views, so every one must exist in the layout with the type
 * given here.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SteppedOptionsInstanceViewHolder_ViewBinding implements Unbinder {
  private SteppedOptionsInstanceViewHolder target;

  public SteppedOptionsInstanceViewHolder_ViewBinding(SteppedOptionsInstanceViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameView'", TextView.class);
    target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);
    target.llSelectItemRoot = Utils.findRequiredViewAsType(source, R.id.llSelectItemRoot, "field 'llSelectItemRoot'", LinearLayout.class);
    target.btnCustomise = Utils.findRequiredViewAsType(source, R.id.btnCustomise, "field 'btnCustomise'", Button.class);
    target.tvSteppedOptionsDesc = Utils.findRequiredViewAsType(source, R.id.tvSteppedOptionsDesc, "field 'tvSteppedOptionsDesc'", TextView.class);
    target.ivSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);
  }

  @Override
  public void unbind() {
    SteppedOptionsInstanceViewHolder target = this.target;
    // A second unbind fails here, because target was nulled by the first call. After it, all six
    // holder view fields are null, and any later bind or click that reaches them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.tvNamePrice = null;
    target.llSelectItemRoot = null;
    target.btnCustomise = null;
    target.tvSteppedOptionsDesc = null;
    target.ivSizeArrowDown = null;
  }
}
