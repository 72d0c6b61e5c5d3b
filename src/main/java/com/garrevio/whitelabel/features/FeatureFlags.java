package com.garrevio.whitelabel.features;

import android.app.Activity;

/**
 * Features that follow the main screen's life: attached in its onCreate and detached in its
 * onDestroy.
 */
public interface FeatureFlags {
    void attach(Activity activity);

    void detach();
}
