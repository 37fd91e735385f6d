/*
 * Wraps one injected SharedPreferences store with typed getters and setters for app flags, the
 * signed-in user's details and credentials, tracking consent, the last played station and cache
 * footprints. Each setter opens an editor and writes with apply, except a few that use commit and
 * block until the write is done. Getters fall back to a per-key default when nothing is stored, so
 * a maintainer must know each default. Footprints keep a checksum under the key plus "_md5" and an
 * expiry under the key plus "_time", which the shouldUpdate methods compare with the clock. The
 * two tracking setters also push each new value through a PublishSubject that callers can observe.
 */
package de.calteto.player;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import de.calteto.player.api.model.SimplePlayable;
import de.calteto.player.api.model.User;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class Prefs {

    /**
     * Tag for both the Timber and the android Log calls below.
     */
    private static final String TAG = Prefs.class.getSimpleName();

    /**
     * These three flags are read with a default of true, so a fresh install reads as first use
     * until a setter writes false.
     */
    private static final String FIRST_TIME_USE = "first_time_use";
    private static final String SHOW_DISCOVERY = "show_discovery";
    private static final String FIRST_TIME_USE_FOR_DUMMY_VAST = "first_time_use_dummy_vast";

    private static final String AGOF_TRACKING = "agof_tracking";
    private static final String USERNAME = "userName";
    private static final String USER_LOGIN = "userLogin";
    /**
     * Only getLastBroadcastId reads this key, and it returns -1 when the key is unset.
     */
    private static final String LAST = "last";
    private static final String PROCEEDED_USER_ID = "PROCEEDED_USER_ID";
    private static final String LAST_PLAYED_STATION_ID = "last_played_station_id";
    private static final String LAST_PLAYED_PODCAST_EPISODE = "last_played_podcast_episode";
    private static final String LAST_PLAYED_DURATION_MILLIS = "last_played_duration";
    private static final String SIMULATE_SERVER_DOWN = "simulateServerDown";
    private static final String STATIONS_PLAYED = "stationPlayed";
    private static final String BACK_END_SWITCH = "backEndSwitch";
    private static final String LOCALE = "locale";
    private static final String SELECTED_TAB = "selected_tab";
    private static final String SPLASH_TIME = "splash_time";
    private static final String USER_PASSWORD = "password";
    private static final String USER_NAME = "name";
    private static final String USER_IMAGE = "profileImage";
    private static final String BUFFER_SIZE = "buffer_size";
    private static final String USER_SESSION = "session";
    private static final String USER_APPROVED_ACCOUNT_ACTIVATION = "isUserApprovedActivation";
    private static final String ACTIVATED_AUTOMATICLY = "isActivated";
    private static final String ACCOUNT = "account";
    private static final String RTA = "rta";
    private static final String THIRD_PARTY_TRACKING = "third_party_tracking";
    private static final String GTM_TRACK = "gtm_track";
    private static final String COOKIES = "cookies";
    private static final String OS_DEFAULT_USER_AGENT = "osDefUserAgent";
    private static final String DID_APP_CRASH_ON_LAST_SESSION = "app_crashed";
    private static final String GOOGLE_PLAY_SERVICES = "isGooglePlayServices";

    private static final String ALARM_JSON = "alarm_json";

    private static final String NAME_LAST_FAV = "nameLastSavedFav";
    private static final String NUM_OF_FAV = "numOfFavs";

    private static final String ALARM_ENABLED = "alarm_enabled";
    private static final String ALARM_STATION = "alarm_station";
    private static final String SLEEPTIMER_ENABLED = "sleeptimer_enabled";

    private static final String ICON_URL = "icon_url_";
    /**
     * Suffixes appended to footprint keys: unique key "news" is stored as "news_md5" and
     * "news_time".
     */
    private static final String MD5 = "_md5";
    private static final String TIMESTAMP = "_time";
    /**
     * 3 minutes is 180,000 ms, added to the current time when a footprint is stored to give its
     * expiry.
     */
    private static final long UPDATE_TIMESPAN = TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES);

    private static final String CAST_OVERLAY_SHOWN = "hasShownCastOverlay";
    /**
     * Public, so code outside this class can use the same key names.
     */
    public static final String SESSION_COOKIE_SAVED =  "cookieSessionSaved";
    public static final String ARE_BOOKMARKS_MIGRATED_KEY =  "are_old_bookmarks_migrated";

    private static final String WIDGET_FIRST_TIME_USE = "firstTimeWidget";

    private static final String LAST_PLAYED_STATION_NAME = "last_played_station_name";
    private static final String LAST_PLAYED_STATION_LOGO = "last_played_station_logo";
    private static final String LAST_PLAYED_STATION_NOW_PLAYING = "last_played_station_now_playing";
    private static final String LAST_PLAYED_STATION_SUBDOMAIN = "last_played_station_subdomain";
    private static final String LAST_PLAYED_IS_PODCAST = "last_played_is_podcast";



    private static final String ACCOUNT_ID = "accountId";
    private static final String RTA_DELAY = "rtaDelay";
    private static final String RTA_TEXT = "rtaText";


    public void storeFirstTimeiWidgetUse(boolean isShown) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(WIDGET_FIRST_TIME_USE, isShown);
        editor.apply();
    }

    /**
     * Reads true until storeFirstTimeiWidgetUse(false) has been called.
     */
    public boolean getFirstTimeiWidgetUse() {
        return  mSharedPreferences.getBoolean(WIDGET_FIRST_TIME_USE, true);
    }

    private boolean isGooglePlayServicesAvailable;

    /**
     * A PublishSubject sends only values emitted after a subscriber joins and does not replay the
     * current one, so a new subscriber must read isGtmTrackingEnabled or
     * isThirdPartyTrackingEnabled for the starting state.
     */
    private PublishSubject<Boolean> mAllowGtmTrackingPublishSubject = PublishSubject.create();
    private PublishSubject<Boolean> mAllowThirdPartyTrackingPublishSubject = PublishSubject.create();

    private final SharedPreferences mSharedPreferences;

    public Prefs(SharedPreferences mSharedPreferences) {
        this.mSharedPreferences = mSharedPreferences;
    }

    /**
     * Read back by getBufferSizeSec, which falls back to 6 when nothing was stored.
     */
    public void storeBufferSize(int bufferSize) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(BUFFER_SIZE, bufferSize);
        editor.apply();
    }


    public void storeIsAccountActivated(boolean accountActivated) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(ACTIVATED_AUTOMATICLY, accountActivated);
        editor.apply();
    }

    public boolean getIsAccountActivated() {
        return  mSharedPreferences.getBoolean(ACTIVATED_AUTOMATICLY, false);
    }

    /**
     * All six fields go into one editor and are applied together; user must not be null, since its
     * getters are called straight away. The display name goes under "name", separate from the
     * login name kept under "userName".
     */
    public void storeUserDetails(User user){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_NAME, user.toDisplayName());
        editor.putString(USER_IMAGE, user.getPicture());
        editor.putBoolean(RTA, user.isRta());
        editor.putLong(RTA_DELAY, user.getRtaDelay());
        editor.putString(RTA_TEXT, user.getRtaText());
        editor.putLong(ACCOUNT_ID, user.getId());
        editor.apply();
    }

    /**
     * -1 when storeUserDetails has never run.
     */
    public long getAccountId() {
        return mSharedPreferences.getLong(ACCOUNT_ID, -1);
    }

    /**
     * Defaults to false and logs every read.
     */
    public boolean getRTA() {
        boolean isRta = mSharedPreferences.getBoolean(RTA, false);
        Timber.tag(TAG).d("getRTA() called->%b", isRta);
        return isRta;
    }

    /**
     * Falls back to 1000 when no user details were stored.
     */
    public long getRtaDelay() {
        return mSharedPreferences.getLong(RTA_DELAY, 1000l);
    }

    /**
     * These profile getters return "" rather than null when nothing is stored.
     */
    public String getRTAText() {
        return mSharedPreferences.getString(RTA_TEXT, "");
    }

    public String getName() {
        return mSharedPreferences.getString(USER_NAME, "");
    }

    public String getUserImage() {
        return mSharedPreferences.getString(USER_IMAGE, "");
    }

    public void storeIsUserApprovedAccountActivated(boolean accountActivated) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(USER_APPROVED_ACCOUNT_ACTIVATION, accountActivated);
        editor.apply();
    }

    public boolean getIsUserApprovedAccountActivated() {
        return  mSharedPreferences.getBoolean(USER_APPROVED_ACCOUNT_ACTIVATION, false);
    }

    public int getBufferSizeSec() {
        return mSharedPreferences.getInt(BUFFER_SIZE, 6);
    }

    /**
     * Both values are stored as given under their own keys; getUserName and getPassword return ""
     * until this has run.
     */
    public void storeUserNameAndPasswordFirstTime(String userName, String password){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USERNAME, userName);
        editor.putString(USER_PASSWORD, password);
        editor.apply();
    }

    public String getPassword() {
        return  mSharedPreferences.getString(USER_PASSWORD, "");
    }

    public String getUserName() {
        return mSharedPreferences.getString(USERNAME, "");
    }

    public void storeSplashTime(long time){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(SPLASH_TIME, time);
        editor.apply();
    }

    /**
     * 0 when no splash time was ever stored.
     */
    public long getSplashTime() {
        return  mSharedPreferences.getLong(SPLASH_TIME, 0L);
    }

    public void storeLastSelectedTab(int tab){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(SELECTED_TAB, tab);
        editor.apply();
    }

    /**
     * The caller supplies the fallback, which is also what it gets back after
     * clearLastSelectedTab.
     */
    public int getLastSelectedTab(int defaultValue) {
        return  mSharedPreferences.getInt(SELECTED_TAB, defaultValue);
    }

    public void clearLastSelectedTab() {
        mSharedPreferences.edit().remove(SELECTED_TAB).apply();
    }

    public void storeAgofTracking(boolean isAllowed){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(AGOF_TRACKING, isAllowed);
        editor.apply();
    }

    /**
     * Defaults to true, so tracking reads as allowed until storeAgofTracking(false) is called.
     */
    public boolean getAgofTracking() {
        return mSharedPreferences.getBoolean(AGOF_TRACKING, true);
    }

    public void storeLocale(String country) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LOCALE, country);
        editor.apply();
    }

    /**
     * On the first call with nothing stored, takes the default locale's country code, stores it
     * and returns it, so later changes of the device locale no longer change the result. A locale
     * with no country gives "", which is stored and then returned on every later call instead of
     * falling back again.
     */
    public String getLocale() {
        String locale = mSharedPreferences.getString(LOCALE, null);
        if (locale == null) {
            locale = Locale.getDefault().getCountry();
            storeLocale(locale);
        }
        return  locale;
    }


    public void storeBackEndEndSwitch(int position) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(BACK_END_SWITCH, position);
        editor.apply();
    }

    /**
     * 0 when no position was stored.
     */
    public int getBackEndSwitch() {
        return  mSharedPreferences.getInt(BACK_END_SWITCH, 0);
    }

    /**
     * Reads the current count, 0 if unset, and writes it plus one, so a count of 4 becomes 5. The
     * read and the write are separate steps and no lock is taken here.
     */
    public void incrementStationsCount() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        final int oldValue = mSharedPreferences.getInt(STATIONS_PLAYED, 0);
        editor.putInt(STATIONS_PLAYED, oldValue + 1);
        editor.apply();
    }

    public int getStationsCount() {
        return mSharedPreferences.getInt(STATIONS_PLAYED, 0);
    }


    public void storeSimulateServerDown(boolean shouldSimulateDown) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SIMULATE_SERVER_DOWN, shouldSimulateDown);
        editor.apply();
    }

    /**
     * false unless storeSimulateServerDown(true) was called.
     */
    public boolean getSimulateServerDown() {
        return  mSharedPreferences.getBoolean(SIMULATE_SERVER_DOWN, false);
    }


    public void storeLastPlayedDuration(long duration){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(LAST_PLAYED_DURATION_MILLIS, duration);
        editor.apply();
    }

    /**
     * -1 marks that no duration was stored.
     */
    public long getLastPlayedDuration() {
        return mSharedPreferences.getLong(LAST_PLAYED_DURATION_MILLIS, -1);
    }

    public long getLastBroadcastId() {
        return mSharedPreferences.getLong(LAST, -1);
    }

    public boolean isFirstTimeUse(){
        return mSharedPreferences.getBoolean(FIRST_TIME_USE, true);
    }

    public boolean shouldShowDiscovery(){
        return mSharedPreferences.getBoolean(SHOW_DISCOVERY, true);
    }

    public boolean isFirstTimeUseDummyVast(){
        return mSharedPreferences.getBoolean(FIRST_TIME_USE_FOR_DUMMY_VAST, true);
    }

    public void setFirstTimeUse(boolean isFirstTime){
        mSharedPreferences.edit()
                .putBoolean(FIRST_TIME_USE, isFirstTime)
                .apply();
    }

    public void setShowDiscovery(boolean showDiscovery){
        mSharedPreferences.edit()
                .putBoolean(SHOW_DISCOVERY, showDiscovery)
                .apply();
    }

    public void setFirstTimeUseForDummyVast(boolean isFirstTime){
        mSharedPreferences.edit()
                .putBoolean(FIRST_TIME_USE_FOR_DUMMY_VAST, isFirstTime)
                .apply();
    }

    /**
     * Removes every key that begins with the given text, so both the "_md5" and "_time" entries of
     * matching footprints go, and shouldUpdateCategory then returns true for them because the
     * expiry falls back to -1. The test is a plain prefix match on all keys in the store, so any
     * other setting whose name starts with the same text is removed as well. The removals are
     * queued on one editor and applied together after the loop.
     */
    public void invalidateAllCategoryFootprint(String sectionTitle) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        Map<String, ?> entries = mSharedPreferences.getAll();
        for (String key : entries.keySet()) {
            if (key.startsWith(sectionTitle)) {
                Timber.tag(TAG).d("invalidate: removing %s", key);
                editor.remove(key);
            }
        }
        editor.apply();

    }

    // Stores the checksum together with the time after which the category should be refreshed.
    public void storeCategoryFootprint(String uniqueKey, String md5Sum) {
        // For example, at a current time of 1,000,000 ms the stored expiry is 1,180,000 ms.
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.putString(uniqueKey +  MD5, md5Sum);
        editor.putLong(uniqueKey + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);

        Timber.tag(TAG).d("stored: " + (System.currentTimeMillis() + UPDATE_TIMESPAN));
        editor.apply();
    }

    /**
     * Keys combine station and unique key with an underscore, so station "42" and key "today" give
     * "42_today_md5" and "42_today_time"; shouldUpdateBroadcast and getMD5(stationId, key) must be
     * given the same pair to find them.
     */
    public void storeBroadcastFootprint(String stationId, String uniqueKey, String md5Sum) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.putString(stationId + "_" + uniqueKey +  MD5, md5Sum);
        editor.putLong(stationId + "_" + uniqueKey + TIMESTAMP, System.currentTimeMillis() + UPDATE_TIMESPAN);

        editor.apply();
    }

    /**
     * Takes the same unique key given to storeCategoryFootprint, not the checksum. With no stored
     * expiry the fallback -1 is always before now, so a key never stored counts as due for update.
     */
    public boolean shouldUpdateCategory(String md5KEy) {
        long expirationTime = mSharedPreferences.getLong(md5KEy + TIMESTAMP, -1);
        long currentTime = System.currentTimeMillis();
        Timber.tag(TAG).d("update:"
                + " key: " + md5KEy
                + ", now: " + currentTime
                + ", last:" + expirationTime
                + ", in:" + (expirationTime - currentTime) );
        // With an expiry of 1,180,000, a check at 1,179,999 or at 1,180,000 returns false, and one
        // at 1,180,001 returns true.
        return expirationTime < currentTime;
    }

    public boolean shouldUpdateBroadcast(String stationId, String md5KEy) {
        long expirationTime = mSharedPreferences.getLong(stationId + "_" + md5KEy + TIMESTAMP, -1);
        long currentTime = System.currentTimeMillis();
        Timber.tag(TAG).d("update: key: " + stationId + "_" + md5KEy + ", in:" + (expirationTime - currentTime));
        return expirationTime < currentTime;
    }

    /**
     * "" when no checksum is stored, so comparing it with a freshly received checksum finds a
     * mismatch.
     */
    public String getMD5(String categoryId) {
        return mSharedPreferences.getString(categoryId +  MD5, "");
    }

    public String getMD5(String stationId, String md5Key) {
        return mSharedPreferences.getString(stationId + "_" + md5Key +  MD5, "");
    }

    public void setBookmarksMigrated(boolean isMigrated) {
        mSharedPreferences.edit()
                .putBoolean(ARE_BOOKMARKS_MIGRATED_KEY, isMigrated).apply();
    }

    public boolean areBookmarksMigrated() {
        return mSharedPreferences.getBoolean(ARE_BOOKMARKS_MIGRATED_KEY, false);
    }

    public boolean isThirdPartyTrackingEnabled() {
        return mSharedPreferences.getBoolean(THIRD_PARTY_TRACKING, true);
    }

    /**
     * Compares with the stored id, which defaults to -1; passing -1 therefore returns true when no
     * user was ever stored.
     */
    public boolean hasUserProceeded(long userId) {
        long proceededUserId = mSharedPreferences.getLong(PROCEEDED_USER_ID, -1);
        return proceededUserId == userId;
    }

    /**
     * Uses commit, which writes synchronously on the calling thread; its boolean result is
     * ignored.
     */
    public void setProceededUser(long userId) {
        mSharedPreferences.edit().putLong(PROCEEDED_USER_ID, userId).commit();
    }

    /**
     * The methods that touch the last-played keys, apart from getLastPlayedStationId, are
     * synchronized on this object, so they do not run at the same time through this instance.
     */
    public synchronized void setLastPlayedStation(long stationId, long episodeId, String stationName, boolean isPodcast, String stationLogo, String nowPlaying, String subdomain) {
        mSharedPreferences.edit().putLong(LAST_PLAYED_STATION_ID, stationId)
                .putBoolean(LAST_PLAYED_IS_PODCAST, isPodcast)
                .putLong(LAST_PLAYED_PODCAST_EPISODE, episodeId)
                .putString(LAST_PLAYED_STATION_NAME, stationName)
                .putString(LAST_PLAYED_STATION_LOGO, stationLogo)
                .putString(LAST_PLAYED_STATION_NOW_PLAYING, nowPlaying)
                .putString(LAST_PLAYED_STATION_SUBDOMAIN, subdomain)
                .apply();
    }

    /**
     * Updates only the station and episode ids; name, logo, now-playing text, subdomain and
     * podcast flag keep whatever was stored before.
     */
    public synchronized void setLastPlayedStationId(long stationId, long episodeId) {
        mSharedPreferences.edit().putLong(LAST_PLAYED_STATION_ID, stationId)
                .putLong(LAST_PLAYED_PODCAST_EPISODE, episodeId)
                .apply();
    }

    /**
     * Removes only the ids and the name; podcast flag, logo, now-playing text and subdomain stay,
     * so getLastPlayedStation afterwards returns -1 ids and a null name together with those
     * earlier values.
     */
    public synchronized void clearLastPlayedStation() {
        mSharedPreferences.edit().remove(LAST_PLAYED_STATION_ID)
                .remove(LAST_PLAYED_PODCAST_EPISODE)
                .remove(LAST_PLAYED_STATION_NAME)
                .apply();
    }


    /**
     * Missing values become -1 for the ids, null for the name, false for the podcast flag and ""
     * for the other strings; a SimplePlayable is returned even when nothing was ever stored.
     */
    public synchronized SimplePlayable getLastPlayedStation() {

        long stationId = mSharedPreferences.getLong(LAST_PLAYED_STATION_ID, -1);
        long episodeId = mSharedPreferences.getLong(LAST_PLAYED_PODCAST_EPISODE, -1);
        String stationName = mSharedPreferences.getString(LAST_PLAYED_STATION_NAME, null);
        boolean isPodcast = mSharedPreferences.getBoolean(LAST_PLAYED_IS_PODCAST, false);
        String stationLogo = mSharedPreferences.getString(LAST_PLAYED_STATION_LOGO, "");
        String nowPlaying = mSharedPreferences.getString(LAST_PLAYED_STATION_NOW_PLAYING, "");
        String subdomain = mSharedPreferences.getString(LAST_PLAYED_STATION_SUBDOMAIN, "");

        return new SimplePlayable(stationId, episodeId, stationName, isPodcast, stationLogo, nowPlaying, subdomain);
    }

    public long getLastPlayedStationId() {
        return mSharedPreferences.getLong(LAST_PLAYED_STATION_ID, -1);
    }

    /**
     * distinctUntilChanged applies per subscription: each subscriber gets the first value it sees,
     * then only values that differ from the one before.
     */
    public Observable<Boolean> getGtmTrackingEnabledObservable() {
        return mAllowGtmTrackingPublishSubject.distinctUntilChanged();
    }

    /**
     * The value is applied before it is emitted; apply updates the in-memory copy at once, so a
     * subscriber that calls isGtmTrackingEnabled from its callback already reads the new value.
     */
    public void setGtmTrackingEnabled(boolean enabled) {
        mSharedPreferences.edit()
                .putBoolean(GTM_TRACK, enabled)
                .apply();
        mAllowGtmTrackingPublishSubject.onNext(enabled);
    }

    public boolean isGtmTrackingEnabled() {
        // Defaults to true until setGtmTrackingEnabled(false) is called.
        return mSharedPreferences.getBoolean(GTM_TRACK, true);
    }

    public Observable<Boolean> getThirdPartyTrackingEnabledObservable() {
        return mAllowThirdPartyTrackingPublishSubject.distinctUntilChanged();
    }

    /**
     * Same order as setGtmTrackingEnabled: store first, then emit to subscribers.
     */
    public void setThirdPartyTrackingEnabled(boolean enabled) {
        mSharedPreferences.edit()
                .putBoolean(THIRD_PARTY_TRACKING, enabled)
                .apply();
        mAllowThirdPartyTrackingPublishSubject.onNext(enabled);
    }

    public void storeOSDefaultUserAgent(String userAgent) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OS_DEFAULT_USER_AGENT, userAgent);
        editor.apply();
    }

    public String getOsDefaultUserAgent() {
        return mSharedPreferences.getString(OS_DEFAULT_USER_AGENT, "");
    }


    public void storeAlarm(String json) {
        mSharedPreferences.edit().putString(ALARM_JSON, json).apply();
    }

    /**
     * Returns null, not "", when no alarm was stored, so callers must check for null before
     * parsing.
     */
    public String getAlarm() {
        return mSharedPreferences.getString(ALARM_JSON, null);
    }

    public void storeLastSavedFavoriteStation(String stationName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(NAME_LAST_FAV, stationName);
        editor.apply();
    }

    public String getLastSavedFav() {
        return mSharedPreferences.getString(NAME_LAST_FAV, "");
    }

    /**
     * The count is stored as given; getNumberOfFavourites returns 0 when nothing was stored.
     */
    public void storeNumOfSavedFavorites(int numbOfFavs) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(NUM_OF_FAV, numbOfFavs);
        editor.apply();
    }

    public int getNumberOfFavourites() {
        return mSharedPreferences.getInt(NUM_OF_FAV, 0);
    }

    public void storeUserLoggedIn(boolean isLoggedIn) {
        mSharedPreferences.edit().putBoolean(USER_LOGIN, isLoggedIn).apply();
    }

    public boolean isUserLoggedIn(){
        return mSharedPreferences.getBoolean(USER_LOGIN, false);
    }

    /**
     * Logs through android Log rather than Timber.
     */
    public void storeAlarmEnabled(boolean enabled) {
        Log.d(TAG, "storeAlarmEnabled() called with: enabled = [" + enabled + "]");
        mSharedPreferences.edit().putBoolean(ALARM_ENABLED, enabled).apply();
    }

    public void storeAlarmStation(String stationName) {
        mSharedPreferences.edit().putString(ALARM_STATION, stationName).apply();
    }

    /**
     * Only ever writes true; this class has no method that sets the flag back to false.
     */
    public void storeSleeptimerUsed() {
        mSharedPreferences.edit().putBoolean(SLEEPTIMER_ENABLED, true).apply();
    }

    public boolean isAlarmEnabled() {
        return mSharedPreferences.getBoolean(ALARM_ENABLED, false);
    }

    public String getAlarmStation() {
        return mSharedPreferences.getString(ALARM_STATION, "");
    }

    public boolean isSleeptimerUsed() {
        boolean value = mSharedPreferences.getBoolean(SLEEPTIMER_ENABLED, false);
        Log.d(TAG, "isSleeptimerUsed() called->" + value);
        return value;
    }

    /**
     * false until storeAppCrashedOnLastRun runs, and again after resetAppCrashedOnLastRun.
     */
    public boolean isAppCrashedOnLastRun() {
        return mSharedPreferences.getBoolean(DID_APP_CRASH_ON_LAST_SESSION, false);
    }

    public void storeAppCrashedOnLastRun() {
        mSharedPreferences.edit().putBoolean(DID_APP_CRASH_ON_LAST_SESSION, true).apply();
    }

    public void resetAppCrashedOnLastRun() {
        mSharedPreferences.edit().putBoolean(DID_APP_CRASH_ON_LAST_SESSION, false).apply();
    }

    /**
     * Uses commit so the value is written before the method returns; the annotation silences the
     * lint warning that suggests apply.
     */
    @SuppressLint("ApplySharedPref")
    public void setGooglePlayServicesAvailable(boolean isGooglePlayServices) {
        Timber.tag(TAG).d("setGooglePlayServicesAvailable() called with: successful = [" + isGooglePlayServices + "]");
        mSharedPreferences.edit().putBoolean(GOOGLE_PLAY_SERVICES, isGooglePlayServices).commit();
    }

    /**
     * Defaults to false, so it reads as unavailable until setGooglePlayServicesAvailable(true) has
     * run.
     */
    public boolean getIsGooglePlayServicesAvailable() {
        boolean available = mSharedPreferences.getBoolean(GOOGLE_PLAY_SERVICES, false);
        Timber.tag(TAG).d("getIsGooglePlayServicesAvailable->%s", available);
        return available;
    }

    /**
     * Written with commit, like the Play Services flag, so it is on disk when the method returns.
     */
    @SuppressLint("ApplySharedPref")
    public void setCastOverlayShown(boolean isOverlayShownOnce) {
        Timber.tag(TAG).d("setCastOverlayShown() called with: shown = [" + isOverlayShownOnce + "]");
        mSharedPreferences.edit().putBoolean(CAST_OVERLAY_SHOWN, isOverlayShownOnce).commit();
    }

    public boolean getCastOverlayShown() {
        boolean isOverlayShownOnce = mSharedPreferences.getBoolean(CAST_OVERLAY_SHOWN, false);
        Timber.tag(TAG).d("getCastOverlayShown -> %s", isOverlayShownOnce);
        return isOverlayShownOnce;
    }

    /**
     * Only sets the flag to true, written synchronously with commit; this class has no method that
     * clears it.
     */
    @SuppressLint("ApplySharedPref")
    public void setCookieSessionSaved() {
        mSharedPreferences.edit().putBoolean(SESSION_COOKIE_SAVED, true).commit();
    }

    public boolean isCookieSessionSaved() {
        return mSharedPreferences.getBoolean(SESSION_COOKIE_SAVED, false);
    }
}
