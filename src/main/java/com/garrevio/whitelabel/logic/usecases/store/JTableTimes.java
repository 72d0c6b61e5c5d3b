package com.garrevio.whitelabel.logic.usecases.store;

/**
 * The periods today in which a store takes table orders.
 */
public final class JTableTimes {
    public JStoreTimeSegment[] times;
}
