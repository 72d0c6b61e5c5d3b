/*
 * Assigns and clears the account fragment's view fields for ButterKnife. The constructor looks up
 * each view by id, casts it and stores it on the fragment. unbind nulls every field, so the
 * fragment keeps no view references afterwards. The target reference is cleared on the first
 * unbind, which makes a second call throw.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AccountFragment_ViewBinding implements Unbinder {
    private AccountFragment transformer;

    public AccountFragment_ViewBinding(AccountFragment transformer, View view) {
        this.transformer = transformer;
        // Each lookup fails with an exception if the id is missing or holds a different view type.
        // The quoted field name is used only in that message.
        transformer.tvUserName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        transformer.tvUserEmail = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
        transformer.rootLoyaltyPoints = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rootLoyaltyPoints, "field 'rootLoyaltyPoints'", ViewGroup.class);
        // The label and the count are each bound to their own id here.
        transformer.tvLoyaltyPointsLabel = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvLoyaltyPointsLabel, "field 'tvLoyaltyPointsLabel'", TextView.class);
        transformer.tvLoyaltyPointsCount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvLoyaltyPointsCount, "field 'tvLoyaltyPointsCount'", TextView.class);
        transformer.tvSelectedStoresOnlyInfo = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvSelectedStoresOnlyInfo, "field 'tvSelectedStoresOnlyInfo'", TextView.class);
        // divLoyaltyPoints is declared as a plain View, so it uses the untyped lookup with no
        // cast.
        transformer.divLoyaltyPoints = butterknife.internal.Utils.findRequiredView(view, R.id.divLoyaltyPoints, "field 'divLoyaltyPoints'");
        transformer.rvButtons = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rvButtons, "field 'rvButtons'", RecyclerView.class);
    }

    public void unbind() {
        AccountFragment transformer = this.transformer;
        if (transformer != null) {
            // The target is cleared first, and that cleared reference is what detects a repeated
            // unbind.
            this.transformer = null;
            transformer.tvUserName = null;
            transformer.tvUserEmail = null;
            transformer.rootLoyaltyPoints = null;
            transformer.tvLoyaltyPointsLabel = null;
            transformer.tvLoyaltyPointsCount = null;
            transformer.tvSelectedStoresOnlyInfo = null;
            transformer.divLoyaltyPoints = null;
            transformer.rvButtons = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
