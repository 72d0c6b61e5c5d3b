package com.garrevio.whitelabel.models;

/**
 * Which gateway keeps the customer's saved cards; passed between screens by its constant name.
 */
public enum PaymentCardSaving {
    stripe,
    square,
    realex;

    /** Null or unknown text gives null: cards are not saved. */
    public static PaymentCardSaving fromString(final String value) {
        if (value != null) {
            for (PaymentCardSaving saving : values()) {
                if (saving.name().equalsIgnoreCase(value.trim())) {
                    return saving;
                }
            }
        }
        return null;
    }
}
