/*
 * Shows a small dialog with two buttons, view driver location and view order. Each button reports
 * the choice to a listener and then closes the dialog. The listener is handed over in newInstance
 * and kept only in a field. The instance is retained across recreation so that this field
 * survives.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import uk.co.hungrrr.bigmannysburgers.R;

public class PastOrderOptionsDialog extends DialogFragment {

    public interface PastOrderOptionsListener {

        void onDriverLocationSelected();

        void onViewOrderSelected();

    }


    @BindView(R.id.btnViewDriverLocation) Button btnViewDriverLocation;
    @BindView(R.id.btnViewOrder) Button btnViewOrder;

    BusinessProfile businessProfile;


    private PastOrderOptionsListener listener;


    /**
     * The listener is kept in a field rather than the arguments Bundle, so it lasts only as long
     * as this instance.
     */
    public static PastOrderOptionsDialog newInstance(PastOrderOptionsListener listener) {
        PastOrderOptionsDialog dialog =  new PastOrderOptionsDialog();
        dialog.listener = listener;
        return dialog;
    }


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Retaining the instance keeps the listener field alive when the host activity is
        // recreated.
        setRetainInstance(true);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // inflate and bind the content view
        View v = getActivity().getLayoutInflater().inflate(R.layout.past_order_options_dialog, null);
        // Binding runs before injection and before setView, so the button fields and click
        // handlers are in place when the dialog is built.
        ButterKnife.bind(this, v);

        // perform injection
        WhitelabelComponentHolder.getInstance().inject(this);

        // setup the dialog
        builder.setView(v);

        return builder.create();
    }


    @OnClick
    public void onViewDriverLocation() {
        // With no listener, the tap still dismisses the dialog.
        if (listener != null) {
            listener.onDriverLocationSelected();
        }

        // The dialog closes whether or not a listener was told.
        dismiss();
    }


    @OnClick
    public void onViewOrder() {
        if (listener != null) {
            listener.onViewOrderSelected();
        }

        // As with the other button, dismissal follows the callback.
        dismiss();
    }

}
