package com.garrevio.whitelabel.util;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.SparseArray;

import timber.log.Timber;

/**
 * Start-up timing. A trace id names a start time; logging with it prints the time elapsed since
 * then. The variant trace starts when the process was created, so logging with it gives the cold
 * boot time.
 */
public final class AppLogger {
    private static final SparseArray<Long> startTimes = new SparseArray<>();
    private static int nextId = 1;
    private static int variant;

    private AppLogger() {
    }

    /**
     * The trace that starts at process creation; the same id for the whole process.
     */
    public static synchronized int getVariant() {
        if (variant == 0) {
            variant = nextId++;
            long start = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Process.getStartElapsedRealtime() : SystemClock.elapsedRealtime();
            startTimes.put(variant, start);
        }
        return variant;
    }

    /**
     * Starts a new trace now and returns its id.
     */
    public static synchronized int nextTraceId() {
        int id = nextId++;
        startTimes.put(id, SystemClock.elapsedRealtime());
        return id;
    }

    public static int timerStart() {
        return nextTraceId();
    }

    /**
     * Logs the time since the trace started and ends the trace.
     */
    public static synchronized void timerEnd(int traceId, String message) {
        log(traceId, message);
        startTimes.remove(traceId);
    }

    /**
     * Logs the message with the milliseconds elapsed since the trace started; the trace goes on.
     */
    public static synchronized void log(int traceId, String message) {
        Long start = startTimes.get(traceId);
        if (start == null) {
            Timber.d("[trace %d] %s", traceId, message);
        } else {
            Timber.d("[trace %d] %s %d ms", traceId, message, SystemClock.elapsedRealtime() - start);
        }
    }
}
