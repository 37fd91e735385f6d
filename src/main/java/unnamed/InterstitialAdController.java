package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import de.calteto.android.base.consts.InterruptReason;
import de.calteto.android.base.consts.MediaType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Decides whether an interstitial ad should be shown when an item starts playing, and records the
 * last ad time so later checks can apply frequency capping.
 */
public final class InterstitialAdController {

    public final WeakReference contextRef;
    public final String userAgent;
    public final PlayerRepository adRequester;
    public final DebugModeAware adPrefs;
    public final UserAuthController playbackState;
    public final AdHost interstitialHost;
    public final ConfigRepository adConfig;
    public final NetworkStateMonitor eventLogger;
    public final CoroutineScope3 coroutineScope;
    public final String clientInfo;
    public Ad playingAd;
    public final AdRequestCallback adRequestCallback;
    public PlayerInterface player;
    public AppSetIdInfo appSetIdInfo;
    public volatile Pair2 adLoader;
    public final long interstitialDelayMillis;
    public AdsManager adsManager;
    public InterstitialHolder interstitialHolder;

    public InterstitialAdController(WeakReference context, String userAgent, PlayerRepository adRequester, DebugModeAware adPrefs, UserAuthController playbackState, AdHost host, ConfigRepository adConfig, NetworkStateMonitor eventLogger) {
        this.contextRef = context;
        this.userAgent = userAgent;
        this.adRequester = adRequester;
        this.adPrefs = adPrefs;
        this.playbackState = playbackState;
        this.interstitialHost = host;
        this.adConfig = adConfig;
        this.eventLogger = eventLogger;
        this.coroutineScope = StringResolver.createScope(ContextUtils.plus(EffectHandler.newJob(), DispatcherProvider.defaultDispatcher));
        String process = ProcessInfo.processName;
        this.clientInfo = ProcessInfo.getClientInfo((Context) context.get());
        boolean isInterstitialEnabled = JsonHelper.getBoolean(FeatureFlag.INTERSTITIAL_ENABLED);
        HorizontalParser parser = TimeSpan.companion;
        // The delay is 3 seconds when the interstitial feature flag is on, otherwise 10 seconds.
        this.interstitialDelayMillis = DurationConverter.ofInt(isInterstitialEnabled ? 3 : 10, TimeUnit2.SECONDS);
        Context c = (Context) this.contextRef.get();
        c.getClass();
        // The app set id is fetched asynchronously; appSetIdInfo stays unset until the success
        // listener runs, and a failure is only passed to the logger.
        Task<AppSetIdInfo> task = AppSet.getClient(c).getAppSetIdInfo();
        task.getClass();
        AppSetListener appSetListener = new AppSetListener((byte) 5, this);
        CallbackAdapter callbackAdapter = new CallbackAdapter((byte) 7, appSetListener);
        task.addOnSuccessListener(callbackAdapter);
        Logger3 onFailureListener = new Logger3((byte) 4);
        task.addOnFailureListener(onFailureListener);
        this.adRequestCallback = new AdRequestCallback(this);
    }

    public static void logAdClick(Ad ad) {
        Logger2 logger = Log2.tree;
        logger.debug("onAdClicked with ad = {%s}", ad);
        if (ad == null) return;
        String title = ad.getTitle();
        title.getClass();
        // The title match ignores case; a null ad returns earlier, so only non-null ads reach this
        // check.
        if (StringUtils.contains(title, "#PRIME#A+D", false)) {
            logger.info("User clicked Prime Spot");
        }
    }

    /**
     * Does nothing unless both a player and a holder exist; both the caller and the player's
     * playback looper must be the main looper, or checkState fails.
     */
    public final void attachPlayer() {
        if (this.player == null) return;
        InterstitialHolder holder = this.interstitialHolder;
        if (holder == null) return;
        FlowKt2.checkState(Looper.myLooper() == Looper.getMainLooper());
        FlowKt2.checkState(this.player.getPlaybackLooper() == Looper.getMainLooper());
        holder.pendingPlayer = this.player;
        holder.playerAttached = true;
    }

    /**
     * Interstitials are never shown on podcast or automotive screens, or to ad-free users; a null
     * screen name does not block them.
     */
    public final boolean isInterstitialAllowed(MediaItem item) {
        String screenName = ScreenState.screenName;
        if (screenName != null && StringExtensions.contains(screenName, "getpodcast", false)) {
            return false;
        }
        String screenName2 = ScreenState.screenName;
        return (screenName2 == null || !StringExtensions.contains(screenName2, "automotive", false)) && !this.playbackState.isAdFreeUser() && MediaItemUtils.isInterstitialEligible(item);
    }

