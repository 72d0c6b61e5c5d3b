/*
 * Shows a dialog with one postcode text field, optionally prefilled, plus Cancel and Search
 * buttons. Search reads the field's text at click time and hands it to the listener, while Cancel
 * cancels the dialog.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

public class PostcodeDialog
{
    public static void showPostcodeDialog(Context context, String existingPostcode, PostcodeSubmitListener listener)
    {
        LinearLayout body = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.postcode_dialog, null);
        EditText etPostcode = body.findViewById(R.id.etPostcode);

        // A null existing postcode leaves the field as inflated.
        if(existingPostcode != null)
        {
            etPostcode.append(existingPostcode);
        }

        MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialog(context);
        dialogBuilder.customView(body, true)
                .title(R.string.delivery_addresses_list_fragment_dialog_postcode_title)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative((dialog, which) -> onCancel(dialog, which))
                .positiveText("Search")
                .onPositive((dialog, which) -> onSearch(listener, etPostcode, dialog, which));
        dialogBuilder.show();
    }

    private static void onCancel(MaterialDialog dialog, DialogAction which)
    {
        if(dialog != null)
        {
            dialog.cancel();
        }
    }

    private static void onSearch(PostcodeSubmitListener listener, EditText etPostcode, MaterialDialog dialog, DialogAction which)
    {
        // The text is passed exactly as typed, with no trimming or check, so an empty string can
        // reach the listener; a null listener means the click does nothing.
        if(listener != null)
        {
            listener.onPostcodeSubmitted(etPostcode.getText().toString());
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface PostcodeSubmitListener
    {
        void onPostcodeSubmitted(String postcode);
    }
}
