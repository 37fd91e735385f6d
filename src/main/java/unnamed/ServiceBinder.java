/*
 * Holds the state for several unrelated jobs, each set up by its own constructor, which gives the
 * shared fields a different meaning. For an HLS master playlist it groups variant and rendition
 * URLs into redundant groups by pathway ID, checks the content-steering rules, and caches each
 * group list. For realtime config it reads brace-delimited JSON messages from an open connection,
 * schedules template fetches with random jitter, stores a retry backoff, and reports errors to the
 * registered listeners. It also builds the overlay parameters for an ad web view and posts
 * runnables to a lazily created handler. For playlists, initVariantGroups must run before any
 * rendition list is built, because it fills the group-to-pathway maps and the variant list that
 * the rendition checks read; getRedundantGroups keeps that order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.media3.common.ParserException;

import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import de.calteto.android.base.consts.DisplayType;
import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.StaticPodcastListSystemName;
import de.calteto.android.base.consts.StaticStationListSystemName;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.tracking.trackables.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceBinder implements ModuleDataProvider {

    /**
     * Each field's type and role depend on which constructor ran, and every method casts the
     * fields to the types its own constructor stored, so a method called on an instance built by a
     * different constructor fails with a ClassCastException.
     */
    public final Object source;
    public final Object host;
    public final Object manager;
    public final Object primary;
    public Object extra;
    /**
     * Set from the constructor argument or from the playlist's content-steering entry. It is false
     * in the realtime-config constructor, where startRealtimeConnection reads it to decide whether
     * to log a closed connection. In launchOverlay it decides whether the audio settings are read.
     */
    public boolean contentSteeringEnabled;
    public Object state;
    public Object holder;
    public Object aux;

    public ServiceBinder(Context context, ServiceCallback callback, Intent intent) {
        super();
        this.primary = new ArrayList();
        this.host = context;
        this.manager = callback;
        this.holder = intent;
        // postToMainThread later casts the value from this memoized supplier to a Handler, so the
        // handler is built on first use and then reused.
        this.source = Strings.memoize(new HandlerSupplier((byte) 3));
        this.extra = new ConnectionTask((byte) 1, this);
    }

    public ServiceBinder(PlaybackController playbackController, MediaSessionHolder sessionHolder, QueueManager queueManager, ActionHandler actionHandler, boolean enabled, AudioFocusHelper audioFocusHelper, ActionHandler secondaryHandler, StateReporter stateReporter, ErrorReporter errorReporter) {
        super();
        this.source = playbackController;
        this.host = sessionHolder;
        this.manager = queueManager;
        this.primary = actionHandler;
        this.contentSteeringEnabled = enabled;
        this.holder = audioFocusHelper;
        this.extra = secondaryHandler;
        this.aux = stateReporter;
        this.state = errorReporter;
    }

    public ServiceBinder(VersionInfoParcel versionInfo, ComponentProvider componentProvider, AdConfiguration configuration, AdWebView webView, AdRequestInfo requestInfo, boolean enabled, AudioSettings audioSettings,
            OverlayExtras extras, OverlayTracker tracker) {
        super();
        this.source = versionInfo;
        this.host = componentProvider;
        this.manager = configuration;
        this.primary = webView;
        this.holder = requestInfo;
        this.contentSteeringEnabled = enabled;
        this.extra = audioSettings;
        this.aux = extras;
        this.state = tracker;
    }

    /**
     * The bare getClass calls below only serve to throw a NullPointerException early if the
     * tracker or dispatcher is null.
     */
    public ServiceBinder(DataSource dataSource, SettingsStore settingsStore, EventTracker eventTracker) {
        super();
        this.source = dataSource;
        this.host = settingsStore;
        this.manager = eventTracker;
        BackgroundDispatcher dispatcher = Dispatching.background;
        eventTracker.getClass();
        dispatcher.getClass();
        this.primary = Scopes.create(ContextUtils.plus(dispatcher, Jobs.supervisor()));
        EventFlow events = SharedFlows.create(0, 7);
        this.holder = events;
        this.extra = StateFlows.create(new UiState(null, null, null, null, null));
        StateUpdater updater = new StateUpdater(this, null, (byte) 1);
        // state maps the events held in holder through the updater, which receives this instance.
        this.state = new MappedFlow(events, updater);
    }

    /**
     * source holds the listener set that notifyListeners and readConfigUpdates read under this
     * object's lock. aux supplies the fetch jitter, and state is the metadata that setRetryBackoff
     * writes to.
     */
    public ServiceBinder(HttpURLConnection connection, ConfigFetchHandler fetchHandler, ConfigFetcher fetcher, LinkedHashSet listeners,
            ConfigUpdateListener listener, ScheduledExecutorService executor, ConfigMetadata metadata) {
        super();
        this.host = connection;
        this.manager = fetchHandler;
        this.primary = fetcher;
        this.source = listeners;
        this.holder = listener;
        this.extra = executor;
        this.aux = new Random();
        this.contentSteeringEnabled = false;
        this.state = metadata;
    }

    /**
     * The three maps go from group ID to pathway ID for video, audio and subtitle groups, and
     * initVariantGroups fills them. The four list caches (holder, extra, aux, state) start null
     * and are filled on demand.
     */
    public ServiceBinder(MasterPlaylist playlist) {
        super();
        this.source = playlist;
        this.contentSteeringEnabled = playlist.contentSteering != null;
        this.host = new HashMap();
        this.manager = new HashMap();
        this.primary = new HashMap();
    }

    /**
     * Keeps each media group tied to one pathway. Take a map with aud1 mapped to A: putting aud1
     * with A again only rewrites the same value, while putting aud1 with B throws.
     */
    public static void putUniqueMapping(String groupId, String pathwayId, HashMap map) throws ParserException {
        if(map.containsKey(groupId) && !pathwayId.equals(map.get(groupId))) {
            throw ParserException.b("The group ID " + groupId + " is associated with more than one pathway from variants", null);
        }
        map.put(groupId, pathwayId);
    }

    /**
     * When no attempts remain, every listener is told that the fetch failed. Otherwise a
     * RetryFetchTask is scheduled, carrying the attempt count and target version, after a random
     * delay of 0 to 3 seconds.
     */
    public void scheduleTemplateFetch(int remainingAttempts, long targetVersion) {
        if(remainingAttempts == 0) {
            this.notifyListeners(new FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template."));
            return;
        }
        // nextInt(4) returns a value from 0 to 3 inclusive, so the delay is at most three seconds.
        int delaySeconds = ((Random)this.aux).nextInt(4);
        ((ScheduledExecutorService)this.extra).schedule(new RetryFetchTask(this, remainingAttempts, targetVersion, (byte)0), ((long)delaySeconds), TimeUnit.SECONDS);
    }

    /**
     * Groups renditions by format, name and label, in the same way variants are grouped. With
     * steering on, a rendition is added only if its group ID was mapped to a pathway by some
     * variant, and that pathway ID is used. With steering off, a null pathway is passed, so
     * registerPathway generates dot IDs.
     */
    public FrozenList createVariantGroups(List renditions, HashMap pathwaysByGroupId) throws ParserException {
        boolean steering = this.contentSteeringEnabled;
        ArrayList groups = new ArrayList();
        HashMap groupIndices = new HashMap();
        HashMap undefinedCounts = new HashMap();
        for(int index = 0; index < renditions.size(); ++index) {
            Rendition rendition = (Rendition)renditions.get(index);
            GroupKey key = new GroupKey(rendition.format, rendition.name, rendition.label);
            String pathwayId = null;
            if(!steering || (pathwayId = (String)pathwaysByGroupId.get(rendition.groupId)) != null) {
                this.registerPathway(rendition.url, pathwayId, index, groups, key, groupIndices, undefinedCounts);
            }
        }
        // With steering on, every rendition group must offer exactly the same pathway set as the
        // first variant group. This reads the cached variant list, so initVariantGroups must have
        // run first.
        if(steering) {
            RedundantGroup firstVariantGroup = (RedundantGroup)((FrozenList)this.holder).get(0);
            firstVariantGroup.getClass();
            FrozenSet pathwayIds = firstVariantGroup.pathwayIds();
            for(int i = 0; i < groups.size(); ++i) {
                if(!((RedundantGroup)groups.get(i)).pathwayIds().equals(pathwayIds)) {
                    throw ParserException.b("The set of available pathway IDs of a rendition redundant group is inconsistent with variant redundant groups", null);
                }
            }
        }
        return FrozenList.copyOf(groups);
    }

    /**
     * Type 1 selects video, 2 audio and 3 subtitles. Each list is built once, from the matching
     * playlist list and group-to-pathway map, and then cached. For example, the first call with 2
     * builds from playlist.audios, stores the result in aux, and later calls return that same
     * list.
     */
    public FrozenList getRedundantGroups(int type) throws ParserException {
        MasterPlaylist playlist = (MasterPlaylist)this.source;
        // Called first because the rendition checks need the variant groups and the maps that this
        // call fills.
        this.initVariantGroups();
        switch(type) {
            case 1: {
                FrozenList videoGroups = (FrozenList)this.extra;
                if(videoGroups == null) {
                    videoGroups = this.createVariantGroups(playlist.videos, ((HashMap)this.host));
                    this.extra = videoGroups;
                }
                return videoGroups;
            }
            case 2: {
                FrozenList audioGroups = (FrozenList)this.aux;
                if(audioGroups == null) {
                    audioGroups = this.createVariantGroups(playlist.audios, ((HashMap)this.manager));
                    this.aux = audioGroups;
                }
                return audioGroups;
            }
            case 3: {
                FrozenList subtitleGroups = (FrozenList)this.state;
                if(subtitleGroups == null) {
                    subtitleGroups = this.createVariantGroups(playlist.subtitles, ((HashMap)this.primary));
                    this.state = subtitleGroups;
                }
                return subtitleGroups;
            }
            default: {
                // Any other type value reaches Errors.fail with this message; null is returned if
                // that call comes back.
                Errors.fail("Invalid type for creating rendition redundant group list");
                return null;
            }
        }
    }

    /**
     * Runs its body only while holder is null, so the variant groups are built once per instance.
     * Variants are grouped by format and stable variant ID. The pathway ID returned by
     * registerPathway, which may be a generated one, is the one recorded for the variant's media
     * groups.
     */
    public void initVariantGroups() throws ParserException {
        MasterPlaylist playlist = (MasterPlaylist)this.source;
        boolean steering = this.contentSteeringEnabled;
        FrozenList variantGroups = (FrozenList)this.holder;
        if(variantGroups == null) {
            ArrayList groups = new ArrayList();
            HashMap groupIndices = new HashMap();
            HashMap undefinedCounts = new HashMap();
            for(int index = 0; index < playlist.variants.size(); ++index) {
                Variant variant = (Variant)playlist.variants.get(index);
                GroupKey key = new GroupKey(variant.format, variant.stableVariantId, null);
                String pathwayId = this.registerPathway(variant.url, variant.pathwayId, index, groups, key, groupIndices, undefinedCounts);
                // Only with steering on must each video, audio or subtitle group ID map to a
                // single pathway; putUniqueMapping throws on a conflict.
                if(steering) {
                    String videoGroupId = variant.videoGroupId;
                    if(videoGroupId != null) {
                        putUniqueMapping(videoGroupId, pathwayId, ((HashMap)this.host));
                    }
                    String audioGroupId = variant.audioGroupId;
                    if(audioGroupId != null) {
                        putUniqueMapping(audioGroupId, pathwayId, ((HashMap)this.manager));
                    }
                    String subtitleGroupId = variant.subtitleGroupId;
                    if(subtitleGroupId != null) {
                        putUniqueMapping(subtitleGroupId, pathwayId, ((HashMap)this.primary));
                    }
                }
            }
            List frozenGroups = FrozenList.copyOf(groups);
            this.holder = frozenGroups;
            // Every variant group must expose the same pathway set as the first group; the first
            // group is its own reference, so the check starts at 1.
            if(steering) {
                RedundantGroup firstGroup = (RedundantGroup)frozenGroups.get(0);
                firstGroup.getClass();
                FrozenSet pathwayIds = firstGroup.pathwayIds();
                for(int i = 1; i < ((FrozenList)this.holder).size(); ++i) {
                    if(!((RedundantGroup)((FrozenList)this.holder).get(i)).pathwayIds().equals(pathwayIds)) {
                        throw ParserException.b("The set of available pathway IDs is inconsistent among variant redundant groups", null);
                    }
                }
            }
        }
    }

    /**
     * Builds the overlay parameters from the audio settings and the ad configuration, tells the
     * callback the overlay is shown, and hands an AdOverlayInfoParcel to the shared overlay
     * launcher.
     */
    @Override
    public void launchOverlay(boolean immersive, Context context, OverlayCallback callback) {
        AdRequestInfo requestInfo = (AdRequestInfo)this.holder;
        AudioSettings audioSettings = (AudioSettings)this.extra;
        OverlayComponent component = (OverlayComponent)Providers.get((ComponentProvider)this.host);
        AdWebView webView = (AdWebView)this.primary;
        webView.setInOverlay(true);
        boolean enabled = this.contentSteeringEnabled;
        // When the flag is off, the audio settings are not consulted at all: audio counts as
        // enabled, muted stays false and volume is 0.
        boolean audioEnabled = enabled ? audioSettings.isEnabled(true) : true;
        boolean muted = false;
        if(enabled) {
            // muted and volume are read in two separate locked blocks, so they are not guaranteed
            // to come from the same update of the settings.
            synchronized(audioSettings) {
                muted = audioSettings.muted;
            }
        }
        float volume;
        if(enabled) {
            synchronized(audioSettings) {
                volume = audioSettings.volume;
            }
        }
        else {
            volume = 0.0f;
        }
        AdConfiguration configuration = (AdConfiguration)this.manager;
        boolean overlayFlag = configuration.overlayFlag;
        zzl overlayParams = new zzl(audioEnabled, true, muted, volume, -1, immersive, overlayFlag, false);
        if(callback != null) {
            callback.onOverlayShown();
        }
        OverlayListener listener = (OverlayListener)component.listenerProvider.provide();
        int orientation = configuration.orientation;
        // An orientation of -1 in the configuration means it is taken from the request targeting.
        // Targeting 1 gives 7, targeting 2 gives 6, and any other value, or no targeting, logs a
        // warning and leaves -1.
        if(orientation == -1) {
            zzx targeting = requestInfo.targeting;
            if(targeting != null) {
                int targetingOrientation = targeting.zza;
                if(targetingOrientation == 1) {
                    orientation = 7;
                }
                else if(targetingOrientation == 2) {
                    orientation = 6;
                }
                else {
                    AdLog.warn("Error setting app open orientation; no targeting orientation available.");
                }
            }
            else {
                AdLog.warn("Error setting app open orientation; no targeting orientation available.");
            }
        }
        VersionInfoParcel versionInfo = (VersionInfoParcel)this.source;
        String baseUrl = configuration.baseUrl;
        AdIdentifiers identifiers = configuration.identifiers;
        String secondaryId = identifiers.secondaryId;
        String primaryId = identifiers.primaryId;
        // The extras stored in aux are passed only when the configuration reports that it has
        // extras.
        OverlayExtras extras = configuration.hasExtras() ? ((OverlayExtras)this.aux) : null;
        String placementId = requestInfo.placementId;
        String requestId = webView.getRequestId();
        AdServices.instance.overlayLauncher.launch(context, new AdOverlayInfoParcel(null, listener, null, webView, orientation, versionInfo, baseUrl, overlayParams, secondaryId, primaryId, placementId, callback, extras, requestId), true, ((OverlayTracker)this.state));
    }

    /**
     * Lines are appended to a buffer until a line contains '}'. The text from the first '{' (code
     * 123) to the last '}' (code 125) is then parsed as one message. For example, the lines "{",
     * "\"retryIntervalSeconds\":30" and "}" join into one object that sets a 30-second backoff.
     */
    public void readConfigUpdates(InputStream inputStream) throws IOException {
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        String buffered = "";
        while(true) {
            line = reader.readLine();
            if(line == null) {
                break;
            }
            buffered = buffered + line;
            if(!line.contains("}")) {
                continue;
            }
            int start = buffered.indexOf(123);
            int end = buffered.lastIndexOf(125);
            // If there is no opening brace, or it comes after the last closing brace, the message
            // is empty and the buffer is simply cleared.
            String message = start < 0 || end < 0 || start >= end ? "" : buffered.substring(start, end + 1);
            if(message.isEmpty()) {
                buffered = "";
                continue;
            }
            try {
                JSONObject json = new JSONObject(message);
                // A disabled feature is reported only to the single listener held in holder, and
                // reading stops. The reader is still closed after the loop.
                if(json.has("featureDisabled") && json.getBoolean("featureDisabled")) {
                    ((ConfigUpdateListener)this.holder).onError(new FirebaseRemoteConfigServerException("The server is temporarily unavailable. Try again in a few minutes."));
                    break;
                }
                boolean noListeners;
                // Read under this object's lock, the same lock notifyListeners holds, so the set
                // is not checked while it is being iterated. Once no listeners remain, reading
                // stops.
                synchronized(this) {
                    noListeners = ((LinkedHashSet)this.source).isEmpty();
                }
                if(noListeners) {
                    break;
                }
                if(json.has("latestTemplateVersionNumber")) {
                    // The stored version defaults to 0 when no version was ever saved. So the
                    // first announced version above 0 starts a fetch with three attempts.
                    long currentVersion = ((ConfigMetadata)((ConfigFetchHandler)this.manager).metadata).prefs.getLong("last_template_version", 0L);
                    long latestVersion = json.getLong("latestTemplateVersionNumber");
                    if(latestVersion > currentVersion) {
                        this.scheduleTemplateFetch(3, latestVersion);
                    }
                }
                if(json.has("retryIntervalSeconds")) {
                    this.setRetryBackoff(json.getInt("retryIntervalSeconds"));
                }
            }
            catch(JSONException jsonException) {
                // A malformed message goes to every listener and to the log. The buffer is still
                // reset below, so the next message parses on its own.
                this.notifyListeners(new FirebaseRemoteConfigClientException("Unable to parse config update message.", jsonException.getCause()));
                Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", jsonException);
            }
            buffered = "";
        }
        reader.close();
    }

    /**
     * Does nothing when no connection is held. On an IOException, the closed connection is logged
     * only while the flag is false. The stream is closed in finally whether reading ended normally
     * or with an exception.
     */
    public void startRealtimeConnection() {
        InputStream inputStream = null;
        HttpURLConnection connection = (HttpURLConnection)this.host;
        if(connection != null) {
            try {
                inputStream = connection.getInputStream();
                this.readConfigUpdates(inputStream);
            }
            catch(IOException ioException) {
                if(!this.contentSteeringEnabled) {
                    Log.d("FirebaseRemoteConfig", "Real-time connection was closed due to an exception.", ioException);
                }
            }
            finally {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch(IOException closeException) {
                        Log.d("FirebaseRemoteConfig", "Exception thrown when closing connection stream. Retrying connection...", closeException);
                    }
                }
            }
        }
    }

    /**
     * Listeners are called in insertion order, because the set is a LinkedHashSet. This object's
     * lock is held throughout.
     */
    public synchronized void notifyListeners(FirebaseRemoteConfigException exception) {
        for(Object listener: ((LinkedHashSet)this.source)) {
            ((ConfigUpdateListener)listener).onError(exception);
        }
    }

    /**
     * Adds uri to the group for key under a pathway ID and returns that ID. A first unnamed URL
     * for a new key gets "." and an undefined count of 1; a named one gets a count of 0. A later
     * unnamed URL for the same key gets count+1 dots, so a second unnamed URL becomes ".." if the
     * first was unnamed, or "." if the first had a pathway. With steering on, a second unnamed URL
     * throws instead.
     */
    public String registerPathway(Uri uri, String pathwayId, int index, ArrayList groups, GroupKey key, HashMap groupIndices, HashMap undefinedCounts) throws ParserException {
        Integer groupIndex = (Integer)groupIndices.get(key);
        if(groupIndex == null) {
            if(pathwayId == null) {
                undefinedCounts.put(key, 1);
                pathwayId = ".";
            }
            else {
                undefinedCounts.put(key, 0);
            }
            RedundantGroup group = new RedundantGroup(key, pathwayId, uri, index);
            groupIndices.put(key, groups.size());
            groups.add(group);
            return pathwayId;
        }
        if(pathwayId == null) {
            int undefinedCount = (int)((Integer)undefinedCounts.get(key));
            if(this.contentSteeringEnabled && undefinedCount >= 1) {
                throw ParserException.b("At most one playlist URL within an HlsRedundantGroup can have an undefined pathway when Content Steering is enabled", null);
            }
            int newCount = undefinedCount + 1;
            String generatedId;
            if(newCount > 1) {
                // pathway id made of newCount dots
                long size = newCount;
                int length = (int)size;
                if(length != size) {
                    throw new ArrayIndexOutOfBoundsException(StringUtil.append(size, "Required array size too large: "));
                }
                char[] chars = new char[length];
                ".".getChars(0, 1, chars, 0);
                int filled = 1;
                int remaining;
                while(true) {
                    remaining = length - filled;
                    if(filled >= remaining) {
                        break;
                    }
                    System.arraycopy(chars, 0, chars, filled, filled);
                    filled <<= 1;
                }
                System.arraycopy(chars, 0, chars, filled, remaining);
                generatedId = new String(chars);
            }
            else {
                // Reached only when newCount is 1 or less. The stored count is never negative, so
                // the result here is ".".
                Checks.checkArgument("invalid count: %s", newCount, newCount >= 0);
                generatedId = newCount == 0 ? "" : ".";
            }
            undefinedCounts.put(key, newCount);
            pathwayId = generatedId;
        }
        RedundantGroup group = (RedundantGroup)groups.get(groupIndex);
        Uri existingUri = (Uri)group.urlsByPathway.get(pathwayId);
        // A pathway ID already used in this group must keep the same URL; repeating the same URL
        // is accepted.
        if(existingUri != null && !uri.equals(existingUri)) {
            throw ParserException.b("Different playlist URLs are found for pathway ID " + pathwayId + " within the HlsRedundantGroup", null);
        }
        group.urlsByPathway.put(pathwayId, uri);
        // An index of -1 leaves the group's index list unchanged.
        if(index != -1) {
            group.indices.add(Integer.valueOf(index));
        }
        return pathwayId;
    }

    /**
     * Stores the time at which the backoff ends, now plus seconds × 1000. For example, 30 gives
     * now + 30000 ms. The 1000L literal keeps the multiplication in long arithmetic, and the
     * SharedPreferences write runs under the metadata's backoff lock.
     */
    public synchronized void setRetryBackoff(int seconds) {
        long now = System.currentTimeMillis();
        Date backoffEnd = new Date(new Date(now).getTime() + seconds * 1000L);
        ConfigMetadata metadata = (ConfigMetadata)this.state;
        synchronized(metadata.backoffLock) {
            metadata.prefs.edit().putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }

    /**
     * Posts a wrapper around runnable, which also holds this instance, to the handler from the
     * memoized supplier in source.
     */
    public void postToMainThread(Runnable runnable) {
        ((Handler)((MemoizedSupplier)this.source).get()).post(new PostedRunnable(this, runnable, (byte)23));
    }

    /**
     * Meaningful only for an instance built with the ad-overlay constructor, where manager holds
     * the configuration.
     */
    @Override
    public AdConfiguration getAdConfiguration() {
        return (AdConfiguration)this.manager;
    }
}
