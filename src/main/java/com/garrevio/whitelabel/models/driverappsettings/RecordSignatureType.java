package com.garrevio.whitelabel.models.driverappsettings;

/**
 * When the driver records the customer's signature on delivery.
 */
public enum RecordSignatureType {
    ALWAYS,
    AGE_RESTRICTED_ONLY,
    NEVER;

    /** Reads the lowercase server value ("always", "age_restricted_only", "never"); null or unknown gives NEVER. */
    public static RecordSignatureType fromString(final String value) {
        if (value != null) {
            for (RecordSignatureType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return NEVER;
    }
}
