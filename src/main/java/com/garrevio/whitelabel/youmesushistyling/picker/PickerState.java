package com.garrevio.whitelabel.youmesushistyling.picker;

/**
 * Where an order line stands with the person picking the order: not picked yet, picked, substituted
 * by another line, or refunded. The server sends it as a string; a missing or unknown value means
 * the line has no picking state.
 */
public enum PickerState {
    NONE(null),
    PENDING("pending"),
    PICKED("picked"),
    SUBSTITUTED("substituted"),
    REFUNDED("refunded");

    private final String json;

    PickerState(String json) {
        this.json = json;
    }

    public static PickerState fromJson(String value) {
        if (value == null) return NONE;
        for (PickerState state : values()) {
            if (state.json != null && state.json.equalsIgnoreCase(value)) return state;
        }
        return NONE;
    }
}
