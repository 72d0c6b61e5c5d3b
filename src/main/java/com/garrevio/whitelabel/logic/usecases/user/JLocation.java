package com.garrevio.whitelabel.logic.usecases.user;

/**
 * A point the server resolved (for example from a postcode).
 */
public final class JLocation {
    public double lat;
    public double lng;
}
