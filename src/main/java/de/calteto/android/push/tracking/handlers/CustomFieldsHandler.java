/*
 * Collects the user's stored state from Prefs into a Bundle and pushes it to A4S as device info.
 * The last played item's name goes under either the podcast key or the station key, never both, so
 * the other key is absent from that update. Yes/no fields use the PushConstant YES and NO keys.
 */
package de.calteto.android.push.tracking.handlers;

import android.content.Context;
import android.os.Bundle;

import com.ad4screen.sdk.A4S;

import de.calteto.android.push.PushConstant;
import de.calteto.player.Prefs;
import de.calteto.player.api.model.SimplePlayable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CustomFieldsHandler {

    private static final String TAG = CustomFieldsHandler.class.getSimpleName();

    //fields
    private static final String NAME_LAST_LISTENED_STATION = "name_of_last_listened_station";
    /**
     * These are the Bundle keys sent as device-info field names, so renaming one changes which
     * field gets updated.
     */
    private static final String NAME_LAST_LISTENED_PODCAST = "name_of_last_listened_podcast";
    private static final String NAME_LAST_LISTENED_SONG = "name_of_last_listened_song";
    private static final String NAME_LAST_FAVOURITE = "name_of_last_added_favourite";
    private static final String NUMBER_FAVOURITES = "number_of_favorites";
    private static final String USER_LOGGED_IN = "user_logged_in";
    private static final String USER_SET_ALARM = "user_set_alarm";
    private static final String USER_SET_SLEEPTIMER = "user_set_sleeptimer";

    /**
     * Held weakly, and the value from get is passed straight to A4S.get without a null check.
     */
    private final WeakReference<Context> mAppContext;
    private final Prefs mPrefs;

    public CustomFieldsHandler(Context appContext, Prefs prefs) {
        mAppContext = new WeakReference<>(appContext);
        mPrefs = prefs;
    }

    public void handle() {
        Bundle bundle = new Bundle();
        SimplePlayable simplePlayable = mPrefs.getLastPlayedStation();

        // isPodcast is called without a null check, so Prefs must always return a last played
        // item.
        if (simplePlayable.isPodcast()) {
            bundle.putString(NAME_LAST_LISTENED_PODCAST, simplePlayable.getName());
        } else {
            bundle.putString(NAME_LAST_LISTENED_STATION, simplePlayable.getName());
        }
        bundle.putString(NAME_LAST_LISTENED_SONG, simplePlayable.getNowPlaying());
        bundle.putString(NAME_LAST_FAVOURITE, mPrefs.getLastSavedFav());
        bundle.putInt(NUMBER_FAVOURITES, mPrefs.getNumberOfFavourites());
        bundle.putString(USER_LOGGED_IN, mPrefs.isUserLoggedIn() ?
                PushConstant.YES.getKey() : PushConstant.NO.getKey());
        // When an alarm is set, the field holds the alarm station; otherwise it is an empty
        // string, unlike the yes/no flags around it.
        bundle.putString(USER_SET_ALARM, mPrefs.isAlarmEnabled() ?
                mPrefs.getAlarmStation() : "");
        bundle.putString(USER_SET_SLEEPTIMER, mPrefs.isSleeptimerUsed() ?
                PushConstant.YES.getKey() : PushConstant.NO.getKey());

        Timber.tag(TAG).v("Custom fields update called with: %s", bundle.toString());
        A4S.get(mAppContext.get()).updateDeviceInfo(bundle);
    }
}
