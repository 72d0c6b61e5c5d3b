/*
 * Assigns the four view fields of ItemSearchResultVH from the inflated row and nulls them on
 * unbind. findRequiredViewAsType throws if any id is missing from the layout or names a view of
 * another type. That means item_search_result_viewholder must contain ivIcon, tvName, tvFrom and
 * tvItemPrice.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class ItemSearchResultVH_ViewBinding implements Unbinder {
  private ItemSearchResultVH target;

  public ItemSearchResultVH_ViewBinding(ItemSearchResultVH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemSearchResultVH target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvFrom = null;
    target.tvItemPrice = null;
  }
}
