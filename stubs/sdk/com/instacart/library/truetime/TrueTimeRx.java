/*
 * Stand-in for the TrueTime SDK (com.instacart.library.truetime, TrueTimeRx), not the SDK: the
 * registry does not serve it. It has only the members the app calls. The real SDK asks an NTP pool
 * for the time; this machine has no outside network, so initializing takes the device clock as the
 * true time (offset zero) and now() then follows it, as Joda-Time reads it (which a test may set).
 */
package com.instacart.library.truetime;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {

    private static volatile boolean initialized;
    private static volatile long offsetMs;

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /**
     * Emits the true time once it is known; until then now() throws, as in the SDK.
     */
    public Single<Date> initializeRx(String ntpPool) {
        return Single.fromCallable(() -> {
            offsetMs = 0L;
            initialized = true;
            return now();
        });
    }

    /**
     * @throws IllegalStateException before a successful initializeRx, as the SDK does
     */
    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(org.joda.time.DateTimeUtils.currentTimeMillis() + offsetMs);
    }
}
