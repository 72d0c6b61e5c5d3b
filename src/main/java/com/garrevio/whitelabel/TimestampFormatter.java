package com.garrevio.whitelabel;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Writes times in the server's timestamp form, "yyyy-MM-dd HH:mm:ss" (as the server's own dates
 * come), e.g. when a driver's update was saved on the device.
 */
public final class TimestampFormatter {
    private static final TimestampFormatter INSTANCE = new TimestampFormatter();

    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    private TimestampFormatter() {
    }

    public static TimestampFormatter getInstance() {
        return INSTANCE;
    }

    public String format(DateTime time) {
        return formatter.print(time);
    }
}
