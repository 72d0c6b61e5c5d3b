package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * One order date offered by the slot API: the parsed day and the server's own text for it
 * ("yyyy-MM-dd"), which goes back unchanged as the request's selectedDate.
 */
public class DateSlot {

    private static final DateTimeFormatter LABEL_FORMAT = DateTimeFormat.forPattern("EEEE d MMMM");

    private final LocalDate day;
    private final String date;

    public DateSlot(LocalDate day, String date) {
        this.day = day;
        this.date = date;
    }

    public LocalDate getDay() {
        return day;
    }

    /**
     * The date as the server sent it.
     */
    public String getDate() {
        return date;
    }

    public String getDisplayText() {
        return toLabel(date);
    }

    @Override
    public String toString() {
        return getDisplayText();
    }

    /**
     * The label shown for a server date, e.g. "2024-03-05" becomes "Tuesday 5 March". Text that is
     * not a date is shown as it is.
     */
    public static String toLabel(String date) {
        LocalDate day = Parser.parse(date);
        return day == null ? date : LABEL_FORMAT.print(day);
    }

    /**
     * Reads the slot API's dates.
     */
    public static final class Parser {

        private static final DateTimeFormatter SERVER_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

        private Parser() {
        }

        /**
         * Null for null or text that is not a "yyyy-MM-dd" date.
         */
        public static LocalDate parse(String date) {
            if (date == null) {
                return null;
            }
            try {
                return SERVER_FORMAT.parseLocalDate(date);
            } catch (IllegalArgumentException notADate) {
                return null;
            }
        }
    }
}
