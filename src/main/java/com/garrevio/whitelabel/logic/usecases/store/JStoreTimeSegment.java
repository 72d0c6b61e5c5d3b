package com.garrevio.whitelabel.logic.usecases.store;

/**
 * One opening period; both ends are ISO 8601 date-times with their offset.
 */
public final class JStoreTimeSegment {
    public String startTime;
    public String endTime;
}
