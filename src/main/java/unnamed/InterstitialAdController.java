/*
 * Decides whether an interstitial ad should appear when a player item starts and, if so, asks the
 * ad host to load a display ad through the host's handler. onItemPlay runs the gates (ad
 * categories enabled in preferences, application id, ad-free user, item eligibility and a
 * frequency cap) and only then calls showInterstitial. The frequency cap reads a last-ad timestamp
 * from shared preferences, which handlePrerollInterrupt rewrites when a preroll ends.
 * attachPlayer, onItemPlay and showInterstitial return without effect until player, and for
 * attachPlayer also interstitialHolder, are set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import androidx.media3.common.util.Assertions;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import de.calteto.android.base.consts.InterruptReason;
import de.calteto.android.base.consts.MediaType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdController {

    /**
     * The constructor dereferences this immediately, so the context must still be reachable at
     * construction or getClass throws NullPointerException.
     */
    public final WeakReference contextRef;
    /** The main activity while it is resumed (BaseMainActivity sets and clears it). */
    public WeakReference activityRef;
    public final String userAgent;
    public final PlayerRepository adRequester;
    public final DebugModeAware adPrefs;
    public final UserAuthController playbackState;
    public final AdHost interstitialHost;
    public final AppSettings adConfig;
    public final NetworkStateMonitor eventLogger;
    public final CoroutineScope3 coroutineScope;
    public final String clientInfo;
    /**
     * Cleared when a preroll ends or is skipped.
     */
    public Ad playingAd;
    public final AdRequestCallback adRequestCallback;
    public Player player;
    /**
     * Filled asynchronously by the App Set task; null until that task succeeds, and it stays null
     * if the task fails.
     */
    public AppSetIdInfo appSetIdInfo;
    public volatile kotlin.Pair adLoader;
    /**
     * Example: with the interstitial flag on this is 3 s, or 3000 ms; with it off, 10 s, or 10000
     * ms.
     */
    public final long interstitialDelayMillis;
    public AdsManager adsManager;
    public InterstitialHolder interstitialHolder;

    public InterstitialAdController(WeakReference context, String userAgent, PlayerRepository adRequester, DebugModeAware adPrefs, UserAuthController playbackState, AdHost host, AppSettings adConfig, NetworkStateMonitor eventLogger) {
        this.contextRef = context;
        this.userAgent = userAgent;
        this.adRequester = adRequester;
        this.adPrefs = adPrefs;
        this.playbackState = playbackState;
        this.interstitialHost = host;
        this.adConfig = adConfig;
        this.eventLogger = eventLogger;
        this.coroutineScope = StringResolver.createScope(JobKt.Job(null).plus(Dispatchers.getDefault()));
        String process = ProcessInfo.processName;
        this.clientInfo = ProcessInfo.getClientInfo((Context) context.get());
        boolean isInterstitialEnabled = JsonHelper.getSafeBoolean2(BooleanConfigKey.INTERSTITIAL_ENABLED);
        this.interstitialDelayMillis = TimeUnit.SECONDS.toMillis(isInterstitialEnabled ? 3 : 10);
        Context c = (Context) this.contextRef.get();
        // Throws NullPointerException if the weak reference has already been cleared.
        c.getClass();
        Task<AppSetIdInfo> task = AppSet.getClient(c).getAppSetIdInfo();
        task.getClass();
        // The listener runs later, so appSetIdInfo may still be null right after the constructor
        // returns.
        task.addOnSuccessListener(info -> this.appSetIdInfo = info);
        task.addOnFailureListener(e -> Log2.logger.error(e, "getAppSetIdInfo failed"));
        // Created after every other field is assigned, because the callback receives this
        // controller.
        this.adRequestCallback = new AdRequestCallback(this);
    }

    /**
     * Logs every click, including a null ad, then flags ads whose title contains the marker text;
     * a null title throws NullPointerException before the search.
     */
    public static void logAdClick(Ad ad) {
        Log2 logger = Log2.logger;
        logger.debug("onAdClicked with ad = {%s}", ad);
        if (ad == null) return;
        String title = ad.getTitle();
        title.getClass();
        // The false argument makes the match case-sensitive.
        if (StringsKt.contains(title, "#PRIME#A+D", false)) {
            logger.info("User clicked Prime Spot");
        }
    }

    /**
     * Hands the current player to the interstitial holder and marks it attached. Both checkState
     * calls throw IllegalStateException unless this runs on the main thread and the player's
     * application looper is the main looper.
     */
    public final void attachPlayer() {
        if (this.player == null) return;
        InterstitialHolder holder = this.interstitialHolder;
        if (holder == null) return;
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkState(this.player.getApplicationLooper() == Looper.getMainLooper());
        holder.pendingPlayer = this.player;
        holder.playerAttached = true;
    }

    /**
     * Returns false when the application id contains "getpodcast" or "automotive", when the user
     * is ad-free, or when the item itself disallows ads; a null application id skips both name
     * checks. Example: an id ending in ".automotive" gives false for every user and item.
     */
    public final boolean isInterstitialAllowed(MediaItem item) {
        String screenName = AppConfig.applicationId;
        if (screenName != null && StringsKt.contains(screenName, "getpodcast", false)) {
            return false;
        }
        String screenName2 = AppConfig.applicationId;
        return (screenName2 == null || !StringsKt.contains(screenName2, "automotive", false)) && !this.playbackState.isAdFreeUser() && MediaItemUtils.isAdAllowed(item);
    }

    public final boolean isFrequencyCapped() {
        boolean contains;
        // A zero or negative config value leaves limit null, which turns the cap off.
        long limitSeconds = JsonHelper.getSafeLong2(LongConfigKey.FREQUENCY_CAPPING_CLIENT);
        Long limit = null;
        if (limitSeconds > 0) {
            limit = TimeUnit.SECONDS.toMillis(limitSeconds);
        }
        if (limit != null) {
            long freqCapMillis = limit;
            long now = System.currentTimeMillis();
            // With no stored timestamp this reads 0, so the window ends at the epoch plus the cap
            // and the current time is past it.
            long lastAdTime = PreferenceUtils.getPreferences(((AppSettings) this.adPrefs).context).getLong("KEY_PLAYER_LAST_AD_TIME", 0L);
            // Example: a 60 s cap gives 60000 ms; with the last ad at time T, any now from T up to
            // T+60000 inclusive counts as capped.
            contains = now <= freqCapMillis + lastAdTime;
        } else {
            contains = false;
        }
        Log2.logger.verbose("isFrequencyCapped result: %s", new Object[]{contains});
        return contains;
    }

    /**
     * On a user skip, logs and sends a preroll_kill event with the skip reason. In every case it
     * marks the ad completed, clears playingAd, sets the requester to IDLE and stores the current
     * time as the last ad time, which opens a new frequency-cap window.
     */
    public final void handlePrerollInterrupt(boolean userSkipped) {
        if (userSkipped) {
            Context context = (Context) this.contextRef.get();
            Object[] parameters = {"trackPrerollInterrupt", Arrays.toString(new Object[]{InterruptReason.SKIP_CLICKED})};
            Log2 logger = Log2.logger;
            logger.debug("[%s] called with: %s", parameters);
            ArrayList trackerEvents = AnalyticsTracker.trackers;
            Bundle bundle = new Bundle();
            bundle.putString("killed_by", InterruptReason.SKIP_CLICKED.getTrackingName());
            AnalyticsTracker.logEvent(context, "preroll_kill", bundle);
        }
        AdStateHelper.INSTANCE.setAdCompleted(true);
        this.playingAd = null;
        this.adRequester.setAdState(AdState.IDLE);
        long now = System.currentTimeMillis();
        SharedPreferences prefs = PreferenceUtils.getPreferences(((AppSettings) this.adPrefs).context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("KEY_PLAYER_LAST_AD_TIME", now);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value for the next isFrequencyCapped call.
        editor.apply();
    }

    public final void onItemPlay() {
        if (this.player == null) return;
        MediaItem item = this.player.getCurrentMediaItem();
        if (item == null) return;
        Set enabledAds = ((AppSettings) this.adPrefs).getDebugAdCategories();
        Log2 logger = Log2.logger;
        logger.debug("onItemPlay called with currentItem = %s, enabledAds = %s", new Object[]{MediaItemUtils.describe(item), enabledAds});
        // a preroll is shown instead of an interstitial for non-episode items when prerolls are enabled
        boolean prerollPlays = MediaItemUtils.getMediaType(item) != MediaType.EPISODE && enabledAds.contains(AdCategory.PREROLL);
        // Checks short-circuit in order, so preferences for the cap are read only when all earlier
        // gates pass. Example: an episode with both INTERSTITIAL and PREROLL enabled still reaches
        // the later checks, since prerollPlays is false for episodes.
        boolean isPrerollOrNotAllowed = !enabledAds.contains(AdCategory.INTERSTITIAL) || prerollPlays || !this.isInterstitialAllowed(item) || this.isFrequencyCapped();
        if (isPrerollOrNotAllowed) return;
        this.showInterstitial();
    }

    /**
     * Callable directly, which bypasses the gates in onItemPlay; it loads nothing if the player,
     * its current item or that item's media type is missing.
     */
    public final void showInterstitial() {
        Log2 logger = Log2.logger;
        logger.info("showInterstitial called");
        if (this.player == null) return;
        MediaItem item = this.player.getCurrentMediaItem();
        if (item == null) return;
        MediaType mediaType = MediaItemUtils.getMediaType(item);
        if (mediaType == null) return;
        logger.debug("show called with: mediaType = %s", new Object[]{mediaType});
        AdHost host = this.interstitialHost;
        // loadDisplayAd runs later on the host handler's thread, not within this call.
        host.handler.post(() -> host.loadDisplayAd(mediaType));
    }

    /**
     * Seven fixed width and height pairs, listed by non-decreasing width.
     */
    public static final List adSizes = kotlin.collections.CollectionsKt.listOf(new AdSize2[]{new AdSize2(300, 75), new AdSize2(300, 250), new AdSize2(320, 480), new AdSize2(400, 300), new AdSize2(600, 500), new AdSize2(900, 750), new AdSize2(1200, 1000)});
}
