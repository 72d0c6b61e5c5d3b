/*
 * Looks up the views that a LocationFinderPresenter uses from a source view and writes them into
 * that presenter's fields, and clears those fields again on unbind. The constructor does all the
 * lookups at once, and unbind may run only once for each binding object.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class LocationFinderPresenter_ViewBinding implements Unbinder {

    /**
     * Holds the presenter until unbind; a null value marks the binding as already cleared.
     */
    private LocationFinderPresenter target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing from source or the view is not
     * of the given class, so a layout that lacks any of these seven views fails here rather than
     * on later use.
     */
    public LocationFinderPresenter_ViewBinding(LocationFinderPresenter target, View source) {
        this.target = target;

        target.tvFindNearestTakeaway =
                Utils.findRequiredViewAsType(source, R.id.tvFindNearestTakeaway, "field 'tvFindNearestTakeaway'", TextView.class);
        target.guideline = Utils.findRequiredViewAsType(source, com.stripe.android.R.id.guideline, "field 'guideline'", Guideline.class);
        target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditTextSimple.class);
        target.ivLocationArrow =
                Utils.findRequiredViewAsType(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageViewStyled.class);
        target.cbSearch = Utils.findRequiredViewAsType(source, R.id.cbSearch, "field 'cbSearch'", Button.class);
        target.tvOrDivider = Utils.findRequiredViewAsType(source, R.id.tvOrDivider, "field 'tvOrDivider'", TextView.class);
        target.cbOrderToYourTable = Utils.findRequiredViewAsType(source, R.id.cbOrderToYourTable, "field 'cbOrderToYourTable'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationFinderPresenter target = this.target;
        // A second unbind throws instead of silently clearing fields that may already belong to a
        // newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before clearing the fields, so the binding no longer holds the
        // presenter.
        this.target = null;

        target.tvFindNearestTakeaway = null;
        target.guideline = null;
        target.etPostcode = null;
        target.ivLocationArrow = null;
        target.cbSearch = null;
        target.tvOrDivider = null;
        target.cbOrderToYourTable = null;
    }
}
