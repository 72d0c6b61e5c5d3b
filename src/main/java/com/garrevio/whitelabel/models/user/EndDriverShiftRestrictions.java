package com.garrevio.whitelabel.models.user;

/**
 * What a driver must settle before the shift can be ended.
 */
public enum EndDriverShiftRestrictions {
    NONE,
    NO_OPEN_ORDERS;

    /** Reads the lowercase server value ("none", "no_open_orders"); null or unknown gives NONE. */
    public static EndDriverShiftRestrictions fromString(final String value) {
        if (value != null) {
            for (EndDriverShiftRestrictions r : values()) {
                if (r.name().equalsIgnoreCase(value.trim())) {
                    return r;
                }
            }
        }
        return NONE;
    }
}
