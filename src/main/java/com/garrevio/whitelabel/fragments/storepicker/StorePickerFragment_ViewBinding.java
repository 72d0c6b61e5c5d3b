/*
 * Connects StorePickerFragment to its layout the same way as the table variant, except that
 * storeFilterRoot is both a field and a click target that calls onStoreFilterClicked. The
 * constructor fills six view fields, attaches two debounced click listeners and reads the status
 * bar height in pixels. unbind clears the fields and both listeners and may run only once.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class StorePickerFragment_ViewBinding implements Unbinder {
  private StorePickerFragment target;

  private View mapExpanderView;

  private View storeFilterView;

  @UiThread
  public StorePickerFragment_ViewBinding(final StorePickerFragment target, View source) {
    this.target = target;

    View view;
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);
    // The view is looked up once and cast separately, so the same reference serves as both the
    // field value and the click source.
    view = Utils.findRequiredView(source, R.id.storeFilterRoot, "field 'storeFilterRoot' and method 'onStoreFilterClicked'");
    target.storeFilterRoot = Utils.castView(view, R.id.storeFilterRoot, "field 'storeFilterRoot'", FrameLayout.class);
    storeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoreFilterClicked();
      }
    });
    target.tvStoreFilterLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreFilterLabel, "field 'tvStoreFilterLabel'", TextView.class);
    // Taps on the expander bar are debounced and forwarded to onMapExpanderTapped.
    view = Utils.findRequiredView(source, R.id.llMapExpanderLayout, "method 'onMapExpanderTapped'");
    mapExpanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapExpanderTapped();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read as whole pixels for the fragment's optional top margin.
    target.statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePickerFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvLocationName = null;
    target.mapContainer = null;
    target.tvStoreTitle = null;
    target.storeFilterRoot = null;
    target.tvStoreFilterLabel = null;

    // Both listeners are removed so neither view keeps a reference to the fragment after
    // unbinding.
    storeFilterView.setOnClickListener(null);
    storeFilterView = null;
    mapExpanderView.setOnClickListener(null);
    mapExpanderView = null;
  }
}
