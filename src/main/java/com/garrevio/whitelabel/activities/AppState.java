package com.garrevio.whitelabel.activities;

/**
 * Process-wide start-up flags. StartupPresenter continues past the splash screen once both
 * checks it starts have finished: the app style (ready, set by UCAppStyleCheckUpdate) and the
 * business profile (loaded, set by UCGetBusinessProfile).
 */
public final class AppState {
    /** The app style is loaded, from the device or from the server. */
    public static volatile boolean ready;
    /** The business profile and its stores are loaded. */
    public static volatile boolean loaded;
    /** Start-up has finished and the first screen after the splash is up. */
    public static volatile boolean isReady;
    /** The server session was restored in this process. */
    public static volatile boolean restored;
    /** The FCM token was registered with the server in this process. */
    public static volatile boolean fcmRegistered;

    private AppState() {
    }
}
