/*
 * Binds the presenter's results container and its RecyclerView from the root view passed to
 * attachView, and nulls both on unbind.
 */
package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class AutocompletePlacesPresenter_ViewBinding implements Unbinder {
  private AutocompletePlacesPresenter target;

  public AutocompletePlacesPresenter_ViewBinding(AutocompletePlacesPresenter target, View source) {
    this.target = target;

    // Both ids must exist in that root view, or binding throws before the presenter checks whether
    // search is enabled.
    target.llAutocompletePlaces = Utils.findRequiredViewAsType(source, R.id.llAutocompletePlaces, "field 'llAutocompletePlaces'", LinearLayout.class);
    target.rvAutocompletePlaces = Utils.findRequiredViewAsType(source, R.id.rvAutocompletePlaces, "field 'rvAutocompletePlaces'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutocompletePlacesPresenter target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAutocompletePlaces = null;
    target.rvAutocompletePlaces = null;
  }
}
