/*
 * Looks up the name and amount views of a discount row by id and stores them in the holder's
 * fields. unbind() clears those fields and can run only once.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DiscountsAdapter$BasketDiscountViewHolder_ViewBinding implements Unbinder
{
    private DiscountsAdapter.BasketDiscountViewHolder target;

    public DiscountsAdapter$BasketDiscountViewHolder_ViewBinding(
            DiscountsAdapter.BasketDiscountViewHolder target, View source)
    {
        this.target = target;

        // Each lookup throws if the layout does not have a TextView with that id, so both ids must
        // exist in the discount row layout.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    public void unbind()
    {
        DiscountsAdapter.BasketDiscountViewHolder target = this.target;
        // A second unbind() throws, because target was set to null on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even if the holder is still referenced.
        target.tvName = null;
        target.tvAmount = null;
    }
}
