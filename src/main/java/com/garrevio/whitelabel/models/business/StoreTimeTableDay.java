/*
 * Models one calendar date's collection and delivery segments built from a JStoreTimeTableNormal,
 * and picks one of the two arrays by the isDelivery flag in each query. Queries scan the segments
 * in array order and return on the first match, so the server's ordering decides which segment is
 * found. contains cuts orderRequestTimeMinutesWindow off each segment's end, while
 * getOpenSegmentFor accepts any segment that has not yet ended. The two compute methods build on
 * getOpenSegmentFor, using AppUtils.now() as the current time.
 */
package com.garrevio.whitelabel.models.business;

import com.garrevio.whitelabel.logic.usecases.store.JStoreTimeSegment;
import com.garrevio.whitelabel.logic.usecases.store.JStoreTimeTableNormal;
import com.garrevio.whitelabel.util.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Represents a single day of open/close times.
 * This contains delivery and collection time segments.
 * For example: 10:00am to 2:00pm, 4:00pm to 9:00pm.
 */
public final class StoreTimeTableDay {
    /**
     * Only the date is kept here; each segment carries its own full date-times.
     */
    public final LocalDate date;
    public String holidayMessage;
    /**
     * Null rather than empty when the payload has no times of this type; every query checks for
     * null.
     */
    public final StoreTimeSegment[] timeSegmentsCollection;
    public final StoreTimeSegment[] timeSegmentsDelivery;
    /**
     * Minutes before a segment's end after which contains stops accepting a time.
     */
    public final int orderRequestTimeMinutesWindow;

