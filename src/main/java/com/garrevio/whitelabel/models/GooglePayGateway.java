package com.garrevio.whitelabel.models;

/**
 * The gateway that takes a store's Google Pay payments.
 */
public enum GooglePayGateway {
    stripe,
    realex;

    /** Null or unknown text gives null: Google Pay is not offered. */
    public static GooglePayGateway fromString(final String value) {
        if (value != null) {
            for (GooglePayGateway gateway : values()) {
                if (gateway.name().equalsIgnoreCase(value.trim())) {
                    return gateway;
                }
            }
        }
        return null;
    }
}
