/*
 * Builds Material Dialogs themed from the app style. createBaseDialog picks colours for night or
 * day mode and typefaces from static display settings. The show methods add title, content and
 * buttons on top of that builder and display the dialog at once. showSimpleDialog has one button,
 * showConfirmDialog forwards to showChoiceDialog with cancellation off, and showChoiceDialog
 * dismisses before routing either button to a ButtonCallback. Colours come from StyleLookup, so
 * until the app style is loaded every styled colour falls back to red.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DialogFactory {
    /**
     * Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so both night-no and
     * night-undefined count as light mode.
     */
    private static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static MaterialDialog.Builder createBaseDialog(Context context) {
        // The colour id comes from an integer resource, not a colour resource, and is resolved
        // against the app style; if the style lacks that id, Color.RED is used.
        int color = StyleLookup.getStyledColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        // Both branches give the styled colour to the positive, negative, link and widget colours; only
        // the title, content, items and background colours differ.
        if (isDarkMode(context)) {
            // Setting ids 4 and 3 supply the two builder typefaces; either may be null when
            // StyleLookup finds no matching setting, in which case no styled font is applied.
            return new MaterialDialog.Builder(context)
                    .typeface(
                            StyleLookup.getStyledTypeface(4, context),
                            StyleLookup.getStyledTypeface(3, context))
                    .itemsColor(Color.WHITE)
                    .contentColor(Color.WHITE)
                    .backgroundColor(Color.parseColor("#232323"))
                    .positiveColor(color)
                    .negativeColor(color)
                    .linkColor(color)
                    .titleColor(Color.WHITE)
                    .widgetColor(color);
        } else {
            // Light mode puts black text on a white background and gives the title the styled
            // colour instead of white.
            return new MaterialDialog.Builder(context)
                    .typeface(
                            StyleLookup.getStyledTypeface(4, context),
                            StyleLookup.getStyledTypeface(3, context))
                    .titleColor(color)
                    .itemsColor(Color.BLACK)
                    .contentColor(Color.BLACK)
                    .backgroundColor(Color.parseColor("#ffffff"))
                    .positiveColor(color)
                    .negativeColor(color)
                    .linkColor(color)
                    .widgetColor(color);
        }
    }

    /**
     * Returns the dialog after show() has already displayed it, so a caller can keep the reference
     * to dismiss it later.
     */
    public static MaterialDialog showSimpleDialog(Context context, CharSequence title, CharSequence message, CharSequence buttonLabel, MaterialDialog.SingleButtonCallback callback) {
        // A null label falls back to the ok string and a null callback just dismisses. Both flags
        // passed to cancelable and canceledOnTouchOutside are false, as in a choice dialog that can't be cancelled.
        return
                createBaseDialog(context)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(title)
                        .content(message)
                        .positiveText(buttonLabel != null ? buttonLabel : context.getString(R.string.ok))
                        .onPositive(callback != null ? callback : DialogFactory::dismissDialog)
                        .show();
    }

    /**
     * Matches the SingleButtonCallback signature so it can serve as the method-reference default
     * in showSimpleDialog.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Passes cancellable as false, so back press and outside taps leave the dialog open and only
     * the two buttons close it.
     */
    public static MaterialDialog showConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveLabel, CharSequence negativeLabel, MaterialDialog.ButtonCallback listener) {
        return showChoiceDialog(context, title, message, positiveLabel, negativeLabel, false, listener);
    }

    public static MaterialDialog showChoiceDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveLabel, CharSequence negativeLabel, boolean cancellable, MaterialDialog.ButtonCallback listener) {
        int color = StyleLookup.getStyledColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        // The single cancellable flag drives both cancelable and canceledOnTouchOutside, so back
        // press and outside taps are allowed or blocked together.
        return
                createBaseDialog(context)
                        .cancelable(cancellable)
                        .canceledOnTouchOutside(cancellable)
                        .title(title)
                        .content(message)
                        .positiveColor(color)
                        .negativeColor(color)
                        .positiveText(positiveLabel)
                        .onPositive((MaterialDialog dialog, DialogAction which) -> onPositiveClicked(listener, dialog, which))
                        .negativeText(negativeLabel)
                        .onNegative((MaterialDialog dialog, DialogAction which) -> onNegativeClicked(listener, dialog, which))
                        .show();
    }

    /**
     * Dismisses first, then forwards; listener must not be null, since it is called without a
     * check once the button is tapped.
     */
    private static void onPositiveClicked(MaterialDialog.ButtonCallback listener, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        listener.onPositive(dialog);
    }
    /**
     * Mirrors onPositiveClicked for the negative button: dismiss, then call the listener's
     * onNegative with the same dialog.
     */
    private static void onNegativeClicked(MaterialDialog.ButtonCallback listener, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        listener.onNegative(dialog);
    }
}
