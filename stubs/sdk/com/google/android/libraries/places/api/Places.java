// Stand-in for the Google Places SDK (com.google.android.libraries.places), not the SDK itself: the
// registry serves Places only as 6.x, which lacks TypeFilter and Places.initialize(Context, String)
// that the app calls. Only the members the app calls are here. There is no Places web service
// behind it: a query is answered with one prediction made from the query text itself (primary text
// the query, secondary text the requested country), so picking it searches for what was typed.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    /** Records that the app has set up Places; the key is not used. */
    public static void initialize(Context context, String apiKey) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
