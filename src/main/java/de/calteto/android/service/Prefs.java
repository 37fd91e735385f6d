/*
 * Persists app settings in one private SharedPreferences file: the alarm, the user session, the
 * locale, the last station id and cache footprints. A footprint pairs an md5 string with an expiry
 * time three minutes ahead, stored under a key name plus "_md5" or "_time", and the shouldUpdate
 * methods compare that expiry with the clock. Each store method opens its own editor and commits
 * it synchronously. resetAll clears everything but writes the user and the alarm back.
 */
package de.calteto.android.service;

import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import de.calteto.android.model.Alarm;
import de.calteto.android.model.User;

public class Prefs {
	private static final String TAG = "Prefs";
	private final static String PREFERENCES = "RadioService";
	private final static String ALARM_BROADCAST_ID = "alarm_broadcast_id";
	private final static String ALARM_ICONURL = "alarm_iconurl";
	private final static String ALARM_ENABLED = "alarm_enabled";
	private final static String ALARM_HOUR = "alarm_hour";
	private final static String ALARM_MINUTE = "alarm_minute";
	private final static String ALARM_DOW = "alarm_dow";
	private final static String ALARM_VOLUME = "alarm_volume";
	private final static String LAST = "last";
	private final static String USER_SESSION = "session";
	private final static String USER_NAME = "name";
	private final static String USER_EMAIL = "email";
	private final static String LOCALE = "locale";
	private static final String MD5 = "_md5";
	private static final String TIMESTAMP = "_time";
	
	/**
	 * Three minutes in milliseconds: 3 * 1000 * 60 = 180000.
	 */
	private static final long UPDATE_TIMESPAN = 3 * 1000 * 60;

	private SharedPreferences prefs;
	
	public Prefs(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
	
	public void storeAlarm(Alarm alarm) {
        Editor e = prefs.edit();
		e.putInt(ALARM_BROADCAST_ID, alarm.broadcastId);
		e.putString(ALARM_ICONURL, alarm.broadcastIconUrl);
		e.putBoolean(ALARM_ENABLED, alarm.enabled);
		e.putInt(ALARM_HOUR, alarm.hour);
		e.putInt(ALARM_MINUTE, alarm.minute);
		e.putInt(ALARM_VOLUME, alarm.volume);
		// Days are written as one character per array entry, for example true, false, false,
		// false, false, false, true becomes "1000001".
		StringBuilder sbuf = new StringBuilder();
		for (boolean b : alarm.daysOfWeek) {
			sbuf.append(b ? "1" : "0");
		}
		e.putString(ALARM_DOW, sbuf.toString());
        e.commit();
	}
	
	public Alarm getAlarm() {
		Alarm a = new Alarm();
		a.broadcastId = prefs.getInt(ALARM_BROADCAST_ID, -1);
		a.broadcastIconUrl = prefs.getString(ALARM_ICONURL, null);
		a.enabled = prefs.getBoolean(ALARM_ENABLED, false);
		a.hour = prefs.getInt(ALARM_HOUR, 0);
		a.minute = prefs.getInt(ALARM_MINUTE, 0);
		// Volume defaults to 50 when nothing is stored.
		a.volume = prefs.getInt(ALARM_VOLUME, 50);
		// With no stored string all seven days stay false; a stored string must be at least seven
		// characters long.
		a.daysOfWeek = new boolean[7];
		String s = prefs.getString(ALARM_DOW, null);
		if (s != null) {
			for (int i=0; i<7; i++) {
				a.daysOfWeek[i] = s.charAt(i) == '1';
			}
		}
		return a;
	}

	public void storeLocale(String locale) {
		Editor e = prefs.edit();
		e.putString(LOCALE, locale);
        e.commit();		
	}
	
	public String getLocale() {
		return prefs.getString(LOCALE, null);
	}
	
	public void storeLastStationId(int lastId) {
		Editor e = prefs.edit();
		e.putInt(LAST, lastId);
        e.commit();		
	}

	public int getLastBroadcastId() {
		return prefs.getInt(LAST, -1);
	}

	public void storeUser(User user) {
		Editor e = prefs.edit();
		e.putString(USER_SESSION, user.sessionId);
		e.putString(USER_NAME, user.userName);
		e.putString(USER_EMAIL, user.email);
        e.commit();
	}
	
	public User getUser() {
		User u = new User();
		u.sessionId = prefs.getString(USER_SESSION, null);
		u.userName = prefs.getString(USER_NAME, null);
		u.email = prefs.getString(USER_EMAIL, null);
		return u;
	}
	
	/**
	 * Only the session is removed, so getUser then reports not logged in while the name and email
	 * remain.
	 */
	public void clearSession() {
		Editor e = prefs.edit();
		e.remove(USER_SESSION);
        e.commit();
	}
	
	/**
	 * Removes every key that starts with the given prefix, which covers the _md5 and _time entries
	 * of that key and of any key_subkey entries built from it.
	 */
	public void invalidateAllCategoryFootprint(String category) {
		Editor e = prefs.edit();
		Map<String, ?> all = prefs.getAll();
		for (String key : all.keySet()) {
			if (key.startsWith(category)) {
				Log.d(TAG, "invalidate: removing " + key);
				e.remove(key);
			}
		}
		e.commit();
	}

	public void storeCategoryFootprint(String key, String md5) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString(key + MD5, md5);
		// Stores the expiry, not the time of writing: the current time plus 180000 ms.
		e.putLong(key + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);
		Log.d(TAG, "stored: " + System.currentTimeMillis() + UPDATE_TIMESPAN);
		e.commit();
	}
	
	public void storeBroadcastFootprint(String key, String subkey, String md5) {
		SharedPreferences.Editor e = prefs.edit();
		// Joins key and subkey with an underscore, so key a and subkey b give entries a_b_md5 and
		// a_b_time.
		e.putString(key + "_" + subkey + MD5, md5);
		e.putLong(key + "_" + subkey + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);
		e.commit();
	}

	public boolean shouldUpdateCategory(String key) {
		// A missing timestamp reads as -1, which is below any current time, so an absent footprint
		// always asks for an update.
		long t = prefs.getLong(key + TIMESTAMP, -1);
		long now = System.currentTimeMillis();
		Log.d(TAG, "update: key: " + key + ", now: " + now + ", last:" + t + ", in:" + (t - now));
		// True once the expiry has passed: written at 1000 it holds 181000, so at 180999 this
		// gives false and at 181001 it gives true.
		return t < now;
	}

	public boolean shouldUpdateBroadcast(String key, String subkey) {
		long t = prefs.getLong(key + "_" + subkey + TIMESTAMP, -1);
		long now = System.currentTimeMillis();
		Log.d(TAG, "update: key: " + key + "_" + subkey + ", in:" + (t - now));
		return t < now;
	}

	public String getMD5(String key) {
		// Returns an empty string when no md5 is stored, so a comparison with a fresh md5 differs
		// rather than failing on null.
		return prefs.getString(key + MD5, "");
	}

	public String getMD5(String key, String subkey) {
		return prefs.getString(key + "_" + subkey + MD5, "");
	}
	
	public void resetAll() {
		// User and alarm are read before the clear and written back afterwards, so only they
		// survive, while locale, last id and footprints are removed.
		User user = getUser();
		Alarm alarm = getAlarm();
		Editor e = prefs.edit();
		e.clear();
		e.commit();
		storeUser(user);
		storeAlarm(alarm);
	}

}
