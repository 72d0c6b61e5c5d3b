/*
 * Finds both forms of the quantity panel inside the given view, each with its root, minus button,
 * count label and plus button. Every id is required, so the layout must contain both forms even
 * though QuantityButtonsStrategy shows only one. unbind nulls all eight fields and may run only
 * once.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class QuantityButtonsStrategy_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which a second unbind treats as an error.
     */
    private QuantityButtonsStrategy target;

    public QuantityButtonsStrategy_ViewBinding(QuantityButtonsStrategy target, View source) {
        this.target = target;

        // The default form uses plain ImageButtons, while the styled form below uses
        // QuantityButtonStyled. A view of another class fails the type check.
        target.rootDefault = Utils.findRequiredViewAsType(source, R.id.llQuantityButtonsPanelRootDefault, "field 'rootDefault'", LinearLayout.class);
        target.minusDefault = Utils.findRequiredViewAsType(source, R.id.btnQuantityMinusDefault, "field 'minusDefault'", ImageButton.class);
        target.quantityDefault = Utils.findRequiredViewAsType(source, R.id.tvQuantityValueDefault, "field 'quantityDefault'", TextViewStyled.class);
        target.plusDefault = Utils.findRequiredViewAsType(source, R.id.btnQuantityPlusDefault, "field 'plusDefault'", ImageButton.class);
        target.rootStyled = Utils.findRequiredViewAsType(source, R.id.llQuantityButtonsPanelRootStyled, "field 'rootStyled'", LinearLayout.class);
        target.minusStyled = Utils.findRequiredViewAsType(source, R.id.btnQuantityMinusStyled, "field 'minusStyled'", QuantityButtonStyled.class);
        target.quantityStyled = Utils.findRequiredViewAsType(source, R.id.tvQuantityValueStyled, "field 'quantityStyled'", TextViewStyled.class);
        target.plusStyled = Utils.findRequiredViewAsType(source, R.id.btnQuantityPlusStyled, "field 'plusStyled'", QuantityButtonStyled.class);

    }

    /**
     * Throws IllegalStateException if called again.
     */
    public void unbind() {
        QuantityButtonsStrategy fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the fields drops this object's references to the panel views.
        fragment.rootDefault = null;
        fragment.minusDefault = null;
        fragment.quantityDefault = null;
        fragment.plusDefault = null;
        fragment.rootStyled = null;
        fragment.minusStyled = null;
        fragment.quantityStyled = null;
        fragment.plusStyled = null;
    }
}
