/*
 * Binds the missed-discount row's label by id when constructed and clears it again on unbind(),
 * which may be called only once.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketMissedDiscountVH_ViewBinding implements Unbinder
{
    private BasketMissedDiscountVH target;

    public BasketMissedDiscountVH_ViewBinding(BasketMissedDiscountVH target, View source)
    {
        this.target = target;

        // Throws if the layout has no TextView with this id.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind()
    {
        BasketMissedDiscountVH target = this.target;
        // A second unbind() throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
    }
}
