/*
 * Connects DriverTipPresenter's fields to the views in the inflated tip layout. The constructor
 * looks up each view by id and stores it in the matching field. unbind() clears every field and
 * can run only once.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class DriverTipPresenter_ViewBinding implements Unbinder
{
    /**
     * Holds the presenter until unbind(); set to null there so that a repeated call is caught.
     */
    private DriverTipPresenter target;

    public DriverTipPresenter_ViewBinding(DriverTipPresenter target, View source)
    {
        this.target = target;

        // Each findRequiredViewAsType call throws if its id is missing or the view has a different
        // type, so the tip layout must hold all seven ids with these view types.
        target.vgDriverTipRoot = Utils.findRequiredViewAsType(source, R.id.vgDriverTipRoot, "field 'vgDriverTipRoot'", ViewGroup.class);
        target.vgDriverTipUnselected = Utils.findRequiredViewAsType(source, R.id.vgDriverTipUnselected, "field 'vgDriverTipUnselected'", ViewGroup.class);
        target.tvDriverTipUnselectedLabel = Utils.findRequiredViewAsType(source, R.id.tvDriverTipUnselectedLabel, "field 'tvDriverTipUnselectedLabel'", TextView.class);
        // The arrow must be an ImageViewStyled because the presenter calls setStyledImage on it
        // right after binding.
        target.ivDriverTipPickerArrow = Utils.findRequiredViewAsType(source, R.id.ivDriverTipPickerArrow, "field 'ivDriverTipPickerArrow'", ImageViewStyled.class);
        target.vgDriverTipSelected = Utils.findRequiredViewAsType(source, R.id.vgDriverTipSelected, "field 'vgDriverTipSelected'", ViewGroup.class);
        target.tvDriverTipLabel = Utils.findRequiredViewAsType(source, R.id.tvDriverTipLabel, "field 'tvDriverTipLabel'", TextView.class);
        target.tvDriverTipValue = Utils.findRequiredViewAsType(source, R.id.tvDriverTipValue, "field 'tvDriverTipValue'", TextView.class);
    }

    @Override
    public void unbind()
    {
        DriverTipPresenter target = this.target;
        // A second unbind() throws IllegalStateException, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the tip views; the presenter must not render or handle
        // clicks after this point.
        target.vgDriverTipRoot = null;
        target.vgDriverTipUnselected = null;
        target.tvDriverTipUnselectedLabel = null;
        target.ivDriverTipPickerArrow = null;
        target.vgDriverTipSelected = null;
        target.tvDriverTipLabel = null;
        target.tvDriverTipValue = null;
    }
}
