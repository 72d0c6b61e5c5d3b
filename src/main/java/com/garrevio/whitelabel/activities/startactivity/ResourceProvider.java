package com.garrevio.whitelabel.activities.startactivity;

import android.content.Context;

/**
 * Gives view models access to the app's resources without holding an activity.
 */
public final class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
