/*
 * Holds the settings list for every store and returns the entry that covers a given store, falling
 * back to defaults. setFromJson replaces the whole list and then emits ON_NEW_SETTINGS through a
 * serialized RxJava publish subject, so subscribers can query again with getSettingsForStore.
 */
package com.garrevio.whitelabel.models.driverappsettings;

import android.content.Context;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DriverAppSettingsCache extends rx.subjects.SerializedSubject<Integer, Integer> {
    public static final int ON_NEW_SETTINGS = 0;
    private volatile List<DriverAppSettings> driverAppSettings;
    private Context context;

    public DriverAppSettingsCache(final Context context) {
        super(rx.subjects.PublishSubject.create());
        this.context = context;
    }

    public Observable<Integer> obsOnMain() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void setFromJson(final JDriverAppSettings[] jDriverAppSettings) {
        final List<DriverAppSettings> newSettings = new ArrayList<>();
        if (jDriverAppSettings != null) {
            for (final JDriverAppSettings jSett : jDriverAppSettings) {
                newSettings.add(new DriverAppSettings(jSett, context));
            }
        }
        // The list is fully built before it is assigned to the volatile field, so readers see
        // either the old list or the complete new one. A null array yields an empty list.
        driverAppSettings = newSettings;

        onNext(ON_NEW_SETTINGS);
    }

    /**
     * Returns the first entry whose store ids include storeId. When none match, a new default
     * object is built on each call.
     */
    public DriverAppSettings getSettingsForStore(final int storeId) {
        if (driverAppSettings != null && !driverAppSettings.isEmpty()) {
            for (final DriverAppSettings settings : driverAppSettings) {
                if (settings.supportsStore(storeId)) {
                    return settings;
                }
            }
        }
        return DriverAppSettings.getDefaultSettings(context);
    }
}
