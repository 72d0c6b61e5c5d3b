package com.garrevio.whitelabel.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time order hints kept on the device: the "please don't close the app" message on the order
 * complete screen is shown until it has been shown once.
 */
public final class OrderFlags {
    private static final String PREFERENCES = "order_flags";
    private static final String KEY_SHOW_DONT_KILL_APP_MESSAGE = "show_dont_kill_app_message";

    private final SharedPreferences preferences;

    public OrderFlags(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean shouldShowDontKillAppMessage() {
        return preferences.getBoolean(KEY_SHOW_DONT_KILL_APP_MESSAGE, true);
    }

    public void setShowDontKillAppMessage(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_DONT_KILL_APP_MESSAGE, show).apply();
    }
}
