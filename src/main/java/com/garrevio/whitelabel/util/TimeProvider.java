package com.garrevio.whitelabel.util;

import org.joda.time.DateTime;

/**
 * The app's clock for order times: the current time as AppUtils.now() gives it (the true time
 * when it is known, else the device's), and times relative to it.
 */
public final class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public DateTime now() {
        return AppUtils.now();
    }

    public DateTime nowPlusMinutes(int minutes) {
        return now().plusMinutes(minutes);
    }
}
