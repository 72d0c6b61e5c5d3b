/*
 * Looks up the two-label name and price view of a GridAddersHolder by id and fails if it is
 * missing. unbind clears it once and throws on a second call.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GridAddersHolder_ViewBinding implements Unbinder {

    private GridAddersHolder target;

    public GridAddersHolder_ViewBinding(GridAddersHolder target, View source) {
        this.target = target;

        target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);

    }

    public void unbind() {
        GridAddersHolder fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks the binding as released.
        target = null;

        fragment.tvNamePrice = null;
    }
}
