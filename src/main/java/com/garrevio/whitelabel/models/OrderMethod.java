package com.garrevio.whitelabel.models;

/**
 * How an order reaches the customer. Table, room and custom-place orders all travel as the
 * "table" method, told apart by the room and custom-place flags of the requests.
 */
public enum OrderMethod {
    DELIVERY("delivery"),
    DELIVERY_BY_AGENT("delivery_by_agent"),
    COLLECTION("collection"),
    TABLE("table"),
    ROOM_ORDER("table"),
    CUSTOM_PLACE_ORDER("table");

    private final String plainStringForm;

    OrderMethod(final String plainStringForm) {
        this.plainStringForm = plainStringForm;
    }

    /** The method as the server's requests spell it; null for a null method. */
    public static String stringValue(final OrderMethod method) {
        return method == null ? null : method.plainStringForm;
    }

    /** Reads a constant name such as "ROOM_ORDER"; null or unknown names give null. */
    public static OrderMethod fromName(final String name) {
        if (name != null) {
            for (OrderMethod method : values()) {
                if (method.name().equalsIgnoreCase(name)) {
                    return method;
                }
            }
        }
        return null;
    }

    /** Reads a lowercase method ("delivery", "collection", "table", "room", "customplace"). */
    public static OrderMethod fromString(final String value) {
        if (value == null) {
            return null;
        }
        switch (value.toLowerCase(java.util.Locale.ROOT)) {
            case "delivery":
                return DELIVERY;
            case "delivery_by_agent":
                return DELIVERY_BY_AGENT;
            case "collection":
                return COLLECTION;
            case "table":
                return TABLE;
            case "room":
                return ROOM_ORDER;
            case "customplace":
                return CUSTOM_PLACE_ORDER;
            default:
                return null;
        }
    }
}
