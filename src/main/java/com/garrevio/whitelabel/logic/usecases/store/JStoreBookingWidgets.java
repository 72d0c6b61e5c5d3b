package com.garrevio.whitelabel.logic.usecases.store;

/**
 * An outside booking page a store links to (for example a table reservation), keyed by type.
 */
public final class JStoreBookingWidgets {
    public String type;
    public String url;
    public String buttonName;
}
