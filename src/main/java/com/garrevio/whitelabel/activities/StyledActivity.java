package com.garrevio.whitelabel.activities;

/**
 * Style state shared by the styled screens: whether the app style has been loaded in this process,
 * from the device or from the server. UCAppStyleCheckUpdate sets it together with AppState.ready.
 */
public final class StyledActivity {
    public static volatile boolean styleLoaded;

    private StyledActivity() {
    }
}
