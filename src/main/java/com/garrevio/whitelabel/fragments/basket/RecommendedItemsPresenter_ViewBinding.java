/*
 * Wires RecommendedItemsPresenter's four @BindView fields to views found by id under the given
 * view, and clears them again on unbind. ButterKnife.bind(this, layout) in the presenter resolves
 * to this class.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class RecommendedItemsPresenter_ViewBinding implements Unbinder {
  private RecommendedItemsPresenter target;

  /**
   * Each lookup throws if the id is missing or the view is not of the expected type, naming the
   * field in the message.
   */
  public RecommendedItemsPresenter_ViewBinding(RecommendedItemsPresenter target, View view) {
    this.target = target;

    target.vgRecommendedItems = Utils.findRequiredViewAsType(view, R.id.vgRecommendedItems, "field 'vgRecommendedItems'", ViewGroup.class);
    target.tvRecommendedItemsLabel = Utils.findRequiredViewAsType(view, R.id.tvRecommendedItemsLabel, "field 'tvRecommendedItemsLabel'", TextView.class);
    target.svRecommendedItems = Utils.findRequiredViewAsType(view, R.id.svRecommendedItems, "field 'svRecommendedItems'", HorizontalScrollView.class);
    target.llRecommendedItemsContent = Utils.findRequiredViewAsType(view, R.id.llRecommendedItemsContent, "field 'llRecommendedItemsContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedItemsPresenter target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgRecommendedItems = null;
    target.tvRecommendedItemsLabel = null;
    target.svRecommendedItems = null;
    target.llRecommendedItemsContent = null;
  }
}
