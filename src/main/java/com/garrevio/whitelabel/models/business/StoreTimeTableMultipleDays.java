/*
 * Holds the timetables for several dates, built from JStoreTimeTableNormal entries that all share
 * one order-request window. getNextOpenTable scans the days in payload order and returns the first
 * one that has a segment ending after the given time. The server's ordering of dates therefore
 * decides which day counts as next.
 */
package com.garrevio.whitelabel.models.business;

import com.garrevio.whitelabel.logic.usecases.store.JStoreTimeTableNormal;
import com.garrevio.whitelabel.util.AppUtils;

import org.joda.time.DateTime;

/**
 * Represents a structure, which can contain multiple dates with open/close times.
 */
public final class StoreTimeTableMultipleDays {

    public final StoreTimeTableDay[] days;

    public StoreTimeTableDay getNextOpenTable(boolean isDelivery, int prepareTimeMin) {
        // Shifts now forward by the preparation minutes before searching. With prep 30 at 13:45,
        // for example, a day whose last segment ends at 14:00 is skipped.
        DateTime now = AppUtils.now().plusMinutes(prepareTimeMin);
        return getNextOpenTable(isDelivery, now);
    }

    public StoreTimeTableDay getNextOpenTable(boolean isDelivery, DateTime at) {
        // Uses getOpenSegmentFor, so the order window is not applied here; null means no day has a
        // segment ending after 'at'.
        for (StoreTimeTableDay day : days) {
            StoreTimeSegment segment = day.getOpenSegmentFor(isDelivery, at);
            if (segment != null) {
                return day;
            }
        }
        return null;
    }

    public StoreTimeTableMultipleDays(JStoreTimeTableNormal[] timeTables, int orderRequestTimeMinutesWindow) {
        // A null timeTables array throws here.
        int sz = timeTables.length;
        this.days = new StoreTimeTableDay[sz];

        for (int i = 0; i < sz; i++) {
            JStoreTimeTableNormal jTable = timeTables[i];
            this.days[i] = new StoreTimeTableDay(jTable, orderRequestTimeMinutesWindow);
        }
    }
}
