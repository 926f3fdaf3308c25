/*
 * Stand-in (not part of the product): a daily interval of time in which an activity is enabled,
 * from one time of day to another.
 */
package it.zentera.crontab.config;

import it.zentera.crontab.utility.EventTime;

public class ActivationInterval {

	private EventTime from;
	private EventTime to;

	public ActivationInterval(EventTime from, EventTime to) {
		this.from = from;
		this.to = to;
	}

	public EventTime getFrom() {
		return from;
	}

	public String toString() {
		return from + "-" + to;
	}
}
