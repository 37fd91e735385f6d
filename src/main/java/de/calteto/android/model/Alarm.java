/*
 * Holds one alarm's settings and reports whether any weekday is chosen.
 */
package de.calteto.android.model;

public class Alarm {
	public boolean enabled;
	public int broadcastId;
	public boolean[] daysOfWeek;
	public int hour, minute;
	public int volume;
	public String broadcastIconUrl;

	/**
	 * Expects daysOfWeek to have at least seven entries, and returns false when none of the first
	 * seven is set.
	 */
	public boolean daysEnabled() {
		for (int i=0; i<7; i++) {
			if (daysOfWeek[i]) {
				return true;
			}
		}
		return false;
	}
}
