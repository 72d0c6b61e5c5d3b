package com.garrevio.whitelabel.logic.usecases.store;

/**
 * A store's opening periods on one date ("yyyy-MM-dd"), for collection and for delivery.
 */
public final class JStoreTimeTableNormal {
    public String date;
    public String holidayMessage;
    public JStoreTimeSegment[] collectionTimes;
    public JStoreTimeSegment[] deliveryTimes;
}
