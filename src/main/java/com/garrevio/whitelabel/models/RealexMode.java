package com.garrevio.whitelabel.models;

/**
 * The Realex (Global Payments) environment a store takes payments in; passed between screens by
 * its constant name.
 */
public enum RealexMode {
    live,
    sandbox;

    /** "live" in any case gives live; anything else is the sandbox. */
    public static RealexMode fromString(final String value) {
        return value != null && value.trim().equalsIgnoreCase("live") ? live : sandbox;
    }
}
