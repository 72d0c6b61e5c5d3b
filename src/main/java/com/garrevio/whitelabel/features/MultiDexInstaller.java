package com.garrevio.whitelabel.features;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The app's {@link FeatureFlags} (see AppModule): it only keeps the attached activity, weakly, until
 * it is detached.
 */
public final class MultiDexInstaller implements FeatureFlags {
    private WeakReference<Activity> attached;

    @Override
    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    @Override
    public void detach() {
        attached = null;
    }
}
