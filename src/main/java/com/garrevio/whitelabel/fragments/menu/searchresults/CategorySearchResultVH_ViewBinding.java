/*
 * Assigns the two view fields of CategorySearchResultVH from the inflated row and clears them
 * again on unbind. findRequiredViewAsType throws if an id is absent or holds a different view
 * type, so the layout must contain both views.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class CategorySearchResultVH_ViewBinding implements Unbinder {
  private CategorySearchResultVH target;

  public CategorySearchResultVH_ViewBinding(CategorySearchResultVH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategorySearchResultVH target = this.target;
    // After the first unbind the target reference is null, so a second unbind fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
