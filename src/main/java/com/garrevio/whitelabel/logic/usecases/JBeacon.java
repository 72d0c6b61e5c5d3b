package com.garrevio.whitelabel.logic.usecases;

/**
 * A Bluetooth beacon placed in a store; entering or leaving its range is reported through
 * UCBeaconUpdate.
 */
public final class JBeacon {
    public String uuid;
    public int major;
    public int minor;
}
