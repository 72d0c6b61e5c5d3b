/*
 * Builds and shows a dialog listing lookup results. It inflates a layout, wires its RecyclerView
 * to the caller's adapter as a vertical list with dividers, adds a cancel button and returns the
 * shown dialog so the caller can close it later.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

public class AddressResultsDialog
{
    public static MaterialDialog showAddressResults(Context context, AddressesLookupAdapter adapter)
    {
        // The layout's root must be a LinearLayout or the cast throws; it is inflated without a
        // parent because the dialog hosts it as its custom view.
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.address_results_dialog, null);

        RecyclerView rvAddresses = root.findViewById(R.id.rvAddresses);
        rvAddresses.setLayoutManager(new LinearLayoutManager(context));
        rvAddresses.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvAddresses.setAdapter(adapter);

        MaterialDialog.Builder builder = DialogFactory.createBaseDialog(context);
        builder.customView(root, true)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative(AddressResultsDialog :: dismissDialog);

        return builder.show();
    }

    /**
     * Negative-button handler that cancels the dialog it is given; the action argument is ignored.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction which)
    {
        if(dialog != null)
        {
            dialog.cancel();
        }
    }
}
