/*
 * Connects MenuFragment's view fields to the views of its inflated layout, and releases them again
 * later. The constructor assigns every view field plus one colour in a single pass. unbind nulls
 * the same view fields and may run only once per binding object; a second call throws.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding whose views have already been
   * released.
   */
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source, casts the view to the given class and
    // throws if the view is absent. The quoted text names the field in that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", ViewGroup.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.llSearchContent, "field 'llSearchContent'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditTextSimple.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvMultiBuyDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvMultiBuyDiscountLabel, "field 'tvMultiBuyDiscountLabel'", TextView.class);
    target.rvSearchResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResults, "field 'rvSearchResults'", RecyclerView.class);
    target.tvSearchResultsLabel = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsLabel, "field 'tvSearchResultsLabel'", TextView.class);
    target.tvGlobalSearchCancel = Utils.findRequiredViewAsType(source, R.id.tvGlobalSearchCancel, "field 'tvGlobalSearchCancel'", TextView.class);
    target.llLastSearchRoot = Utils.findRequiredViewAsType(source, R.id.llLastSearchRoot, "field 'llLastSearchRoot'", LinearLayout.class);
    target.tvLastSearchLabel = Utils.findRequiredViewAsType(source, R.id.tvLastSearchLabel, "field 'tvLastSearchLabel'", TextView.class);
    target.llLastSearchLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLastSearchLabelRoot, "field 'llLastSearchLabelRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Uses findRequiredView, so the result is assigned as a plain View with no cast.
    target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    // A colour int resolved once from the source view's context. Being a primitive, it is left
    // untouched by unbind.
    target.grayBackground = ContextCompat.getColor(source.getContext(), R.color.grayBackground);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared. Clearing the field
    // first is what makes a second unbind call throw.
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference drops the fragment's hold on the views while the fragment object
    // itself lives on.
    target.rootLayout = null;
    target.searchLayout = null;
    target.llSearchContent = null;
    target.etSearch = null;
    target.ivSearchIcon = null;
    target.ivClose = null;
    target.tvMultiBuyDiscountLabel = null;
    target.rvSearchResults = null;
    target.tvSearchResultsLabel = null;
    target.tvGlobalSearchCancel = null;
    target.llLastSearchRoot = null;
    target.tvLastSearchLabel = null;
    target.llLastSearchLabelRoot = null;
    target.recyclerView = null;
    target.progressBarContainer = null;
  }
}
