/*
 * Builds the out-of-date notice and opens the app's store page. The AlertMessage's dialog offers
 * one button that opens the listing, dismisses and finishes the activity. Cancelling also
 * dismisses and finishes, so the user cannot stay on that screen either way. Each dismissal, from
 * either path, is forwarded to the optional listener.
 */
package com.garrevio.whitelabel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.config.DialogDismissListener;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * A helper for AppUpdate-related functionality.
 */
public final class AppUpdateHelper {

    /**
     * Creates an AlertMessage that informs the user that the app version is out of date.
     *
     * @return The AlertMessage.
     */
    public static AlertMessage createUpdateDialogFactory() {
        return new AlertMessage() {
            @Override
            public Dialog createDialog(@NonNull BaseActivity activity,
                                            @Nullable DialogDismissListener dismissListener) {
                // show() both builds and displays the dialog, so the returned Dialog is already on
                // screen.
                return DialogFactory.createBaseDialog(activity)
                        .title(R.string.update_check_title)
                        .content(R.string.update_check_message)
                        .positiveText(R.string.update_check_button)
                        .onPositive((materialDialog, action) -> dismissAndFinish(activity, materialDialog, action))
                        .cancelListener((DialogInterface.OnCancelListener) dialogInterface -> cancelAndFinish(activity, dialogInterface))
                        .dismissListener((DialogInterface.OnDismissListener) dialogInterface -> notifyDismissListener(dismissListener, dialogInterface))
                        .show();
            }

            private void dismissAndFinish(@NonNull BaseActivity activity,
                                          MaterialDialog materialDialog,
                                          DialogAction action) {
                // The listing is opened while the activity still exists, since the activity is the
                // context that starts the store screen; finishing comes last.
                openStoreListing(activity);
                materialDialog.dismiss();
                finishIfActivity(activity);
            }

            private void cancelAndFinish(@NonNull BaseActivity activity, DialogInterface dialogInterface) {
                // Dismissing here also fires the dismiss listener, so the caller's listener hears
                // about cancellations as well.
                dialogInterface.dismiss();
                finishIfActivity(activity);
            }

            private void notifyDismissListener(@Nullable DialogDismissListener dialogDismissListener,
                                                                 DialogInterface dialogInterface) {
                // A null listener is allowed and is simply skipped.
                if (dialogDismissListener != null) {
                    dialogDismissListener.onDialogDismissed();
                }
            }
        };
    }

    /**
     * Finishes the context if it is in fact an Activity.
     *
     * @param context The Context.
     */
    private static void finishIfActivity(@NonNull Context context) {
        // Any Context that is not an Activity is left as is.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Opens store listing.
     *
     * @param context The Context.
     */
    public static void openStoreListing(Context context) {
        // A null context does nothing.
        if (context != null) {
            final String appPackageName = context.getPackageName();
            // The listing is looked up by this app's own package name.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK launches the screen as a separate task rather than
            // on top of this app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No market app installed: fall back to the web listing
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                context.startActivity(intent);
            }
        }
    }
}
