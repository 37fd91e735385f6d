/*
 * Persists the single alarm as one JSON string in SharedPreferences under a fixed key, with Gson
 * converting in both directions.
 */
package de.calteto.android.service.alarm;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class GsonAlarmStore implements AlarmStore {

    private static final String KEY_ALARM = "KEY_JSON_ALARM";

    private final SharedPreferences mSharedPreferences;
    private final Gson mGson;

    public GsonAlarmStore(SharedPreferences sharedPreferences, Gson gson) {
        this.mSharedPreferences = sharedPreferences;
        this.mGson = gson;
    }

    @Override
    public Alarm getAlarm() {
        // When nothing is saved the string is null and Gson returns null for it, so callers get
        // null, not defaultAlarm.
        String json = mSharedPreferences.getString(KEY_ALARM, null);
        Alarm alarm = mGson.fromJson(json, Alarm.class);
        return alarm;
    }

    @Override
    public void saveAlarm(Alarm alarm) {
        mSharedPreferences.edit().putString(KEY_ALARM, mGson.toJson(alarm)).apply();
    }
}
