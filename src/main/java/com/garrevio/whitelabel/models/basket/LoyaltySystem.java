package com.garrevio.whitelabel.models.basket;

/**
 * The business's loyalty scheme; the server sends the constant name (any case).
 */
public enum LoyaltySystem {
    NONE,
    POINTS,
    ORDERS,
    REFER;

    /** Unknown, empty or null text gives NONE. */
    public static LoyaltySystem fromString(final String value) {
        if (value != null) {
            for (LoyaltySystem system : values()) {
                if (system.name().equalsIgnoreCase(value.trim())) {
                    return system;
                }
            }
        }
        return NONE;
    }
}