    /**
     * True if dateTime lies inside a segment and strictly more than the window before its end. For
     * example, a segment 10:00-14:00 with a window of 30 accepts 13:29 but not 13:30 or later.
     */
    public boolean contains(boolean isDelivery, DateTime dateTime) {
        StoreTimeSegment[] timeSegments = isDelivery ? timeSegmentsDelivery : timeSegmentsCollection;
        if (timeSegments != null) {
            for (StoreTimeSegment timeSegment : timeSegments) {
                if (timeSegment.containsDateTime(dateTime) && timeSegment.endTime.minusMinutes(orderRequestTimeMinutesWindow).isAfter(dateTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignores the order window. A time exactly at a segment's end still counts, through the
     * inclusive containsDateTime.
     */
    public boolean anyFutureTimeOnDate(boolean isDelivery, DateTime dateTime) {
        StoreTimeSegment[] timeSegments = isDelivery ? timeSegmentsDelivery : timeSegmentsCollection;
        if (timeSegments != null) {
            for (StoreTimeSegment timeSegment : timeSegments) {
                if (timeSegment.containsDateTime(dateTime) || timeSegment.isAfter(dateTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    public StoreTimeSegment getNextOpenSegment(boolean isDelivery, DateTime dateTime) {
        return getOpenSegmentFor(isDelivery, dateTime);
    }

    /**
     * Both conditions compare the segment's end with dateTime, so the first segment ending
     * strictly after dateTime is returned, whether it has started or not. For example, segments
     * 10-14 and 16-21 queried at 15:00 give 16-21, and null means every segment has ended.
     */
    public StoreTimeSegment getOpenSegmentFor(boolean isDelivery, DateTime dateTime) {
        StoreTimeSegment[] timeSegments = isDelivery ? timeSegmentsDelivery : timeSegmentsCollection;
        if (timeSegments != null) {
            for (StoreTimeSegment timeSegment : timeSegments) {
                DateTime endTime = timeSegment.endTime;
                if (timeSegment.isAfter(dateTime) && endTime.isAfter(dateTime)) {
                    return timeSegment;
                }
            }
        }
        return null;
    }

    public boolean hasAnyTimes() {
        // True if either order type has at least one segment.
        return (timeSegmentsCollection != null && timeSegmentsCollection.length > 0)
                || (timeSegmentsDelivery != null && timeSegmentsDelivery.length > 0);
    }

    public DateTime computeEarliestOrderCompletion(boolean isDelivery, int prepareTimeMin, int deliveryTimeMin, int offsetMM,
                                                   OrderTimeModel orderTimeModel) {
        // The target time is now plus the preparation minutes, the delivery minutes (delivery
        // only) and the offset.
        DateTime dt = AppUtils.now().plusMinutes(prepareTimeMin + (isDelivery ? deliveryTimeMin : 0) + offsetMM);
        StoreTimeSegment segment = getOpenSegmentFor(isDelivery, dt);
        if (segment != null) {
            // The offset is left out of this floor, which is measured from the start of the
            // segment.
            int totalTimeMinutes = prepareTimeMin + (isDelivery ? deliveryTimeMin : 0);
            DateTime segmentDatePlusProcess = segment.startTime.plusMinutes(totalTimeMinutes);
            DateTime result = null;
            switch (orderTimeModel) {
                case TIMETABLE_HOURS_ONLY:
                case TIMETABLE_HOURS_ONLY_ASAP:
                case PREORDER_SAME_DAY:
                case PREORDER_NEXT_SEGMENT:
                case NEXT_WORKING_DAYS:
                case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                    // Takes the later of the target and segment start plus processing. Example:
                    // now 09:00, prep 20, delivery 15, offset 0, segment 10:00-14:00 gives a
                    // target of 09:35 against 10:35, so the result is 10:35.
                    result = dt.isAfter(segmentDatePlusProcess)?dt:segmentDatePlusProcess;
                    break;
            }
            // A model not listed in the switch leaves the result null, and a null orderTimeModel
            // throws at the switch.
            return result;
        }
        return null;
    }

    // minimum date that user can order for
    public DateTime computeEarliestOrderAcceptance(boolean isDelivery) {
        // Returns now if the found segment has already started, otherwise its start; null when no
        // segment ends after now.
        DateTime dt = AppUtils.now();
        StoreTimeSegment segment = getOpenSegmentFor(isDelivery, dt);
        if (segment != null) {
            return segment.startTime.isBefore(dt) ? dt : segment.startTime;
        }
        return null;
    }

    /**
     * Package-private, so StoreTimeTableMultipleDays builds these and passes the same window to
     * every day.
     */
    StoreTimeTableDay(JStoreTimeTableNormal jStoreTimeTableNormal, int orderRequestTimeMinutesWindow) {
        this.date = new LocalDate(jStoreTimeTableNormal.date);
        this.holidayMessage = jStoreTimeTableNormal.holidayMessage;

        // A missing or empty array both become null, so the queries and hasAnyTimes treat the two
        // cases alike.
        if (jStoreTimeTableNormal.deliveryTimes != null && jStoreTimeTableNormal.deliveryTimes.length > 0) {
            this.timeSegmentsDelivery = new StoreTimeSegment[jStoreTimeTableNormal.deliveryTimes.length];
            for (int i = 0; i < this.timeSegmentsDelivery.length; i++) {
                this.timeSegmentsDelivery[i] = new StoreTimeSegment(jStoreTimeTableNormal.deliveryTimes[i]);
            }
        } else {
            this.timeSegmentsDelivery = null;
        }
        if (jStoreTimeTableNormal.collectionTimes != null && jStoreTimeTableNormal.collectionTimes.length > 0) {
            this.timeSegmentsCollection = new StoreTimeSegment[jStoreTimeTableNormal.collectionTimes.length];
            for (int i = 0; i < this.timeSegmentsCollection.length; i++) {
                this.timeSegmentsCollection[i] = new StoreTimeSegment(jStoreTimeTableNormal.collectionTimes[i]);
            }
        } else {
            this.timeSegmentsCollection = null;
        }
        this.orderRequestTimeMinutesWindow = orderRequestTimeMinutesWindow;
    }

    @Override
    public String toString() {
        return this.date.toString() + ", deliverySegments=" + printSegments(timeSegmentsDelivery) + ", collectionSegments=" + printSegments(timeSegmentsCollection);
    }

    /**
     * Joins the segments with ", ". A null array prints "0", and an empty array cannot reach here
     * because the constructor stores null instead.
     */
    private String printSegments(StoreTimeSegment[] segments) {
        if (segments != null) {
            int sz = segments.length;
            String s = "";
            for (int i = 0; i < segments.length; i++) {
                s += segments[i].toString();
                if (i != sz - 1) {
                    s += ", ";
                }
            }
            return s;
        } else {
            return "0";
        }
    }

    public void setHolidayMessage(String holidayMessage) {
        this.holidayMessage = holidayMessage;
    }

    public String getHolidayMessage() {
        return holidayMessage;
    }
}
