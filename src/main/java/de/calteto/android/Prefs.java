/*
 * Wraps one SharedPreferences store with typed getters and setters for user account data, playback
 * settings, tracking consent, cache footprints and the last played station. Each setter opens its
 * own editor and applies it, so a value is readable from memory at once while the disk write
 * happens in the background. Cache footprints pair an MD5 string with an expiry time under keys
 * built from a category and an optional id, and the shouldUpdate methods compare that expiry with
 * the clock. The last played station is read and written under the instance lock. The two tracking
 * flags also push each new value through an RxJava subject, so listeners can react without
 * polling.
 */
package de.calteto.android;

import android.content.SharedPreferences;

import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.api.model.User;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Controlls the SharedPreferences used by the application values
 **/
public class Prefs {
    private static final String TAG = Prefs.class.getSimpleName();

    private static final String ICON_URL = "icon_url_";
    private static final String TIMESTAMP = "_time";
    private static final String MD5 = "_md5";
    private static final String LAST = "last";
    private static final String FIRST_TIME_USE = "first_time_use";
    private static final String FIRST_TIME_USE_FOR_DUMMY_VAST = "first_time_use_dummy_vast";
    private static final String COOKIES = "cookies";
    private static final String SIMULATE_SERVER_DOWN = "simulateServerDown";
    private static final String BACK_END_SWITCH = "backEndSwitch";
    private static final String DEVICE_ID = "device_id";
    private static final String USER_SESSION = "session";
    private static final String USER_NAME = "name";
    private static final String USER_PASSWORD = "password";
    private static final String USERNAME = "userName";
    private static final String SPLASH_TIME = "splash_time";
    private static final String ACCOUNT = "account";
    public static final String ARE_BOOKMARKS_MIGRATED_KEY = "are_old_bookmarks_migrated";
    private static final String LOCALE = "locale";
    private static final String ACTIVATED_AUTOMATICLY = "isActivated";
    private static final String RTA = "rta";
    private static final String RTA_TEXT = "rtaText";
    private static final String RTA_DELAY = "rtaDelay";
    private static final String USER_IMAGE = "profileImage";
    private static final String BACKEND = "backend";
    private static final String USER_APPROVED_ACCOUNT_ACTIVATION = "isUserApprovedActivation";
    /**
     * Freshness window for footprints: 3 minutes, or 180000 ms. It is added to the current time
     * when a footprint is stored, so the stored long is an expiry moment, not a save moment.
     */
    private static final long UPDATE_TIMESPAN = TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES);
    private static final String SELECTED_TAB = "selected_tab";
    private static final String AGOF_TRACKING = "agof_tracking";
    private static final String BUFFER_SIZE = "buffer_size";
    private static final String WIDGET_FIRST_TIME_USE = "firstTimeWidget";
    private static final String ALARM_BROADCAST_ID = "alarm_broadcast_id";
    private static final String ALARM_ENABLED = "alarm_enabled";
    private static final String ALARM_HOUR = "alarm_hour";
    private static final String ALARM_MINUTE = "alarm_minute";
    private static final String ALARM_VOLUME = "alarm_volume";
    private static final String ALARM_ICONURL = "alarm_iconurl";
    private static final String ALARM_DOW = "alarm_dow";

    protected static final String GTM_TRACK = "gtm_track";
    protected static final String THIRD_PARTY_TRACKING = "third_party_tracking";

    // Tracks if user has already proceeded
    private static final String PROCEEDED_USER_ID = "PROCEEDED_USER_ID";

    private volatile boolean userHasRunTheAppBefore  = false;
    private volatile boolean firstTimeGetAccount = true;

    protected final SharedPreferences mSharedPreferences;

    /**
     * PublishSubjects do not replay, so a subscriber sees only values set after it subscribed and
     * must read the matching getter for the current state.
     */
    private PublishSubject<Boolean> mAllowGtmTrackingPublishSubject = PublishSubject.create();
    private PublishSubject<Boolean> mAllowThirdPartyTrackingPublishSubject = PublishSubject.create();

    /**
     * Every read and write in this class goes through this single instance, so keys are shared by
     * all callers holding the same SharedPreferences.
     */
    public Prefs(final SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    public void storeFirstTimeiWidgetUse(boolean value) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(WIDGET_FIRST_TIME_USE, value);
        e.apply();
    }

    /**
     * Returns true until storeFirstTimeiWidgetUse(false) has been called.
     */
    public boolean getFirstTimeiWidgetUse() {
        return mSharedPreferences.getBoolean(WIDGET_FIRST_TIME_USE, true);
    }

    public void storeBufferSize(int size) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putInt(BUFFER_SIZE, size);
        e.apply();
    }

    public void storeIsAccountActivated(boolean is) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(ACTIVATED_AUTOMATICLY, is);
        e.apply();
    }

    public boolean getIsAccountActivated() {
        return mSharedPreferences.getBoolean(ACTIVATED_AUTOMATICLY, false);
    }

    /**
     * All five user fields go into one editor and one apply, so readers never see the name updated
     * without the RTA values, or the reverse.
     */
    public void storeNameAndImage(User user) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(USER_NAME, user.toDisplayName());
        e.putString(USER_IMAGE, user.getPicture());
        e.putBoolean(RTA, user.isRta());
        e.putLong(RTA_DELAY, user.getRtaDelay());
        e.putString(RTA_TEXT, user.getRtaText());
        e.apply();
    }

    public boolean getRTA() {
        return mSharedPreferences.getBoolean(RTA, false);
    }

    public long getRtaDelay() {
        // Falls back to 1000 when no user has been stored yet.
        return mSharedPreferences.getLong(RTA_DELAY, 1000);
    }

    public String getRTAText() {
        return mSharedPreferences.getString(RTA_TEXT, "");
    }

    public String getName() {
        return mSharedPreferences.getString(USER_NAME, "");
    }

    public String getUserImage() {
        return mSharedPreferences.getString(USER_IMAGE, "");
    }

    public void storeIsUserApprovedAccountActivated(boolean is) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(USER_APPROVED_ACCOUNT_ACTIVATION, is);
        e.apply();
    }

    public boolean getIsUserApprovedAccountActivated() {
        return mSharedPreferences.getBoolean(USER_APPROVED_ACCOUNT_ACTIVATION, false);
    }

    public int getBufferSizeSec() {
        // Falls back to 6 when storeBufferSize was never called.
        return mSharedPreferences.getInt(BUFFER_SIZE, 6);
    }

    public void storeUserNameAndPasswordFirstTime(String name, String password) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(USERNAME, name);
        e.putString(USER_PASSWORD, password);
        e.apply();
    }

    public String getPassword() {
        return mSharedPreferences.getString(USER_PASSWORD, "");
    }

    public String getUserName() {
        return mSharedPreferences.getString(USERNAME, "");
    }

    public void storeSplashTime(long time) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putLong(SPLASH_TIME, time);
        e.apply();
    }

    public long getSplashTime() {
        return mSharedPreferences.getLong(SPLASH_TIME, 0);
    }

    public void storeLastSelectedTab(int position) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putInt(SELECTED_TAB, position);
        e.apply();
    }

    /**
     * The caller chooses the fallback, and after clearLastSelectedTab removes the key, the
     * fallback is returned again.
     */
    public int getLastSelectedTab(int def) {
        return mSharedPreferences.getInt(SELECTED_TAB, def);
    }

    public void clearLastSelectedTab() {
        mSharedPreferences.edit().remove(SELECTED_TAB).apply();
    }

    public void storeAgofTracking(boolean enabled) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(AGOF_TRACKING, enabled);
        e.apply();
    }

    public boolean getAgofTracking() {
        return mSharedPreferences.getBoolean(AGOF_TRACKING, true);
    }

    public void storeLocale(String locale) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(LOCALE, locale);
        e.apply();
    }

    /**
     * On the first call this reads the device's default country code and persists it. Later calls
     * return the stored value even if the device locale changes, until storeLocale overwrites it.
     * An empty country code is stored too, so it is not recomputed.
     */
    public String getLocale() {
        String locale = mSharedPreferences.getString(LOCALE, null);
        if(locale == null) {
            locale = Locale.getDefault().getCountry();
            storeLocale(locale);
        }
        return locale;
    }

    public void storeBackEndEndSwitch( int backend) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putInt(BACK_END_SWITCH, backend);
        e.apply();
    }

    public int getBackEndSwitch() {
        // Falls back to 0 when nothing has been stored.
        return mSharedPreferences.getInt(BACK_END_SWITCH, 0);
    }

    public void storeSimulateServerDown( boolean backend) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(SIMULATE_SERVER_DOWN, backend);
        e.apply();
    }

    public boolean getSimulateServerDown() {
        return mSharedPreferences.getBoolean(SIMULATE_SERVER_DOWN, false);
    }

    public void storeLastStationId(int lastStationId) {
        final SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putInt(LAST, lastStationId);
        e.apply();
    }

    public long getLastBroadcastId() {
        return mSharedPreferences.getLong(LAST, -1);
    }

    public boolean isFirstTimeUse() {
        // Both first-time flags read true until the matching setter stores false.
        return mSharedPreferences.getBoolean(FIRST_TIME_USE, true);
    }

    public boolean isFirstTimeUseDummyVast() {
        return mSharedPreferences.getBoolean(FIRST_TIME_USE_FOR_DUMMY_VAST, true);
    }

    public void setFirstTimeUse(boolean isFirstTimeUse) {
        mSharedPreferences.edit().putBoolean(FIRST_TIME_USE, isFirstTimeUse).apply();
    }

    public void setFirstTimeUseForDummyVast(boolean isFirstTimeUse) {
        mSharedPreferences.edit().putBoolean(FIRST_TIME_USE_FOR_DUMMY_VAST, isFirstTimeUse).apply();
    }

    /**
     * Removes every key whose name starts with the given text, whatever it belongs to. For
     * category "news" this drops "news_md5", "news_time" and also broadcast footprints such as
     * "news_42_md5" and "news_42_time". All removals are applied in one batch.
     */
    public void invalidateAllCategoryFootprint(String category) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (final String key: mSharedPreferences.getAll().keySet()) {
            if (key.startsWith(category)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Writes "<category>_md5" and "<category>_time". The time entry holds now plus 180000 ms, so
     * shouldUpdateCategory(category) reports false for the next three minutes.
     */
    public void storeCategoryFootprint(String category, String md5) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(category + MD5, md5);
        editor.putLong(category + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);
        editor.apply();
    }

    /**
     * Same scheme with "<category>_<id>" as the prefix. For category "news" and id "42" the keys
     * are "news_42_md5" and "news_42_time".
     */
    public void storeBroadcastFootprint(String category, String id, String md5) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(category + "_" + id + MD5, md5);
        editor.putLong(category + "_" + id + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);
        editor.apply();
    }

    public boolean shouldUpdateCategory(String key) {
        // A missing entry reads as -1, which is always below the current time, so an unknown key
        // always needs an update. For example, a footprint stored at t=1000000 expires at 1180000,
        // so a check at 1100000 returns false and one at 1200000 returns true.
        final long storedUntil = mSharedPreferences.getLong(key + TIMESTAMP, -1);
        final long now = System.currentTimeMillis();
        return storedUntil < now;
    }

    public boolean shouldUpdateBroadcast(String category, String id) {
        // Same expiry check as shouldUpdateCategory, applied to the "<category>_<id>_time" key
        // that storeBroadcastFootprint writes.
        final long storedUntil = mSharedPreferences.getLong(category + "_" + id + TIMESTAMP, -1);
        final long now = System.currentTimeMillis();
        return storedUntil < now;
    }

    public String getMD5(String key) {
        // Reads the hash written by storeCategoryFootprint and returns "" when none is stored.
        return mSharedPreferences.getString(key + MD5, "");
    }

    public String getMD5(String category, String broadcastId) {
        // Reads the hash written by storeBroadcastFootprint for the same category and id pair.
        return mSharedPreferences.getString(category + "_" + broadcastId + MD5, "");
    }

    public void setBookmarksMigrated(final boolean areMigrated) {
        mSharedPreferences.edit().putBoolean(ARE_BOOKMARKS_MIGRATED_KEY, areMigrated).apply();
    }

    public boolean areBookmarksMigrated(){
        return mSharedPreferences.getBoolean(ARE_BOOKMARKS_MIGRATED_KEY, false);
    }

    public boolean isThirdPartyTrackingEnabled(){
        return mSharedPreferences.getBoolean(THIRD_PARTY_TRACKING, true);
    }

    public boolean hasUserProceeded(long broadcastId) {
        // Only one id is remembered, so marking a new id makes the check false for the previous
        // one. With nothing stored, the default -1 matches only a call with -1.
        return mSharedPreferences.getLong(PROCEEDED_USER_ID, -1) == broadcastId;
    }

    public void setProceededUser(long broadcastId) {
        // Uses commit, which writes synchronously before returning, unlike the apply calls
        // elsewhere in this class.
        mSharedPreferences.edit().putLong(PROCEEDED_USER_ID, broadcastId).commit();
    }

    protected static final String LAST_PLAYED_STATION_ID = "last_played_station_id";
    protected static final String LAST_PLAYED_PODCAST_EPISODE = "last_played_podcast_episode";
    protected static final String LAST_PLAYED_STATION_NAME = "last_played_station_name";
    protected static final String LAST_PLAYED_STAITON_LOGO = "last_played_station_logo";
    protected static final String LAST_PLAYED_STAITON_NOW_PLAYING = "last_played_station_now_playing";
    protected static final String LAST_PLAYED_IS_PODCAST = "last_played_is_podcast";

    /**
     * Writes all six last-played fields in one batch while holding the instance lock, so
     * getLastPlayedStation never reads a half-updated set from another thread using this object.
     */
    public synchronized void setLastPlayedStation(long stationId, long episodeId, String stationName, final boolean isPodcast,
            String broadcastLogoUrl, String nowPlaying) {
        mSharedPreferences.edit()
                .putLong(LAST_PLAYED_STATION_ID, stationId)
                .putBoolean(LAST_PLAYED_IS_PODCAST, isPodcast)
                .putLong(LAST_PLAYED_PODCAST_EPISODE, episodeId)
                .putString(LAST_PLAYED_STATION_NAME, stationName)
                .putString(LAST_PLAYED_STAITON_LOGO, broadcastLogoUrl)
                .putString(LAST_PLAYED_STAITON_NOW_PLAYING, nowPlaying)
                .apply();
    }

    /**
     * Updates only the id and episode, so the name, logo, now-playing text and podcast flag from
     * the last setLastPlayedStation call stay as they were.
     */
    public synchronized void setLastPlayedStationId(long stationId, long episodeId) {
        mSharedPreferences.edit()
                .putLong(LAST_PLAYED_STATION_ID, stationId)
                .putLong(LAST_PLAYED_PODCAST_EPISODE, episodeId)
                .apply();
    }

    /**
     * Removes only the id, episode and name. The podcast flag, logo and now-playing entries
     * remain, so a later read returns -1, -1 and null alongside those stored values.
     */
    public synchronized void clearLastPlayedStation() {
        mSharedPreferences.edit()
                .remove(LAST_PLAYED_STATION_ID)
                .remove(LAST_PLAYED_PODCAST_EPISODE)
                .remove(LAST_PLAYED_STATION_NAME)
                .apply();
    }

    /**
     * Missing values fall back to -1 for both ids, null for the name, false for the podcast flag
     * and "" for the logo and now-playing text.
     */
    public synchronized SimplePlayable getLastPlayedStation() {
        final long stationId = mSharedPreferences.getLong(LAST_PLAYED_STATION_ID, -1);
        final long episodeId = mSharedPreferences.getLong(LAST_PLAYED_PODCAST_EPISODE, -1);
        final String stationName = mSharedPreferences.getString(LAST_PLAYED_STATION_NAME, null);
        final boolean isPodcast = mSharedPreferences.getBoolean(LAST_PLAYED_IS_PODCAST, false);
        final String logoUrl = mSharedPreferences.getString(LAST_PLAYED_STAITON_LOGO, "");
        final String nowPlaying = mSharedPreferences.getString(LAST_PLAYED_STAITON_NOW_PLAYING, "");

        return new SimplePlayable(stationId, episodeId, stationName, isPodcast, logoUrl, nowPlaying);
    }

    public Observable<Boolean> getGtmTrackingEnabledObservable() {
        // distinctUntilChanged works per subscription, so calling setGtmTrackingEnabled(true)
        // twice delivers true only once to each subscriber.
        return mAllowGtmTrackingPublishSubject.distinctUntilChanged();
    }

    public void setGtmTrackingEnabled(boolean enabled) {
        // Persisting before emitting means a subscriber that calls isGtmTrackingEnabled inside its
        // callback already sees the new value.
        mSharedPreferences.edit().putBoolean(GTM_TRACK, enabled).apply();
        mAllowGtmTrackingPublishSubject.onNext(enabled);
    }

    public boolean isGtmTrackingEnabled(){
        // Tracking counts as allowed until a value has been stored.
        return mSharedPreferences.getBoolean(GTM_TRACK, true);
    }

    public Observable<Boolean> getThirdPartyTrackingEnabledObservable() {
        return mAllowThirdPartyTrackingPublishSubject.distinctUntilChanged();
    }

    public void setThirdPartyTrackingEnabled(boolean enabled) {
        mSharedPreferences.edit().putBoolean(THIRD_PARTY_TRACKING, enabled).apply();
        // Emitted after the write, so listeners reading isThirdPartyTrackingEnabled see the same
        // value they were sent.
        mAllowThirdPartyTrackingPublishSubject.onNext(enabled);
    }
}