    /**
     * Capped while now is at or before lastAdTime plus the limit. For example, a 60 second limit
     * with the last ad at 1,000,000 ms caps until 1,060,000 ms. A limit of zero or less disables
     * capping.
     */
    public final boolean isFrequencyCapped() {
        boolean contains;
        long limitSeconds = JsonHelper.getLong(ConfigKey.FREQUENCY_CAPPING_CLIENT);
        TimeSpan limit = null;
        if (limitSeconds > 0) {
            HorizontalParser parser = TimeSpan.companion;
            long limitMillis = DurationConverter.ofLong(limitSeconds, TimeUnit2.SECONDS);
            limit = new TimeSpan(limitMillis);
        }
        if (limit != null) {
            DebugModeAware prefsSuppl = this.adPrefs;
            LastAdTimeReference getterWrapper = new LastAdTimeReference(prefsSuppl, DebugModeAware.class, "lastKnownPlayerAdTime", "getLastKnownPlayerAdTime()J", 0);
            ReferenceFunction lastKnownLastAdTimeMillis = new ReferenceFunction(0, getterWrapper, ValueSupplier.class, "get", "get()Ljava/lang/Object;", 0, (byte) 11);
            long freqCapMillis = limit.rawValue;
            long now = System.currentTimeMillis();
            long lastAdTime = ((Number) lastKnownLastAdTimeMillis.invoke()).longValue();
            contains = now <= TimeSpan.toMillis(freqCapMillis) + lastAdTime;
        } else {
            contains = false;
        }
        Log2.tree.verbose("isFrequencyCapped result: %s", new Object[]{contains});
        return contains;
    }

    /**
     * Only a user skip is tracked as a preroll kill; every interrupt marks the ad completed,
     * returns to IDLE and stamps the last ad time that frequency capping reads.
     */
    public final void handlePrerollInterrupt(boolean userSkipped) {
        if (userSkipped) {
            Context context = (Context) this.contextRef.get();
            Object[] parameters = {"trackPrerollInterrupt", Arrays.toString(new Object[]{InterruptReason.SKIP_CLICKED})};
            Logger2 logger = Log2.tree;
            logger.debug("[%s] called with: %s", parameters);
            ArrayList trackerEvents = AnalyticsTracker.trackers;
            Bundle bundle = new Bundle();
            bundle.putString("killed_by", AnalyticsTracker.reasonName(InterruptReason.SKIP_CLICKED));
            AnalyticsTracker.logEvent(context, "preroll_kill", bundle);
        }
        AdStateHelper.INSTANCE.setAdCompleted(true);
        this.playingAd = null;
        this.adRequester.setAdState(AdStates.IDLE);
        long now = System.currentTimeMillis();
        SharedPreferences prefs = EffectHandler.getPreferences(((ApiEnvironment) this.adPrefs).context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("KEY_PLAYER_LAST_AD_TIME", now);
        editor.apply();
    }

    public final void onItemPlay() {
        if (this.player == null) return;
        MediaItem item = this.player.getCurrentItem();
        if (item == null) return;
        Set enabledAds = ((ApiEnvironment) this.adPrefs).getEnabledAdTypes();
        Logger2 logger = Log2.tree;
        logger.debug("onItemPlay called with currentItem = %s, enabledAds = %s", new Object[]{MediaItemUtils.describe(item), enabledAds});
        // a preroll is shown instead of an interstitial for non-episode items when prerolls are enabled
        boolean prerollPlays = MediaItemUtils.getMediaType(item) != MediaType.EPISODE && enabledAds.contains(AdType.PREROLL);
        // Any one of these conditions suppresses the interstitial; the frequency cap is checked
        // last.
        boolean isPrerollOrNotAllowed = !enabledAds.contains(AdType.INTERSTITIAL) || prerollPlays || !this.isInterstitialAllowed(item) || this.isFrequencyCapped();
        if (isPrerollOrNotAllowed) return;
        this.showInterstitial();
    }

    public final void showInterstitial() {
        Logger2 logger = Log2.tree;
        logger.info("showInterstitial called");
        if (this.player == null) return;
        MediaItem item = this.player.getCurrentItem();
        if (item == null) return;
        MediaType mediaType = MediaItemUtils.getMediaType(item);
        if (mediaType == null) return;
        logger.debug("show called with: mediaType = %s", new Object[]{mediaType});
        AdHost host = this.interstitialHost;
        // Showing is posted to the host handler, so it runs later on that handler's thread, not
        // inside this call.
        host.handler.post(new HandlerRunnable(host, mediaType, (byte) 19));
    }

    /**
     * Ad sizes in width by height order, from 300x75 up to 1200x1000.
     */
    public static final List adSizes = CollectionUtils.listOf(new AdSize2[]{new AdSize2(300, 75), new AdSize2(300, 250), new AdSize2(320, 480), new AdSize2(400, 300), new AdSize2(600, 500), new AdSize2(900, 750), new AdSize2(1200, 1000)});
}
