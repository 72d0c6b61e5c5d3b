package com.garrevio.whitelabel.models.business;

/**
 * How the order time is chosen at checkout.
 */
public enum OrderTimeModel {
    TIMETABLE,
    TIMETABLE_HOURS_ONLY,
    TIMETABLE_HOURS_ONLY_ASAP,
    PREORDER_SAME_DAY,
    PREORDER_NEXT_SEGMENT,
    NEXT_WORKING_DAYS,
    NEXT_WORKING_DAYS_WITHOUT_SELECT,
    SUBSCRIPTION;

    /** Reads the constant name in any case; null or unknown text gives TIMETABLE. */
    public static OrderTimeModel fromString(final String value) {
        if (value != null) {
            for (OrderTimeModel model : values()) {
                if (model.name().equalsIgnoreCase(value.trim())) {
                    return model;
                }
            }
        }
        return TIMETABLE;
    }
}
