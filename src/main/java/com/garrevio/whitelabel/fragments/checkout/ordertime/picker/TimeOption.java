package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * One order time offered by a picker: a start time, an optional end time (RANGE format only), the
 * ASAP flag of the first option and whether the store still takes orders for it. The pickers show
 * it in their dialogs through toString.
 */
public class TimeOption {

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("HH:mm");

    private final DateTime startTime;
    private final DateTime endTime;
    private boolean asap;
    private final boolean available;

    public TimeOption(DateTime startTime, DateTime endTime, boolean asap) {
        this(startTime, endTime, asap, true);
    }

    public TimeOption(DateTime startTime, DateTime endTime, boolean asap, boolean available) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.asap = asap;
        this.available = available;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * The start time as ISO 8601 in the store's time zone, the form the order request sends. A
     * missing or unknown zone keeps the time's own zone.
     */
    public String getTimeText(String timeZone) {
        DateTime time = startTime;
        if (timeZone != null && !timeZone.isEmpty()) {
            try {
                time = startTime.withZone(DateTimeZone.forID(timeZone));
            } catch (IllegalArgumentException unknownZone) {
                time = startTime;
            }
        }
        return time.toString();
    }

    /**
     * The time as the customer reads it: "12:30", or "12:30 - 12:45" when an end time is kept.
     */
    public String getValue() {
        String value = TIME_FORMAT.print(startTime);
        if (endTime != null) {
            value = value + " - " + TIME_FORMAT.print(endTime);
        }
        return value;
    }

    /**
     * The picker's label: the time, marked ASAP for the first option of a list.
     */
    public String getDisplayText() {
        return asap ? "ASAP (" + getValue() + ")" : getValue();
    }

    @Override
    public String toString() {
        return getDisplayText();
    }
}
