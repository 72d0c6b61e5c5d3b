/*
 * Builds and shows a dialog that lists countries in a RecyclerView and passes the tapped one to
 * the caller's listener. RVCountriesAdapter supplies the rows and their order. This code joins the
 * view, the adapter and a cancel button into a dialog taken from DialogFactory.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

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

public class CountriesDialog {

    public static MaterialDialog createCountriesDialog(Context context,
                                              RVCountriesAdapter.OnCountryClickListener listener) {
        // Inflated with a null parent because the dialog, not a view group here, hosts this
        // layout.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.countries_results_dialog, null);

        RVCountriesAdapter adapter = new RVCountriesAdapter(listener);
        RecyclerView rvCountryCodes = (RecyclerView) rootView.findViewById(R.id.rvAddresses);
        rvCountryCodes.setLayoutManager(new LinearLayoutManager(context));
        rvCountryCodes.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvCountryCodes.setAdapter(adapter);

        MaterialDialog.Builder builder = DialogFactory.createBaseDialog(context);
        builder.customView(rootView, true)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative((dialog, which) -> dismissDialog(dialog, which));

        // Tapping a row only calls the listener and nothing here closes the dialog then, so a
        // caller that wants it closed on selection must dismiss the returned dialog.
        return builder.show();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        // cancel, not dismiss, so any cancel listener on the dialog also runs.
        if (dialog != null)
            dialog.cancel();
    }
}
