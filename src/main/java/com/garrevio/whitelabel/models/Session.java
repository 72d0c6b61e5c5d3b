package com.garrevio.whitelabel.models;

import android.content.SharedPreferences;

/**
 * The server session of this device. Its token is kept in SharedPreferences, so a restart
 * resumes the same session (and basket) on the server.
 */
public final class Session {
    static final String PREF_SESSION_TOKEN = "sessionToken";

    private final SharedPreferences preferences;
    private String sessionToken;

    /**
     * The highest minimum age the user confirmed in this process (0 for none); age-restricted
     * items at or below it are added without asking again.
     */
    public int userAgeKnownMin;

    public Session(final SharedPreferences preferences) {
        this.preferences = preferences;
        this.sessionToken = preferences.getString(PREF_SESSION_TOKEN, null);
    }

    /** The current token, or null before the server handed one out. */
    public synchronized String getSessionToken() {
        return sessionToken;
    }

    /** Keeps a token the server sent; a null token leaves the current one in place. */
    public synchronized void updateSession(final String newSessionToken) {
        if (newSessionToken == null || newSessionToken.equals(sessionToken)) {
            return;
        }
        sessionToken = newSessionToken;
        preferences.edit().putString(PREF_SESSION_TOKEN, newSessionToken).apply();
    }
}
