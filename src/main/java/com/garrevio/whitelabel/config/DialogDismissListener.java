package com.garrevio.whitelabel.config;

/**
 * Told when a dialog built from an {@link AlertMessage} (or a confirm dialog) has been dismissed,
 * whichever way it was closed.
 */
public interface DialogDismissListener {
    void onDialogDismissed();
}
