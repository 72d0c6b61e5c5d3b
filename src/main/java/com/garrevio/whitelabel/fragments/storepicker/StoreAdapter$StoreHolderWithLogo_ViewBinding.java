/*
 * Connects a store row holder to its layout and to its telephone tap. The constructor finds each
 * required child view by id, casts it to the type of the holder's field and assigns it. It also
 * hooks the telephone label so that a tap calls the holder's onTelephone. unbind reverses this
 * once: it nulls every view field, detaches the telephone click listener and drops its own
 * references, so any later call throws.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoreAdapter$StoreHolderWithLogo_ViewBinding implements Unbinder {
    private StoreAdapter.StoreHolderWithLogo target;

    /**
     * Held only so that unbind can remove the click listener installed on the telephone view.
     */
    private View viewTelephone;

    @UiThread
    public StoreAdapter$StoreHolderWithLogo_ViewBinding(final StoreAdapter.StoreHolderWithLogo target, View source) {
        this.target = target;

        View view;
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
        target.tvStoreLogoStoreUnavailable = Utils.findRequiredViewAsType(source, R.id.tvStoreLogoStoreUnavailable, "field 'tvStoreLogoStoreUnavailable'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextViewTwoLabels.class);
        target.tvStoreDeliveryAgent = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryAgent, "field 'tvStoreDeliveryAgent'", TextViewTwoLabels.class);
        target.tvStoreEarliestOrder = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrder, "field 'tvStoreEarliestOrder'", TextViewTwoLabels.class);
        target.tvDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvDiscountLabel, "field 'tvDiscountLabel'", TextViewStyled.class);
        target.tvStoreDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCost, "field 'tvStoreDeliveryCost'", TextViewTwoLabels.class);
        // The telephone view is fetched as a plain View first because it is both a bound field and
        // a click target. The description names both, so a missing id reports which field and
        // which method needed it.
        view = Utils.findRequiredView(source, R.id.tvTelephone, "field 'tvTelephone' and method 'onTelephone'");
        target.tvTelephone = Utils.castView(view, R.id.tvTelephone, "field 'tvTelephone'", TextViewTwoLabels.class);
        viewTelephone = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onTelephone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTelephone();
            }
        });
        target.tvStoreServicesPaused = Utils.findRequiredViewAsType(source, R.id.tvStoreServicesPaused, "field 'tvStoreServicesPaused'", TextViewTwoLabels.class);
        target.ivSelectedMark = Utils.findRequiredViewAsType(source, R.id.ivSelectedMark, "field 'ivSelectedMark'", ImageViewStyled.class);
        target.ivBasketWipeAlert = Utils.findRequiredViewAsType(source, R.id.ivBasketWipeAlert, "field 'ivBasketWipeAlert'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAdapter.StoreHolderWithLogo target = this.target;
        // Once target is null, unbind has already run, and a second call throws rather than
        // repeating the cleanup on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStoreLogo = null;
        target.tvStoreLogoStoreUnavailable = null;
        target.tvStoreName = null;
        target.tvStoreDeliveryAgent = null;
        target.tvStoreEarliestOrder = null;
        target.tvDiscountLabel = null;
        target.tvStoreDeliveryCost = null;
        target.tvTelephone = null;
        target.tvStoreServicesPaused = null;
        target.ivSelectedMark = null;
        target.ivBasketWipeAlert = null;

        // Clearing the listener removes the view's link back to the holder, so a view that
        // outlives the binding no longer calls onTelephone.
        viewTelephone.setOnClickListener(null);
        viewTelephone = null;
    }
}
