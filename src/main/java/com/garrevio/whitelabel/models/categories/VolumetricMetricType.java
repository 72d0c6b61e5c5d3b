package com.garrevio.whitelabel.models.categories;

/**
 * The unit an item's price-per-unit label is given in ("unitMetric").
 */
public enum VolumetricMetricType {
    each,
    kg,
    g,
    litre,
    ml,
    none;

    /** Any case; "l"/"liter" read as litre; null or unknown gives none. */
    public static VolumetricMetricType fromString(final String value) {
        if (value == null) {
            return none;
        }
        final String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        if (v.equals("l") || v.equals("liter") || v.equals("litres") || v.equals("liters")) {
            return litre;
        }
        for (VolumetricMetricType type : values()) {
            if (type.name().equals(v)) {
                return type;
            }
        }
        return none;
    }
}
