/*
 * Connects BasketItemVH to its row layout and back again. The constructor looks up each view by id
 * in the source view and stores it in the holder's matching field. unbind() later clears those
 * fields again. The two steps must run in that order, and unbind() may be called only once.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketItemVH_ViewBinding implements Unbinder
{
    /**
     * Kept so unbind() knows which holder to clear; set to null there so a second unbind is
     * caught.
     */
    private BasketItemVH target;

    public BasketItemVH_ViewBinding(BasketItemVH target, View source)
    {
        this.target = target;

        // Plain View lookup with no type check, since the holder declares llTopContainer as a
        // View.
        target.llTopContainer = Utils.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout must hold every id listed here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.tvOptionsDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionsDescription, "field 'tvOptionsDescription'", TextView.class);
        target.tvBasketItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvBasketItemQuantity, "field 'tvBasketItemQuantity'", TextView.class);
        target.btnQuantityMinusDefault = Utils.findRequiredViewAsType(source, R.id.btnQuantityMinusDefault, "field 'btnQuantityMinusDefault'", ImageButton.class);
        target.btnQuantityPlusDefault = Utils.findRequiredViewAsType(source, R.id.btnQuantityPlusDefault, "field 'btnQuantityPlusDefault'", ImageButton.class);
        target.tvQuantityValueDefault = Utils.findRequiredViewAsType(source, R.id.tvQuantityValueDefault, "field 'tvQuantityValueDefault'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Copies the target into a local variable before clearing it, so the fields below can
        // still be reset after this.target is set to null.
        BasketItemVH target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the row's views be released while the holder object lives on.
        target.llTopContainer = null;
        target.tvName = null;
        target.tvCost = null;
        target.tvOptionsDescription = null;
        target.tvBasketItemQuantity = null;
        target.btnQuantityMinusDefault = null;
        target.btnQuantityPlusDefault = null;
        target.tvQuantityValueDefault = null;
    }
}
