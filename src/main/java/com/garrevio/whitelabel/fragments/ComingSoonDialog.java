/*
 * Inflates a layout with a text view and an e-mail field, wraps it in a MaterialDialog from
 * DialogFactory and shows it at once. A text watcher on the field turns Send on or off through
 * isValidEmail after each edit. Send hands the typed text to the caller's callback and Cancel
 * cancels the dialog. Because autoDismiss is off, pressing Send does not close the dialog by
 * itself.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogFactory;

import rx.functions.Action1;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Builds a dialog that asks the user for an e-mail address to be told about a coming store
 */
public class ComingSoonDialog
{
    /**
     * Builds and shows the dialog. Send stays disabled until the field holds a valid
     * e-mail, and interestedResponse receives the typed address.
     */
    public static MaterialDialog createComingSoonDialog(final Context context, final String content, final Action1<String> interestedResponse)
    {
        final LinearLayout    layout    = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coming_soon_dialog, null);
        final TextView        contentTV = (TextView) layout.findViewById(R.id.tvContent);
        final EditText        emailET   = (EditText) layout.findViewById(R.id.etEmailAddress);
        // A null content leaves whatever text the layout gives tvContent.
        if (content != null) { contentTV.setText(content); }
        final MaterialDialog.Builder builder = DialogFactory.createBaseDialog(context);
        // The true argument has the library wrap the custom layout in a scroll view.
        builder.customView(layout, true)
                .title(R.string.start_new_stores_capture_title)
                .negativeText(R.string.cancel)
                .onNegative((dlg, which) -> dismissDialog(dlg, which))
                .positiveText(R.string.start_new_stores_capture_send)
                .onPositive((dlg, which) -> onSendClicked(emailET, interestedResponse, dlg, which))
                .autoDismiss(false);
        final MaterialDialog dialog = builder.show();
        // The field starts empty, which isValidEmail rejects, so Send begins disabled to match.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        emailET.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

            @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(final Editable s)
            {
                // Runs on the full text after every change, so deleting one character from a valid
                // address disables Send again.
                if (isValidEmail(s.toString()))
                {
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                }
                else
                {
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                }
            }
        });
        return dialog;
    }

    private static void dismissDialog(final MaterialDialog dlg, final DialogAction which)
    {
        if (dlg != null)
        {
            // With autoDismiss off, Cancel only closes the dialog because of this cancel call.
            dlg.cancel();
        }
    }

    private static void onSendClicked(final EditText emailET, final Action1<String> interestedResponse, final MaterialDialog dlg, final DialogAction which)
    {
        final String email = emailET.getText().toString();
        // The button is only enabled for text isValidEmail accepts, and that is never empty, so
        // the empty check is a second guard. The dialog stays open after the callback.
        if (interestedResponse != null && (!email.isEmpty()))
        {
            interestedResponse.call(email);
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty is true for null or zero length, so both return false before the
        // pattern runs.
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }
}
