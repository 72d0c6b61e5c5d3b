package com.garrevio.whitelabel.config;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * An alert that the logic layer hands to the {@link ActivityRegistry}. It holds no activity itself:
 * the registry calls createDialog on whichever activity is current when the alert is shown.
 */
public abstract class AlertMessage {

    /**
     * Alerts with the same tag are shown once at a time; null means untagged.
     */
    public String tag;

    /**
     * A dismissible alert (network and server errors) is closed again by the registry when the
     * network comes back.
     */
    public boolean dismissible;

    public abstract Dialog createDialog(@NonNull BaseActivity activity, @Nullable DialogDismissListener dismissListener);

    public static AlertMessage create(final int titleResource, final int messageResource) {
        return create(titleResource, messageResource, null, null, false);
    }

    public static AlertMessage create(final CharSequence title, final CharSequence message) {
        return create(title, message, null, null, false);
    }

    /**
     * An OK dialog from string resources; onDismiss (may be null) runs when it closes, before the
     * registry's own listener.
     */
    public static AlertMessage create(final int titleResource, final int messageResource,
                                      @Nullable final DialogDismissListener onDismiss,
                                      @Nullable final String tag, final boolean dismissible) {
        AlertMessage message = new AlertMessage() {
            @Override
            public Dialog createDialog(@NonNull BaseActivity activity, @Nullable DialogDismissListener dismissListener) {
                return build(activity, activity.getString(titleResource), activity.getString(messageResource),
                        onDismiss, dismissListener);
            }
        };
        message.tag = tag;
        message.dismissible = dismissible;
        return message;
    }

    public static AlertMessage create(final CharSequence title, final CharSequence body,
                                      @Nullable final DialogDismissListener onDismiss,
                                      @Nullable final String tag, final boolean dismissible) {
        AlertMessage message = new AlertMessage() {
            @Override
            public Dialog createDialog(@NonNull BaseActivity activity, @Nullable DialogDismissListener dismissListener) {
                return build(activity, title, body, onDismiss, dismissListener);
            }
        };
        message.tag = tag;
        message.dismissible = dismissible;
        return message;
    }

    private static Dialog build(BaseActivity activity, CharSequence title, CharSequence body,
                                @Nullable DialogDismissListener onDismiss,
                                @Nullable DialogDismissListener dismissListener) {
        return DialogFactory.createBaseDialog(activity)
                .title(title)
                .content(body)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> dialog.dismiss())
                .dismissListener((DialogInterface.OnDismissListener) dialog -> {
                    if (onDismiss != null) {
                        onDismiss.onDialogDismissed();
                    }
                    if (dismissListener != null) {
                        dismissListener.onDialogDismissed();
                    }
                })
                .show();
    }
}
