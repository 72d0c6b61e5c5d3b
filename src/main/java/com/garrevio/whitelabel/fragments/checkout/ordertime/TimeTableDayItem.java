package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.models.business.StoreTimeTableDay;

import org.joda.time.n;

public class TimeTableDayItem {

	private static final org.joda.time.e.b_2 formatter = org.joda.time.e.a_2.d();

	private n date;
	private StoreTimeTableDay timeTableDay;

	public TimeTableDayItem(n date, StoreTimeTableDay timeTableDay) {
		this.date = date;
		this.timeTableDay = timeTableDay;
	}

	public StoreTimeTableDay getTimeTableDay() {
		return timeTableDay;
	}

	public String formatDate() {
		return date.a(formatter);
	}

	public String parseAndFormat(String dateIn) {
		return org.joda.time.e.a_2.a("YYYY-MM-dd").a(org.joda.time.f_2.a(dateIn)).a(date);
	}

	/**
	 * toString returns formatDate(), so widgets that render items through toString show the date;
	 * a null date throws here.
	 */
	@Override
	public String toString() {
		return formatDate();
	}
}
