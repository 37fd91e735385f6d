/*
 * Wraps Firebase Remote Config as one app-wide instance that fetches remote values, reads typed
 * flags by key and parses the prime teaser texts from JSON. init must run first: it gets the
 * Firebase instance, starts an asynchronous fetch and, on success, activates the values and parses
 * the teaser texts into mPrimeTexts. The getters then read whatever values are active. The
 * log-priority check maps a remote string onto Android log levels. Image preloading fills the
 * Glide disk cache with the teaser background and a store logo.
 */
package de.calteto.android.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import de.calteto.android.R;
import de.calteto.android.api.model.PrimeTexts;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.FlavorUtils;
import de.calteto.android.util.GlideApp;

import timber.log.Timber;

/**
 * Handles reading common configuration and feature flags that are accessible over a remote config
 * from various components of the app.
 *
 */
public enum RemoteConfigManager {

    /**
     * The single enum constant is the one shared instance, so the Firebase handle and the parsed
     * texts are shared across the app.
     */
    INSTANCE;

    private static final String TAG = RemoteConfigManager.class.getSimpleName();

    public static final String PRIME_TEASER_LISTS_ACTIVATION
            = "prime_teaser_lists";
    public static final String PRIME_TEASER_STATION_DETAIL_ACTIVATION
            = "prime_teaser_station_detail";
    public static final String PRIME_TEASER_PREROLL_ACTIVATION
            = "prime_teaser_preroll";
    public static final String PRIME_TEASER_NAVIGATION_DRAWER_ACTIVATION
            = "prime_teaser_navigation_drawer";

    /**
     * Remote Config keys
     */
    private static final String LOG_TO_CRASH_SESSION
            = "log_to_crash_session";
    private static final String LOG_TO_CRASH_INFO
            = "log_to_crash_info";

    /**
     * Passed to fetch as the cache expiration in seconds, so cached values older than 10 seconds
     * are fetched again.
     */
    private static final int CACHE_EXPIRATION_SECONDS
            = 10;

    public static final String MEDIUM_RECTANGLE_DISPLAY_AD
            = "requestStationRectAdAfterSeconds";
    public static final String MEDIUM_RECTANGLE_CLOSE_AD
            = "displayStationRectAdForSeconds";
    public static final String PRIME_TEASER_TEXTS
            = "prime_teaser_texts";
    public static final String PRIME_TEASER_BACKGROUND_IMAGE_URL
            = "prime_teaser_background_image_url";

    private static final String LOCAL_VALUES_PRIME_TEXTS_FILE_NAME
            = "remote_config_default/prime_texts_default.json";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private PrimeTexts mPrimeTexts;

    public void init() {
        // Keeps the existing handle on repeat calls; the getters depend on this assignment, so
        // init must run before any of them.
        if (mFirebaseRemoteConfig == null)
            mFirebaseRemoteConfig
                    = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings configSettings
                = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The fetch completes asynchronously, so mPrimeTexts stays unset until the listener runs;
        // a failed fetch only logs a warning and leaves the previously active values in place.
        mFirebaseRemoteConfig.fetch(CACHE_EXPIRATION_SECONDS)
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            // Values must be activated before getString can return the fetched
                            // teaser texts.
                            mFirebaseRemoteConfig.activateFetched();
                            mPrimeTexts = readPrimeTexts(getString(PRIME_TEASER_TEXTS));
                        } else {
                            Timber.tag(TAG).w(task.getException(), "Fetch Failed");
                        }
                    }
                });
    }

    /**
     * Gson returns null for null or empty input; compute is then skipped and null is returned.
     */
    private PrimeTexts readPrimeTexts(String mPrimeTextsRaw) {
        PrimeTexts primeTexts = new Gson().fromJson(mPrimeTextsRaw, PrimeTexts.class);
        Timber.tag(TAG).d("init() called with: mPrimeTexts = [" + primeTexts + "]");
        if (primeTexts != null) primeTexts.compute();
        return primeTexts;
    }

    /**
     * Each getter returns the currently active value for the key and logs the key and value at
     * debug level.
     */
    public boolean getBoolean(String key) {
        boolean result = mFirebaseRemoteConfig.getBoolean(key);
        Timber.tag(TAG).d("getBoolean() " + key + "->" + result);
        return result;
    }

    public String getString(String key) {
        String result = mFirebaseRemoteConfig.getString(key);
        Timber.tag(TAG).d("getString() " + key + "->" + result);
        return result;
    }

    public long getLong(String key) {
        long result = mFirebaseRemoteConfig.getLong(key);
        Timber.tag(TAG).d("getLong() " + key + "->" + result);
        return result;
    }

    /**
     * Preload images into cache (like background). If called on the first app start,
     * it forces Glide to load data, if they are not loaded yet
     * @param activity to be called in
     */
    public void preloadImagesIntoCache(Activity activity) {
        //preload to Glide cache, disk only
        RequestOptions options = new RequestOptions();
        // An empty remote URL falls back to the bundled default image URL resource.
        String url = RemoteConfigManager.INSTANCE.getString(PRIME_TEASER_BACKGROUND_IMAGE_URL);
        if (url.isEmpty()) {
            url = activity.getResources().getString(R.string.rta_default_image_url);
        }

        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide requests are issued only for an activity that is present and not finishing; submit
        // loads into the disk cache without a target view.
        if (activity != null && !activity.isFinishing()) {
            if (url != null && !url.isEmpty())
                GlideApp.with(activity).load(url).apply(options).submit();

            // The flavor decides which store logo is cached alongside the background.
            if (FlavorUtils.isAmazon())
                GlideApp.with(activity).load(activity.getResources()
                        .getString(R.string.amazon_appstore_logo_url)).apply(options).submit();
            else
                GlideApp.with(activity).load(activity.getResources()
                        .getString(R.string.google_play_logo_url)).apply(options).submit();
        }
    }


    public boolean canLogToCrashlytics() {
        return getBoolean(LOG_TO_CRASH_SESSION);
    }

    /**
     * Whether the log with the given priority should be logged to crashytics.
     *
     * @param priority the given log priority.
     * @return <code>true</code> if the log with given priority should be logged. <code>false</code>
     * otherwise.
     */
    public boolean hasLogPriority(int priority) {
        // Example: with the remote value "warn", a Log.ERROR priority passes because ERROR is
        // above WARN, while Log.INFO does not; "none" and any other value, including an empty
        // string, give false.
        String remoteConfigPriority = getString(LOG_TO_CRASH_INFO);
        boolean result = false;
        switch (remoteConfigPriority) {
            case "error":
                if (priority >= Log.ERROR) {
                    result = true;
                }
                break;
            case "warn":
                if (priority >= Log.WARN) {
                    result = true;
                }
                break;
            case "none":
                result = false;
                break;
        }
        return result;
    }

    /**
     * Replaces mPrimeTexts with the default JSON bundled in assets on every call, so later
     * getPrimeText2 and getPrimeText3 calls read those defaults rather than the fetched texts.
     */
    public String getPrimeText1(Context context, String key) {
        mPrimeTexts = readPrimeTexts(AppUtils.readFromAssets(
                LOCAL_VALUES_PRIME_TEXTS_FILE_NAME, context));
        return mPrimeTexts.getText1(key);
    }

    /**
     * Reads mPrimeTexts as set by the last successful fetch or the last getPrimeText1 call; it is
     * null until one of them has run.
     */
    public String getPrimeText2(String key) {

        return mPrimeTexts.getText2(key);
    }

    public String getPrimeText3(String key) {
        return mPrimeTexts.getText3(key);
    }
}
