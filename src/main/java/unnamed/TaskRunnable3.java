/*
 * Bundles many unrelated deferred jobs into one Runnable. The constructor stores a kind byte and
 * two captured objects, and run() switches on the kind, casting first and second to whatever that
 * branch expects. Branches keep no state in this object; what they change belongs to the captured
 * objects. Case 17 chains into case 18 by posting a fresh instance with kind 18 to a handler, so
 * the routed-device lookup and the capability update run as separate posted steps. Kinds without
 * their own case go to the default branch, which merges custom keys into a store.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.util.LongSparseArray;

import androidx.media3.common.MediaItem;
import androidx.work.impl.WorkDatabase;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.qonversion.android.sdk.internal.AdvertisingProvider;
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent;
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants;
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent;
import com.urbanairship.webkit.AirshipWebView;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.Station;
import de.calteto.android.ui.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskRunnable3
        implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskRunnable3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultListener listener = (ResultListener) this.first;
                ResultEvent event = (ResultEvent) this.second;
                // A null listener makes this kind do nothing; otherwise the event's two fields
                // become the callback's two arguments.
                if (listener != null) {
                    listener.onResult(event.primary, event.secondary);
                }
                return;
            }
            case 1: {
                ActivityHandler handler = (ActivityHandler) this.first;
                ActivityHandler.U((AdjustThirdPartySharing) this.second, handler);
                return;
            }
            case 2:
                ActivityHandler.g((ActivityHandler) this.first, (AdjustConfig) this.second);
                return;
            case 3: {
                AdLoaderSession session = (AdLoaderSession) this.first;
                PlayerControl player = (PlayerControl) this.second;
                // This runs only while an ad schedule exists, an ad is playing and the player has
                // no error. Ads are then paused and the schedule's position is pinned to the
                // content position, or to 0 when content has not started.
                if (!session.adScheduleState.equals(AdScheduleState.EMPTY) && session.adPlaying && player.getPlaybackError() == null) {
                    AdsManager adsManager = session.adsManager;
                    if (adsManager != null) {
                        adsManager.pause();
                    }
                    AdScheduleState state = session.adScheduleState;
                    long positionUs;
                    if (session.contentStarted) {
                        positionUs = PlaybackUtil.msToUs(player.getCurrentPosition());
                    } else {
                        positionUs = 0L;
                    }
                    // A new state object is built only when the position changed, copying every
                    // other field. For example, a schedule at 0 while content is at 5000 ms
                    // becomes one at msToUs(5000).
                    session.adScheduleState = state.positionUs != positionUs
                            ? new AdScheduleState(state.adsId, state.groupArray, positionUs, state.durationUs, state.firstGroupIndex)
                            : state;
                }
                // Progress and volume are captured while attachedPlayer is still set; after this
                // the session no longer listens to the player and holds no reference to it.
                session.contentProgress = session.captureContentProgress();
                session.adProgress = session.captureAdProgress();
                session.volume = session.captureVolume();
                player.removeListener(session);
                session.attachedPlayer = null;
                return;
            }
            // Kinds 4 and 5 (the favourite trackers' jobs) moved to PodcastFavoriteTracker.trackFavorite
            // and StationFavoriteTracker.trackFavorite.
            case 6: {
                PreparationCallback callback = (PreparationCallback) this.first;
                PreparedAdEvent event = (PreparedAdEvent) this.second;
                AdInsertionSource source = (AdInsertionSource) callback.owner;
                AdLoaderRegistry registry = source.loaderRegistry;
                int groupIndex = event.groupIndex;
                int adIndex = event.adIndex;
                // Without a player in the registry the prepared event is dropped; otherwise the
                // session for this source is looked up, so the source must already be registered.
                if (registry.player != null) {
                    AdLoaderSession session = (AdLoaderSession) registry.sessionsBySource.get(source);
                    ArrayList callbacks = session.callbacks;
                    AdSlot slot = new AdSlot(groupIndex, adIndex);
                    MediaInfoMap mediaInfoByAd = session.mediaInfoByAd;
                    InverseMediaInfoMap inverse = mediaInfoByAd.inverseView;
                    // The inverse view maps an ad slot back to its media info; it is built once
                    // and cached on the map so later events reuse it.
                    if (inverse == null) {
                        inverse = new InverseMediaInfoMap(mediaInfoByAd);
                        mediaInfoByAd.inverseView = inverse;
                    }
                    AdMediaInfo info = (AdMediaInfo) inverse.get(slot);
                    // Every registered callback is told the ad loaded; a slot with no media info
                    // only logs a warning.
                    if (info != null) {
                        for (int index = 0; index < callbacks.size(); index++) {
                            ((VideoAdPlayer.VideoAdPlayerCallback) callbacks.get(index)).onLoaded(info);
                        }
                    } else {
                        LogUtil.warn("AdTagLoader", "Unexpected prepared ad " + slot);
                    }
                }
                return;
            }
            case 7: {
                SourceEventForwarder forwarder = (SourceEventForwarder) this.first;
                AdScheduleState newState = (AdScheduleState) this.second;
                // Once the forwarder is released, new schedule states are ignored.
                if (!forwarder.released) {
                    AdInsertionSource source = forwarder.source;
                    AdScheduleState oldState = source.currentAdState;
                    // With a previous state, the new one must extend it. The trailing-group flag
                    // must not change and the group count may only grow. Each known group from
                    // firstGroupIndex must keep its time and never lose ads.
                    if (oldState != null) {
                        boolean hadTrailingGroup = oldState.hasTrailingGroup();
                        int oldGroupCount = oldState.groupCount;
                        FlowKt2.checkState(hadTrailingGroup == newState.hasTrailingGroup());
                        int addedGroups = newState.groupCount - oldGroupCount;
                        FlowKt2.checkState(addedGroups >= 0);
                        // groups already known must stay compatible with the new state
                        for (int groupIndex = newState.firstGroupIndex; groupIndex < oldGroupCount; groupIndex++) {
                            AdGroupEntry oldGroup = oldState.getGroup(groupIndex);
                            boolean placeholder = oldGroup.isPlaceholder();
                            int count = oldGroup.count;
                            // A placeholder is allowed only as the last old group, and it ends the
                            // comparison.
                            if (placeholder) {
                                FlowKt2.checkState(groupIndex == oldGroupCount - 1);
                                break;
                            }
                            AdGroupEntry newGroup = newState.getGroup(groupIndex);
                            FlowKt2.checkState(oldGroup.timeUs == newGroup.timeUs);
                            // When the old count is known, each ad in state 1 that had a media
                            // item must keep an equal item in the new state.
                            if (oldGroup.isCountSet()) {
                                FlowKt2.checkState(count <= newGroup.count);
                                for (int adIndex = 0; adIndex < count; adIndex++) {
                                    MediaItem item = oldGroup.mediaItems[adIndex];
                                    if (item != null && oldGroup.states[adIndex] == 1) {
                                        FlowKt2.checkState(item.equals(newGroup.mediaItems[adIndex]));
                                    }
                                }
                            }
                        }
                        // New groups get empty holder rows after the existing ones; 3 rows plus 2
                        // added groups gives 5 rows, with rows 3 and 4 empty.
                        if (addedGroups > 0) {
                            AdMediaHolder[][] holders = source.adHolders;
                            int newLength = holders.length + addedGroups;
                            AdMediaHolder[][] grown = new AdMediaHolder[newLength][];
                            System.arraycopy(holders, 0, grown, 0, holders.length);
                            for (int length = holders.length; length < newLength; length++) {
                                grown[length] = new AdMediaHolder[0];
                            }
                            source.adHolders = grown;
                        }
                        // Each mapped period is reset to span from 0 to the time of the group it
                        // maps to.
                        for (Map.Entry entry : (Set<Map.Entry>) source.groupIndexByPeriod.entrySet()) {
                            long timeUs = newState.getGroup((Integer) entry.getValue()).timeUs;
                            AdPeriodEntry period = (AdPeriodEntry) entry.getKey();
                            period.startUs = 0L;
                            period.endUs = timeUs;
                        }
                    } else {
                        // On the first state there is one row per group, not counting a trailing
                        // group, so groupCount 4 with a trailing group gives 3 rows; Arrays.fill
                        // puts the same empty array in every row.
                        Arrays.fill(source.adHolders = new AdMediaHolder[newState.groupCount - (newState.hasTrailingGroup() ? 1 : 0)][], new AdMediaHolder[0]);
                    }
                    source.currentAdState = newState;
                    source.refreshAdSources();
                    source.refreshTimeline();
                }
                return;
            }
            case 8:
                AdvertisingProvider.a((Context) this.first, (AdvertisingProvider.Callback) this.second);
                return;
            case 9:
                AirshipWebView.c((AirshipWebView) this.first, (String) this.second);
                return;
            case 10:
                TranslationResponses.dispatch((TranslationTarget) this.first, (LongSparseArray) this.second);
                return;
            case 11: {
                AppActivity activity = (AppActivity) this.first;
                NavigationTab tab = (NavigationTab) this.second;
                activity.getBinding().bottomNavigation.setSelectedItemId(tab.getMenuItemId());
                return;
            }
            case 12: {
                TaskTracker tracker = (TaskTracker) this.first;
                Runnable task = (Runnable) this.second;
                // The finally block reports completion to the tracker even when the task throws;
                // the exception still propagates out of run().
                try {
                    task.run();
                } finally {
                    tracker.onTaskFinished();
                }
                return;
            }
            case 13: {
                AppStartTrace trace = (AppStartTrace) this.first;
                MessageBuilder builder = (TraceMetricBuilder) this.second;
                trace.b.c((TraceMetricMessage) builder.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 14: {
                Context context = (Context) this.first;
                BlockingSignal signal = (BlockingSignal) this.second;
                // The audio manager goes into the static holder before the signal opens, so code
                // released by the signal finds it set.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                signal.open();
                return;
            }
            case 15: {
                ListenerWrapper wrapper = (ListenerWrapper) this.first;
                String name = (String) this.second;
                PlayerEventBridge bridge = (PlayerEventBridge) wrapper.delegate;
                EventCollector collector = bridge.player.eventCollector;
                EventStamp stamp = collector.currentEventStamp();
                // The event is sent under the collector's current stamp, with the name carried in
                // a new EventDispatch.
                collector.sendEvent(stamp, 1012, new EventDispatch(stamp, name, (byte) 0));
                return;
            }
            case 16: {
                ListenerWrapper wrapper = (ListenerWrapper) this.first;
                PlaybackUpdate update = (PlaybackUpdate) this.second;
                PlayerEventBridge bridge = (PlayerEventBridge) wrapper.delegate;
                bridge.player.eventQueue.post(update);
                return;
            }
            case 17: {
                RoutingChangeListener listener = (RoutingChangeListener) this.first;
                // A null routed device means nothing to report. Otherwise the device is handed to
                // the listener's handler as a kind 18 job, so the update runs on that handler's
                // thread.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.second).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) listener.handler).post(new TaskRunnable3(listener, routedDevice, (byte) 18));
                }
                return;
            }
            case 18: {
                RoutingChangeListener listener = (RoutingChangeListener) this.first;
                AudioDeviceInfo device = (AudioDeviceInfo) this.second;
                // The update runs only when an audio output is attached, a capabilities watcher
                // exists and the device differs from the last one seen; the device is recorded
                // before capabilities are rebuilt.
                if (listener.audioOutput != null) {
                    AudioCapabilitiesWatcher watcher = ((AudioTrackOutput) ((OutputHolder) listener.outputHolder).target).capabilitiesWatcher;
                    if (watcher != null && !device.equals(watcher.routedDevice)) {
                        watcher.routedDevice = device;
                        Context context = (Context) watcher.context;
                        AudioAttributesHolder attributes = (AudioAttributesHolder) watcher.audioAttributes;
                        List devices = watcher.currentDevices();
                        // Registering a null receiver returns the current sticky HDMI audio plug
                        // intent without subscribing, giving the latest plug state to the
                        // capability calculation.
                        watcher.onCapabilitiesChanged(AudioCapabilitySet.fromIntent(context,
                                context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                attributes, device, devices));
                    }
                }
                return;
            }
            case 19: {
                StateHolder holder = (StateHolder) this.first;
                // The updater's result replaces the holder's state even if it cannot be delivered;
                // a StateRunnable carrying it is posted only while the looper's thread is alive.
                Object state = holder.state = ((StateUpdater) this.second).apply(holder.state);
                StateRunnable runnable = new StateRunnable(holder, state, (byte) 1);
                LooperHandler looperHandler = (LooperHandler) holder.looperHandler;
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(runnable);
                }
                return;
            }
            case 20: {
                WorkDatabase database = (WorkDatabase) this.first;
                WorkRuntime runtime = (WorkRuntime) this.second;
                WorkSpecStore store = database.z();
                // Each id the query returns is cancelled in turn through the same runtime.
                for (String id : (List<String>) RoomQueries.run(store.database, true, false, new SqlQueryBlock((byte) 15))) {
                    WorkCancellation.cancel(runtime, id);
                }
                return;
            }
            case 21: {
                WorkRuntime runtime = (WorkRuntime) this.first;
                String id = ((UUID) this.second).toString();
                WorkCancellation.cancel(runtime, id);
                return;
            }
            case 22: {
                LifecycleHost host = (LifecycleHost) this.first;
                LaunchCallback callback = (LaunchCallback) this.second;
                // A new lifecycle observer wrapping the callback and host is registered on the
                // host's lifecycle.
                host.getLifecycle().register(new HostLifecycleObserver(callback, host, (byte) 0));
                return;
            }
            case 23: {
                DeferredProvider deferred = (DeferredProvider) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                // The EMPTY sentinel marks a provider not yet supplied. The pending handler is
                // swapped out and the delegate is set under the lock, and the handler is called
                // after the lock is released. A second call reaches the failure branch.
                if (deferred.delegate == DeferredProvider.EMPTY) {
                    ProviderHandler handler;
                    synchronized (deferred) {
                        handler = deferred.pendingHandler;
                        deferred.pendingHandler = null;
                        deferred.delegate = provider;
                    }
                    handler.handle(provider);
                } else {
                    StateErrors.fail("provide() can be called only once.");
                }
                return;
            }
            case 24: {
                LazyProviderSet set = (LazyProviderSet) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                synchronized (set) {
                    // Under the set's lock, a null values list means the set is not resolved yet,
                    // so the provider is queued; once resolved, the provider is read at once and
                    // its value added.
                    if (set.values == null) {
                        set.pendingProviders.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 25:
                ((StateConsumer) this.first).accept((StateSnapshot) this.second);
                return;
            case 26: {
                ConsentCallback callback = (ConsentCallback) this.first;
                Object[] args = new Object[1];
                GDPRConsent consent = ((SPGDPRConsent) this.second).getConsent();
                ConsentManager manager = callback.manager;
                LogWriter writer = Log2.writer;
                args[0] = consent.getEuconsent();
                writer.debug("Accepted EuConsent: [%s]", args);
                List<String> acceptedCategories = consent.getAcceptedCategories();
                // A null category list is logged as null rather than as a count.
                writer.debug("Accepted Categories: [%s]",
                        acceptedCategories != null ? Integer.valueOf(acceptedCategories.size()) : null);
                writer.debug("Accepted TcData: [%s]", consent.getTcData().size());
                writer.debug("Accepted Grants: [%s]", consent.getGrants().size());
                writer.debug("ConsentMode: [%s]", consent.getGoogleConsentMode());
                Map<String, GDPRPurposeGrants> grants = consent.getGrants();
                LinkedHashMap grantedVendors = new LinkedHashMap<>();
                // Only entries whose grant flag is true are kept, in the grants map's iteration
                // order; their keys form the list every grantFor call below checks against.
                for (Map.Entry entry : grants.entrySet()) {
                    if (((GDPRPurposeGrants) entry.getValue()).getGranted()) {
                        grantedVendors.put(entry.getKey(), entry.getValue());
                    }
                }
                ArrayList vendorIds = new ArrayList<>(grantedVendors.size());
                for (Map.Entry entry : (Set<Map.Entry>) grantedVendors.entrySet()) {
                    vendorIds.add((String) entry.getKey());
                }
                // Each consent sink gets the status grantFor derives from one fixed id and the
                // granted list; the advertising result is kept for the listener call below.
                ConsentSinks.setTrackingConsent(ConsentCallback.grantFor("6061aec5b5389c56c59ea31d", vendorIds));
                ConsentStatus advertisingStatus = ConsentCallback.grantFor("5f1aada6b8e05c306c0597d7", vendorIds);
                boolean advertisingAllowed = ConsentSinks.setAdvertisingConsent(advertisingStatus);
                ConsentSinks.setGoogleConsent(ConsentCallback.grantFor("5f6123d6c35b51195c3e17be", vendorIds), consent.getGoogleConsentMode());
                ConsentSinks.setMeasurementConsent(ConsentCallback.grantFor("5e68dbdd69e7a93e0b259030", vendorIds), ConsentCallback.grantFor("5f1b2fbeb8e05c306d7249ec", vendorIds));
                ConsentSinks.setTcfConsent(ConsentCallback.grantFor("5ee15bc7b8e05c16366599cb", vendorIds), consent.getEuconsent());
                Map<String, GDPRPurposeGrants> purposeGrants = consent.getGrants();
                // YES only when the vendor has granted the specific purpose
                ConsentStatus personalizationStatus = ConsentStatus.NO;
                // The loop stops at the first match; a missing purpose entry or a FALSE value
                // leaves the status NO.
                for (Map.Entry<String, GDPRPurposeGrants> entry : purposeGrants.entrySet()) {
                    if (KotlinChecks.areEqual(entry.getKey(), "6578414dfc14920617437b0d")
                            && KotlinChecks.areEqual(entry.getValue().getPurposeGrants().get("699f1b752b4a92c569ad42a0"), Boolean.TRUE)) {
                        personalizationStatus = ConsentStatus.YES;
                        break;
                    }
                }
                ConsentSinks.setPersonalizationConsent(personalizationStatus);
                PreferenceStore preferences = ConsentManager.preferences;
                // preferences must be initialized before this job runs; otherwise
                // throwUninitialized is called.
                if (preferences == null) {
                    KotlinChecks.throwUninitialized("preferences");
                    throw null;
                }
                // Stores true under KEY_CONSENT_USER on every accepted consent, before any
                // listener is notified.
                PreferenceEditing.putBoolean(((PreferenceStoreImpl) preferences).sharedPreferences, "KEY_CONSENT_USER", true);
                // The listener hears of the change only while the manager's status is active. It
                // receives the current firstUpdate flag, which is then cleared so later
                // notifications pass false.
                if (ConsentChecks.isActive(manager.status)) {
                    manager.listener.onConsentChanged(advertisingAllowed, advertisingStatus, callback.firstUpdate);
                    callback.firstUpdate = false;
                }
                return;
            }
            case 27: {
                Iterable entries = (List) this.first;
                StateSource source = (StateSource) this.second;
                // The source's value is read again for each entry; a matching condition emits
                // Matched with the condition's current value, otherwise the shared NoMatch
                // instance.
                for (ObserverEntry entry : (Iterable<ObserverEntry>) entries) {
                    Object value = source.value;
                    ValueCondition condition = entry.condition;
                    MatchResult result = condition.matches(value) ? new Matched(condition.current()) : NoMatch.INSTANCE;
                    ResultSink sink = entry.sink;
                    sink.emit(result);
                }
                return;
            }
            // Stores FALSE under the key carried in second.
            case 28:
                ((FlagStore) this.first).set((String) this.second, Boolean.FALSE);
                return;
            default: {
                CustomKeysUpdater updater = (CustomKeysUpdater) this.first;
                Map keys = (Map) this.second;
                KeyValueStore store = (KeyValueStore) updater.controller.metadata.customKeys;
                // Under the store's lock, the keys are merged into the referenced map and the
                // reference's mark is set to true while keeping the same map; the write is
                // scheduled only after the lock is released.
                synchronized (store) {
                    ((KeyValueMap) ((AtomicMarkableReference) store.map).getReference()).putAll(keys);
                    AtomicMarkableReference reference = (AtomicMarkableReference) store.map;
                    reference.set(reference.getReference(), true);
                }
                store.scheduleWrite();
                return;
            }
        }
    }
}
