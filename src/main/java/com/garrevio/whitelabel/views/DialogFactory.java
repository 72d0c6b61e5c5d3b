package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DialogFactory {
    /**
     * Masks off the other uiMode bits before comparing, so night-undefined and night-no both count
     * as light.
     */
    private static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Returns the builder unbuilt so callers can chain content. Typefaces come from static
     * settings 4 and 3 and are null while no style is loaded.
     */
    public static MaterialDialog.Builder createBaseDialog(Context context) {
        // The colour id comes from a resource integer, and red is used when the style or that id
        // is missing.
        int color = StyleLookup.getStyledColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        // Both branches give the styled colour to g, h, j and k; only b, d, e and l differ.
        if (isDarkMode(context)) {
            return new MaterialDialog.Builder(context)
                    .typeface(
                            StyleLookup.getStyledTypeface(4, context),
                            StyleLookup.getStyledTypeface(3, context))
                    .e(Color.WHITE)
                    .d(Color.WHITE)
                    .l(Color.parseColor("#232323"))
                    .g(color)
                    .h(color)
                    .j(color)
                    .b(Color.WHITE)
                    .k(color);
        } else {
            return new MaterialDialog.Builder(context)
                    .typeface(
                            StyleLookup.getStyledTypeface(4, context),
                            StyleLookup.getStyledTypeface(3, context))
                    .b(color)
                    .e(Color.BLACK)
                    .d(Color.BLACK)
                    .l(Color.parseColor("#ffffff"))
                    .g(color)
                    .h(color)
                    .j(color)
                    .k(color);
        }
    }

    public static MaterialDialog showSimpleDialog(Context context, CharSequence title, CharSequence message, CharSequence buttonLabel, MaterialDialog.SingleButtonCallback callback) {
        // A null label falls back to the ok string and a null callback just dismisses. Both flags
        // passed to b and a are false, as in a choice dialog that can't be cancelled.
        return
                createBaseDialog(context)
                        .b(false)
                        .a(false)
                        .a(title)
                        .b(message)
                        .c(buttonLabel != null ? buttonLabel : context.getString(R.string.ok))
                        .a(callback != null ? callback : DialogFactory::dismissDialog)
                        .d();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * A choice dialog with cancellable fixed to false.
     */
    public static MaterialDialog showConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveLabel, CharSequence negativeLabel, MaterialDialog.ButtonCallback listener) {
        return showChoiceDialog(context, title, message, positiveLabel, negativeLabel, false, listener);
    }

    /**
     * The listener is not checked when the dialog is built; a null one fails only once a button is
     * pressed.
     */
    public static MaterialDialog showChoiceDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveLabel, CharSequence negativeLabel, boolean cancellable, MaterialDialog.ButtonCallback listener) {
        int color = StyleLookup.getStyledColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        return
                createBaseDialog(context)
                        .b(cancellable)
                        .a(cancellable)
                        .a(title)
                        .b(message)
                        .g(color)
                        .h(color)
                        .c(positiveLabel)
                        .a((MaterialDialog dialog, DialogAction which) -> onPositiveClicked(listener, dialog, which))
                        .d(negativeLabel)
                        .b((MaterialDialog dialog, DialogAction which) -> onNegativeClicked(listener, dialog, which))
                        .d();
    }

    /**
     * Dismisses first, so the listener always gets a dialog that has already been dismissed.
     */
    private static void onPositiveClicked(MaterialDialog.ButtonCallback listener, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        listener.b(dialog);
    }
    private static void onNegativeClicked(MaterialDialog.ButtonCallback listener, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        listener.c(dialog);
    }
}
