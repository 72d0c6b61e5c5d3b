/*
 * Pairs a calendar date with the store's timetable entry for that day and turns the date into
 * display text, which the presenter shows in the selected-date view.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.models.business.StoreTimeTableDay;

import org.joda.time.LocalDate;

public class TimeTableDayItem {

	/**
	 * One static formatter is shared by all instances; it prints the full-length date style of the
	 * default locale.
	 */
	private static final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.fullDate();

	private LocalDate date;
	private StoreTimeTableDay timeTableDay;

	public TimeTableDayItem(LocalDate date, StoreTimeTableDay timeTableDay) {
		this.date = date;
		this.timeTableDay = timeTableDay;
	}

	public StoreTimeTableDay getTimeTableDay() {
		return timeTableDay;
	}

	public String formatDate() {
		// Throws a NullPointerException if the item was built with a null date.
		return date.toString(formatter);
	}

	public String parseAndFormat(String dateIn) {
		// The argument is used only as a time zone ID for DateTimeZone.forID, and the held date is
		// printed in the fixed year-month-day pattern.
		return org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd").withZone(org.joda.time.DateTimeZone.forID(dateIn)).print(date);
	}

	@Override
	public String toString() {
		return formatDate();
	}
}
