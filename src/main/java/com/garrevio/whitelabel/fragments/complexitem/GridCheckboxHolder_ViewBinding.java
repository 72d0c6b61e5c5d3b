/*
 * Finds the label and checkbox of a GridCheckboxHolder by id, failing fast if either is missing or
 * of the wrong type. unbind nulls both fields.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GridCheckboxHolder_ViewBinding implements Unbinder {

    private GridCheckboxHolder target;

    public GridCheckboxHolder_ViewBinding(GridCheckboxHolder target, View source) {
        this.target = target;

        target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);
        target.cbValue = Utils.findRequiredViewAsType(source, R.id.cbValue, "field 'cbValue'", CheckBox.class);

    }

    /**
     * Callable once; a second call throws because target is already null.
     */
    public void unbind() {
        GridCheckboxHolder fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.tvNamePrice = null;
        fragment.cbValue = null;
    }
}
