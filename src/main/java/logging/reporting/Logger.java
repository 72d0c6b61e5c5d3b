package logging.reporting;

import timber.log.Timber;

/**
 * Reports errors that the app recovers from but that should not happen (for example a store's
 * timetable without segments): they go to the log through Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void report(Throwable error) {
        Timber.e(error);
    }
}
