/*
 * Wires a category header holder to its layout: the constructor finds the required category-name
 * text view and stores it on the holder. unbind clears that reference and may run only once,
 * because a second call throws.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoreAdapter$DeliveryCategoryHolder_ViewBinding implements Unbinder {
    private StoreAdapter.DeliveryCategoryHolder target;

    @UiThread
    public StoreAdapter$DeliveryCategoryHolder_ViewBinding(StoreAdapter.DeliveryCategoryHolder target, View source) {
        this.target = target;

        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAdapter.DeliveryCategoryHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of being
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryName = null;
    }
}
