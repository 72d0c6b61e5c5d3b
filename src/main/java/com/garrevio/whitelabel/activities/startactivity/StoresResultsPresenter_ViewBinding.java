/*
 * Looks up the views that a StoresResultsPresenter uses from a source view, writes them into its
 * fields, and on unbind nulls those same fields. All lookups happen in the constructor, and unbind
 * is allowed once per binding object.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoresResultsPresenter_ViewBinding implements Unbinder {

    /**
     * Holds the presenter until unbind; null afterwards means the bindings have been cleared.
     */
    private StoresResultsPresenter target;

    /**
     * Every lookup except the guideline is required, so a layout missing any of those ids, or
     * holding a view of another class, throws here during construction.
     */
    public StoresResultsPresenter_ViewBinding(StoresResultsPresenter target, View source) {
        this.target = target;

        target.storeDescriptionLayout =
                Utils.findRequiredViewAsType(source, R.id.storeDescriptionLayout, "field 'storeDescriptionLayout'", ViewGroup.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
        target.tvLogoDistance = Utils.findRequiredViewAsType(source, R.id.tvLogoDistance, "field 'tvLogoDistance'", TextView.class);
        target.tvAvailabilityHeader =
                Utils.findRequiredViewAsType(source, R.id.tvAvailabilityHeader, "field 'tvAvailabilityHeader'", TextView.class);
        target.tvAvailabilityBody = Utils.findRequiredViewAsType(source, R.id.tvAvailabilityBody, "field 'tvAvailabilityBody'", TextView.class);
        target.tvAvailabilityHeaderCentered =
                Utils.findRequiredViewAsType(source, R.id.tvAvailabilityHeaderCentered, "field 'tvAvailabilityHeaderCentered'", TextView.class);
        target.tvAvailabilityBodyCentered =
                Utils.findRequiredViewAsType(source, R.id.tvAvailabilityBodyCentered, "field 'tvAvailabilityBodyCentered'", TextView.class);
        target.tvViewOtherStores = Utils.findRequiredViewAsType(source, R.id.tvViewOtherStores, "field 'tvViewOtherStores'", TextView.class);
        target.tvOrderToYourTable = Utils.findRequiredViewAsType(source, R.id.tvOrderToYourTable, "field 'tvOrderToYourTable'", TextView.class);
        target.cbProceedToMenu = Utils.findRequiredViewAsType(source, R.id.cbProceedToMenu, "field 'cbProceedToMenu'", Button.class);
        target.btnDelivery = Utils.findRequiredViewAsType(source, R.id.btnDelivery, "field 'btnDelivery'", Button.class);
        target.btnCollection = Utils.findRequiredViewAsType(source, R.id.btnCollection, "field 'btnCollection'", Button.class);
        target.llProgressBarStoreDescription =
                Utils.findRequiredViewAsType(source, R.id.llProgressBarStoreDescription, "field 'llProgressBarStoreDescription'", ViewGroup.class);
        target.pbStoreDescription =
                Utils.findRequiredViewAsType(source, R.id.pbStoreDescription, "field 'pbStoreDescription'", ProgressBar.class);
        target.tvFindNearestTakeaway =
                Utils.findRequiredViewAsType(source, R.id.tvFindNearestTakeaway, "field 'tvFindNearestTakeaway'", TextView.class);
        target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditTextSimple.class);
        target.ivLocationArrow =
                Utils.findRequiredViewAsType(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageViewStyled.class);
        target.cbSearch = Utils.findRequiredViewAsType(source, R.id.cbSearch, "field 'cbSearch'", Button.class);
        target.cbClickAndCollect = Utils.findRequiredViewAsType(source, R.id.cbClickAndCollect, "field 'cbClickAndCollect'", Button.class);
        // tvOrDivider is found with findRequiredView, which checks presence but applies no class
        // check, unlike the typed lookups around it.
        target.tvOrDivider = Utils.findRequiredView(source, R.id.tvOrDivider, "field 'tvOrDivider'");
        target.ivStorePhone = Utils.findRequiredViewAsType(source, R.id.ivStorePhone, "field 'ivStorePhone'", ImageView.class);
        // The guideline is the only optional lookup: if the source has no such view, the field is
        // set to null instead of throwing, so code reading target.guideline must allow for null.
        target.guideline = Utils.findOptionalViewAsType(source, com.stripe.android.R.id.guideline, "field 'guideline'", Guideline.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoresResultsPresenter target = this.target;
        // Calling unbind a second time throws rather than clearing fields on a presenter this
        // binding no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding stops holding the
        // presenter even though clearing happens afterwards.
        this.target = null;

        // Every field set in the constructor is nulled, so the presenter keeps no view references
        // after unbind.
        target.storeDescriptionLayout = null;
        target.ivStoreLogo = null;
        target.tvLogoDistance = null;
        target.tvAvailabilityHeader = null;
        target.tvAvailabilityBody = null;
        target.tvAvailabilityHeaderCentered = null;
        target.tvAvailabilityBodyCentered = null;
        target.tvViewOtherStores = null;
        target.tvOrderToYourTable = null;
        target.cbProceedToMenu = null;
        target.btnDelivery = null;
        target.btnCollection = null;
        target.llProgressBarStoreDescription = null;
        target.pbStoreDescription = null;
        target.tvFindNearestTakeaway = null;
        target.etPostcode = null;
        target.ivLocationArrow = null;
        target.cbSearch = null;
        target.cbClickAndCollect = null;
        target.tvOrDivider = null;
        target.ivStorePhone = null;
        target.guideline = null;
    }
}
