/*
 * ButterKnife binding for DeliveryAddressesListFragment. The constructor looks up four required
 * views by id in the inflated layout and assigns them to the fragment's fields; unbind sets those
 * fields to null and drops the target.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DeliveryAddressesListFragment_ViewBinding implements Unbinder {
    private DeliveryAddressesListFragment target;

    public DeliveryAddressesListFragment_ViewBinding(DeliveryAddressesListFragment target, View source) {
        this.target = target;
        target.btnAddDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.btnAddDeliveryAddress, "field 'btnAddDeliveryAddress'", Button.class);
        target.rvDeliveryAddresses = Utils.findRequiredViewAsType(source, R.id.rvDeliveryAddresses, "field 'rvDeliveryAddresses'", RecyclerView.class);
        target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DeliveryAddressesListFragment target = this.target;
        // The target is cleared before the fields are, so calling unbind a second time throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAddDeliveryAddress = null;
        target.rvDeliveryAddresses = null;
        target.tvListEmptyHint = null;
        target.srlRefresh = null;
    }
}
