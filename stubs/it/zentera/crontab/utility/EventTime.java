/*
 * Stand-in (not part of the product): a time of day (hours and minutes), the bound of an
 * activation interval.
 */
package it.zentera.crontab.utility;

import java.util.Calendar;
import java.util.Date;

public class EventTime {

	private int minuteOfDay;

	public EventTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		minuteOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	/**
	 * true when this time of day comes later in the day than the other one.
	 */
	public boolean after(EventTime other) {
		return minuteOfDay > other.minuteOfDay;
	}

	/**
	 * Today at this time of day.
	 */
	public Date getTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
		c.set(Calendar.MINUTE, minuteOfDay % 60);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public String toString() {
		return (minuteOfDay / 60 < 10 ? "0" : "") + (minuteOfDay / 60) + ":" + (minuteOfDay % 60 < 10 ? "0" : "") + (minuteOfDay % 60);
	}
}
