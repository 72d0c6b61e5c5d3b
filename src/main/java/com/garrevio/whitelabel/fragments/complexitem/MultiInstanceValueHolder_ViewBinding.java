/*
 * Finds the label and arrow icon of a MultiInstanceValueHolder by id, failing if either is missing
 * or of another type. unbind clears both and may run only once.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MultiInstanceValueHolder_ViewBinding implements Unbinder {

    private MultiInstanceValueHolder target;

    /**
     * source is the row view, and both ids must be inside it.
     */
    public MultiInstanceValueHolder_ViewBinding(MultiInstanceValueHolder target, View source) {
        this.target = target;

        target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);
        target.ivSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);

    }

    /**
     * A second call finds target null and throws IllegalStateException.
     */
    public void unbind() {
        MultiInstanceValueHolder fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.tvNamePrice = null;
        fragment.ivSizeArrowDown = null;
    }
}
