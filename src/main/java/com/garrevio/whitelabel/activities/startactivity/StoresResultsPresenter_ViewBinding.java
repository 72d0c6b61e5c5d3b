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
import butterknife.a.b_2;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Fills 22 view fields of the presenter from source, and unbind nulls the same 22. A field added
 * or removed must change both lists, and each id must exist in the layout passed as source.
 */
public class StoresResultsPresenter_ViewBinding implements Unbinder {

    private StoresResultsPresenter target;

    public StoresResultsPresenter_ViewBinding(StoresResultsPresenter target, View source) {
        this.target = target;

        target.storeDescriptionLayout =
                b_2.b(source, R.id.storeDescriptionLayout, "field 'storeDescriptionLayout'", ViewGroup.class);
        target.ivStoreLogo = b_2.b(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
        target.tvLogoDistance = b_2.b(source, R.id.tvLogoDistance, "field 'tvLogoDistance'", TextView.class);
        target.tvAvailabilityHeader =
                b_2.b(source, R.id.tvAvailabilityHeader, "field 'tvAvailabilityHeader'", TextView.class);
        target.tvAvailabilityBody = b_2.b(source, R.id.tvAvailabilityBody, "field 'tvAvailabilityBody'", TextView.class);
        target.tvAvailabilityHeaderCentered =
                b_2.b(source, R.id.tvAvailabilityHeaderCentered, "field 'tvAvailabilityHeaderCentered'", TextView.class);
        target.tvAvailabilityBodyCentered =
                b_2.b(source, R.id.tvAvailabilityBodyCentered, "field 'tvAvailabilityBodyCentered'", TextView.class);
        target.tvViewOtherStores = b_2.b(source, R.id.tvViewOtherStores, "field 'tvViewOtherStores'", TextView.class);
        target.tvOrderToYourTable = b_2.b(source, R.id.tvOrderToYourTable, "field 'tvOrderToYourTable'", TextView.class);
        target.cbProceedToMenu = b_2.b(source, R.id.cbProceedToMenu, "field 'cbProceedToMenu'", Button.class);
        target.btnDelivery = b_2.b(source, R.id.btnDelivery, "field 'btnDelivery'", Button.class);
        target.btnCollection = b_2.b(source, R.id.btnCollection, "field 'btnCollection'", Button.class);
        target.llProgressBarStoreDescription =
                b_2.b(source, R.id.llProgressBarStoreDescription, "field 'llProgressBarStoreDescription'", ViewGroup.class);
        target.pbStoreDescription =
                b_2.b(source, R.id.pbStoreDescription, "field 'pbStoreDescription'", ProgressBar.class);
        target.tvFindNearestTakeaway =
                b_2.b(source, R.id.tvFindNearestTakeaway, "field 'tvFindNearestTakeaway'", TextView.class);
        target.etPostcode = b_2.b(source, R.id.etPostcode, "field 'etPostcode'", EditTextSimple.class);
        target.ivLocationArrow =
                b_2.b(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageViewStyled.class);
        target.cbSearch = b_2.b(source, R.id.cbSearch, "field 'cbSearch'", Button.class);
        target.cbClickAndCollect = b_2.b(source, R.id.cbClickAndCollect, "field 'cbClickAndCollect'", Button.class);
        // tvOrDivider and guideline are looked up with a different call from the rest, and
        // tvOrDivider without a class argument. Keep those calls as they are when editing these
        // lines.
        target.tvOrDivider = b_2.a(source, R.id.tvOrDivider, "field 'tvOrDivider'");
        target.ivStorePhone = b_2.b(source, R.id.ivStorePhone, "field 'ivStorePhone'", ImageView.class);
        // The guideline id comes from the com.stripe.android R class, not the app's R.
        target.guideline = b_2.a(source, com.stripe.android.R.id.guideline, "field 'guideline'", Guideline.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoresResultsPresenter target = this.target;
        // The target is cleared before its fields, so a second unbind throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
