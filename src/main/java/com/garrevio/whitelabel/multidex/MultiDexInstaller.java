package com.garrevio.whitelabel.multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the secondary dex files before anything else of the app is loaded.
 */
public final class MultiDexInstaller {
    private MultiDexInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
