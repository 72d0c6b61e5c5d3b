package com.garrevio.whitelabel.models;

/**
 * How order times are offered: a single time, or a range from the time to the end of its window.
 */
public enum TimePickerFormat {
    SINGLE,
    RANGE;

    /** Text naming a range ("range", "RANGE", "time_range"...) gives RANGE; anything else SINGLE. */
    public static TimePickerFormat fromString(final String value) {
        return value != null && value.toLowerCase(java.util.Locale.ROOT).contains("range") ? RANGE : SINGLE;
    }
}
