/*
 * Holds one open interval whose start and end are parsed from strings by Joda's DateTime
 * constructor. Containment is inclusive at both ends, and isAfter tests only the end.
 * startsPreviousDay is true when the start and end fall on different weekdays, such as 23:00 to
 * 01:00.
 */
package com.garrevio.whitelabel.models.business;

import com.garrevio.whitelabel.logic.usecases.store.JStoreTimeSegment;

import org.joda.time.DateTime;

public final class StoreTimeSegment {
    public final DateTime startTime;
    public final DateTime endTime;
    public final boolean startsPreviousDay;

    public boolean containsDateTime(DateTime dateTime) {
        // Both bounds are inclusive, so a time exactly at the start or the end counts as inside.
        return (startTime.isBefore(dateTime) || startTime.isEqual(dateTime))
                && (endTime.isAfter(dateTime) || endTime.isEqual(dateTime));
    }

    public boolean isAfter(DateTime dateTime) {
        // Only the end is compared, so a segment that has already started but not yet ended also
        // counts as after.
        return endTime.isAfter(dateTime);
    }

    public StoreTimeSegment(String startTime, String endTime) {
        this.startTime = new DateTime(startTime);
        this.endTime = new DateTime(endTime);
        this.startsPreviousDay = this.startTime.getDayOfWeek() != this.endTime.getDayOfWeek();
    }

    public StoreTimeSegment(JStoreTimeSegment jStoreTimeSegment) {
        this.startTime = new DateTime(jStoreTimeSegment.startTime);
        this.endTime = new DateTime(jStoreTimeSegment.endTime);
        this.startsPreviousDay = this.startTime.getDayOfWeek() != this.endTime.getDayOfWeek();
    }

    public String toString() {
        // Prints both ends in Joda's default ISO format, separated by " - ".
        return this.startTime.toString() + " - " + this.endTime.toString();
    }
}
