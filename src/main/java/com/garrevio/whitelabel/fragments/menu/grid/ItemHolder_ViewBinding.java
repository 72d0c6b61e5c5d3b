/*
 * Connects each ItemHolder view field to the view with the matching id inside the item view, and
 * disconnects them again on unbind. Required views are looked up with findRequiredViewAsType,
 * which throws if the id is absent or of the wrong type; optional ones use findOptionalViewAsType,
 * which leaves the field null when the id is absent. This split is why ItemHolder null-checks its
 * @Nullable fields and uses the others directly. unbind clears every field and may run only once
 * per binding.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.SquareFrameLayout;

import uk.co.hungrrr.bigmannysburgers.R;

public class ItemHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ItemHolder target;

  @UiThread
  public ItemHolder_ViewBinding(ItemHolder target, View view) {
    this.target = target;

    // Optional lookup: flRoot stays null in layouts without this id, which the holder checks
    // before clipping it.
    target.flRoot = Utils.findOptionalViewAsType(view, R.id.flRoot, "field 'flRoot'", SquareFrameLayout.class);
    // Required lookup: a layout without this id fails here at inflation time rather than later in
    // bind.
    target.ivItem = Utils.findRequiredViewAsType(view, R.id.ivItem, "field 'ivItem'", ImageView.class);
    target.ivOverlayImage = Utils.findOptionalViewAsType(view, R.id.ivOverlayImage, "field 'ivOverlayImage'", ImageView.class);
    target.tvOverlayText = Utils.findOptionalViewAsType(view, R.id.tvOverlayText, "field 'tvOverlayText'", TextView.class);
    target.llOverlayTextClickable = Utils.findOptionalViewAsType(view, R.id.llOverlayTextClickable, "field 'llOverlayTextClickable'", LinearLayout.class);
    target.tvOverlayTextClickable = Utils.findOptionalViewAsType(view, R.id.tvOverlayTextClickable, "field 'tvOverlayTextClickable'", TextView.class);
    target.ivOverlayTextClickableArrow = Utils.findOptionalViewAsType(view, R.id.ivOverlayTextClickableArrow, "field 'ivOverlayTextClickableArrow'", ImageView.class);
    target.tvItemDescription = Utils.findRequiredViewAsType(view, R.id.tvItemDescription, "field 'tvItemDescription'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(view, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(view, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(view, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemSoldOutStatus = Utils.findRequiredViewAsType(view, R.id.tvItemSoldOutStatus, "field 'tvItemSoldOutStatus'", TextView.class);
    target.tvAvailabilityInfoIcon = Utils.findRequiredViewAsType(view, R.id.tvAvailabilityInfoIcon, "field 'tvAvailabilityInfoIcon'", ImageView.class);
    target.btPlus = Utils.findRequiredViewAsType(view, R.id.btPlus, "field 'btPlus'", ImageButton.class);
    target.btMinus = Utils.findRequiredViewAsType(view, R.id.btMinus, "field 'btMinus'", ImageButton.class);
    target.tvVolumetricPrice = Utils.findOptionalViewAsType(view, R.id.tvVolumetricPrice, "field 'tvVolumetricPrice'", TextView.class);
    target.llProgressBarContainer = Utils.findOptionalViewAsType(view, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
    target.pbIndeterminate = Utils.findOptionalViewAsType(view, R.id.pbIndeterminate, "field 'pbIndeterminate'", ProgressBar.class);
    target.menuItemGridViewholderSingleColumn = Utils.findOptionalViewAsType(view, R.id.menuItemGridViewholderSingleColumn, "field 'menuItemGridViewholderSingleColumn'", ViewGroup.class);
    target.tvCalories = Utils.findOptionalViewAsType(view, R.id.tvCalories, "field 'tvCalories'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHolder target = this.target;
    // A second call throws instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before clearing its fields so the binding no longer refers to the
    // holder.
    this.target = null;

    // Setting each field to null lets the views be released even if the holder itself is still
    // referenced.
    target.flRoot = null;
    target.ivItem = null;
    target.ivOverlayImage = null;
    target.tvOverlayText = null;
    target.llOverlayTextClickable = null;
    target.tvOverlayTextClickable = null;
    target.ivOverlayTextClickableArrow = null;
    target.tvItemDescription = null;
    target.tvItemName = null;
    target.tvFrom = null;
    target.tvItemPrice = null;
    target.tvItemQuantity = null;
    target.tvItemSoldOutStatus = null;
    target.tvAvailabilityInfoIcon = null;
    target.btPlus = null;
    target.btMinus = null;
    target.tvVolumetricPrice = null;
    target.llProgressBarContainer = null;
    target.pbIndeterminate = null;
    target.menuItemGridViewholderSingleColumn = null;
    target.tvCalories = null;
  }
}
