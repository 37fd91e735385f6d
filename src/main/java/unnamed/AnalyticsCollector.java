/*
 * Turns player and media-source callbacks into analytics events, each stamped with an EventTime
 * that says when and where in the timeline it happened. Every callback picks a media period: the
 * failing one, the loading one, the tracker's current one or its last one. It converts that period
 * to an EventTime through generateEventTime or generateEventTimeForWindow, both of which end in
 * generateEventTimeForPeriod. It then hands the result to notifyListeners with an integer event
 * id, which records the latest EventTime per id and dispatches at once. setPlayer must run before
 * any event callback other than onEvents, since the time builders dereference player.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzau;
import com.google.android.gms.internal.ads.zzjn;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AnalyticsCollector implements AnalyticsListener, MediaSourceEventListener, PlayerEventListener {
    /**
     * Source of the handler created in setPlayer; it must be non-null, which the constructor
     * checks.
     */
    public final Typography clock;
    /**
     * Scratch Period reused by generateEventTime for uid lookups; its contents are replaced on
     * each lookup.
     */
    public final Period period = new Period();
    /**
     * Scratch Window filled by generateEventTimeForPeriod when the event's window is not the
     * player's current one.
     */
    public final Window window = new Window();
    /**
     * Tracks the current, reading and last media period ids plus a map from period to timeline.
     * The event time builders read it, and the timeline and discontinuity callbacks refresh its
     * current id.
     */
    public final SuspendFunction mediaPeriodQueueTracker;
    /**
     * Last EventTime sent for each event id; a new event with the same id replaces the old entry.
     */
    public final SparseArray eventTimes;
    /**
     * Replaced by setPlayer with a set bound to the player's looper that keeps the same listeners.
     */
    public ListenerSet listeners;
    public Player player;

    public HandlerWrapper handler;
    /**
     * Cleared when a position discontinuity arrives with reason 1.
     */
    public boolean isPendingReset;

    public AnalyticsCollector(final Typography clock) {
        // Throws NullPointerException at once if clock is null.
        clock.getClass();
        // Reading the constant makes sure Constants is initialized first.
        String str = Constants.TAG;
        // Binds the initial ListenerSet to this thread's looper, falling back to the main looper
        // on threads that have none.
        Looper looper = Looper.myLooper();
        Looper myLooper = looper != null ? looper : Looper.getMainLooper();

        this.clock = clock;
        this.listeners = new ListenerSet(myLooper.getThread(), (byte) 3);
        this.mediaPeriodQueueTracker = new SuspendFunction(this.period);
        this.eventTimes = new SparseArray<>();
    }

    @Override
    public final void onPlayerError(final zzau zzau) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        // An error of type zzjn that names a media period is stamped with that period's time. Any
        // other error, or one without a period, uses the current playback position.
        if (zzau instanceof zzjn && (mediaPeriodId = ((zzjn) zzau).R) != null) {
            eventTime = generateEventTime(mediaPeriodId);
        } else {
            eventTime = currentPlaybackEventTime();
        }
        notifyListeners(eventTime, 10, new OpcodeInvocationA((byte) 7));
    }

    @Override
    public final void onLoadStarted(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final int n2) {
        // Load events use ids 1000 to 1004 and are stamped by window index and period through
        // generateEventTimeForWindow.
        notifyListeners(this.generateEventTimeForWindow(n, mediaPeriodId), 1000, new OpcodeInvocationB((byte) 4));
    }

    @Override
    public final void onPlayerErrorChanged(final zzau zzau) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        if (zzau instanceof zzjn && (mediaPeriodId = ((zzjn) zzau).R) != null) {
            eventTime = generateEventTime(mediaPeriodId);
        } else {
            eventTime = currentPlaybackEventTime();
        }
        // This shares event id 10 with onPlayerError, so the two overwrite each other's entry in
        // eventTimes.
        notifyListeners(eventTime, 10, new ErrorInvocation(eventTime, zzau));
    }

    @Override
    public final void onLoadError(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
        final EventTime generateEventTimeForWindow = this.generateEventTimeForWindow(n, mediaPeriodId);
        notifyListeners(generateEventTimeForWindow, 1003, new LoadErrorInvocation(generateEventTimeForWindow, loadEventInfo, mediaLoadData, ex, b));
    }

    @Override
    public final void onMetadataOutput(final Metadata metadata) {
        // Metadata is stamped with the last tracked period rather than the playing one, like the
        // audio, volume and surface events at the end.
        final EventTime lastPeriodEventTime = this.lastPeriodEventTime();
        notifyListeners(lastPeriodEventTime, 25, new MetadataInvocation(lastPeriodEventTime, metadata));
    }

    @Override
    public final void onPositionDiscontinuity(int isPendingReset, final PositionInfo positionInfo, final PositionInfo positionInfo2) {
        if (isPendingReset == 1) {
            this.isPendingReset = false;
        }
        final Player eventPlayer = this.player;
        eventPlayer.getClass();
        final SuspendFunction mediaPeriodQueueTracker = this.mediaPeriodQueueTracker;
        // The current period id is recomputed from the player before the event time is built, so
        // listeners see the position after the jump, not before it.
        mediaPeriodQueueTracker.currentMediaPeriodId = SuspendFunction.create(eventPlayer, (MediaPeriodList) mediaPeriodQueueTracker.timeline, (MediaPeriodId) mediaPeriodQueueTracker.readingMediaPeriodId, (Period) mediaPeriodQueueTracker.period);
        final EventTime currentPlaybackEventTime = this.currentPlaybackEventTime();
        notifyListeners(currentPlaybackEventTime, 11, new PositionInvocation(currentPlaybackEventTime, isPendingReset, positionInfo, positionInfo2));
    }

    @Override
    public final void onUpstreamDiscarded(final int n, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        final EventTime generateEventTimeForWindow = this.generateEventTimeForWindow(n, mediaPeriodId);
        notifyListeners(generateEventTimeForWindow, 1004, new OpcodeArgInvocation(generateEventTimeForWindow, mediaLoadData, (byte) 21));
    }

    @Override
    public final void onLoadCompleted(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        notifyListeners(this.generateEventTimeForWindow(n, mediaPeriodId), 1001, new OpcodeInvocationC((byte) 4));
    }

    @Override
    public final void onLoadCanceled(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        notifyListeners(this.generateEventTimeForWindow(n, mediaPeriodId), 1002, new OpcodeInvocationD((byte) 5));
    }

    /**
     * Records eventTime under id n, then queues the invocation and flushes at once, so listeners
     * run before this call returns.
     */
    public final void notifyListeners(final EventTime eventTime, final int n, final ListenerInvocation listenerInvocation) {
        this.eventTimes.put(n, (Object) eventTime);
        final ListenerSet listeners = this.listeners;
        listeners.sendEvent(n, listenerInvocation);
        listeners.flushEvents();
    }

    /**
     * Uses the tracker's current period id; when it is null, generateEventTime falls back to the
     * player's current window.
     */
    public final EventTime currentPlaybackEventTime() {
        return this.generateEventTime((MediaPeriodId) this.mediaPeriodQueueTracker.currentMediaPeriodId);
    }

    /**
     * Builds an EventTime for window n of timeline. It takes the wall-clock time first, then works
     * out an event position, then snapshots the player's current timeline, window, period, content
     * position and buffered duration.
     */
    public final EventTime generateEventTimeForPeriod(final Timeline timeline, final int n, MediaPeriodId mediaPeriodId) {
        // An empty timeline cannot hold the period, so the id is dropped and the event is treated
        // as a plain window event.
        if (timeline.isEmpty()) {
            mediaPeriodId = null;
        }
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final boolean equals = timeline.equals(this.player.getCurrentTimeline());
        // b is true only when timeline is the player's current one and n is its current window.
        final boolean b = equals && n == this.player.getCurrentWindowIndex();
        long n2 = 0L;
        // For an ad period, the position is the content position only when the player is in that
        // exact ad: same window, ad group and ad index. Otherwise it stays 0. Example: an id for
        // group 1, index 0 while the player is in group 1, index 1 gives 0.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            if (b && this.player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex && this.player.getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup) {
                n2 = this.player.getContentPosition();
            }
        } else if (b) {
            final Player player = this.player;
            player.initCondition.block();
            final PlayerImpl impl = player.impl;
            impl.verifyApplicationThread();
            n2 = impl.getCurrentPositionMs(impl.playbackInfo);
        } else if (!timeline.isEmpty()) {
            timeline.getWindow(n, this.window, 0L).getClass();
            n2 = Constants.usToMs(0L);
        }
        final MediaPeriodId currentMediaPeriodId = (MediaPeriodId) this.mediaPeriodQueueTracker.currentMediaPeriodId;
        final Timeline currentTimeline = this.player.getCurrentTimeline();
        final int currentWindowIndex = this.player.getCurrentWindowIndex();
        final long contentPosition = this.player.getContentPosition();
        final Player player = this.player;
        // initCondition is waited on again before the buffered duration is read from the
        // implementation.
        player.initCondition.block();
        final long totalBufferedDuration = player.impl.getTotalBufferedDuration();
        return new EventTime(elapsedRealtime, timeline, n, mediaPeriodId, n2, currentTimeline, currentWindowIndex, currentMediaPeriodId, contentPosition, totalBufferedDuration);
    }

    /**
     * Resolves a period id to its timeline through the tracker's map, then to its window through
     * getPeriodByUid. An id that is null or not in the map falls back to the player's current
     * window.
     */
    public final EventTime generateEventTime(MediaPeriodId mediaPeriodId) {
        final Player eventPlayer = this.player;
        eventPlayer.getClass();
        Timeline map;
        if (mediaPeriodId == null) {
            map = null;
        }
        else {
            map = (Timeline) ((PeriodTimelineMap) mediaPeriodQueueTracker.mediaPeriodTimes).get(mediaPeriodId);
        }
        if (mediaPeriodId == null || map == null) {
            final int currentWindowIndex = player.getCurrentWindowIndex();
            final Timeline currentTimeline = player.getCurrentTimeline();
            // A window index at or beyond the current timeline's period count switches to
            // Timeline.EMPTY. Example: index 0 against a timeline with 0 periods gives EMPTY.
            if (currentWindowIndex >= currentTimeline.getPeriodCount()) {
                map = Timeline.EMPTY;
            }
            else {
                map = currentTimeline;
            }
            // The id is passed as null here, so the event carries no period.
            return generateEventTimeForPeriod(map, currentWindowIndex, null);
        }
        final Period period = this.period;
        return generateEventTimeForPeriod(map, map.getPeriodByUid(mediaPeriodId.periodUid, period).windowIndex, mediaPeriodId);
    }

    /**
     * Same as currentPlaybackEventTime but for the tracker's last period id.
     */
    public final EventTime lastPeriodEventTime() {
        return generateEventTime((MediaPeriodId) mediaPeriodQueueTracker.lastMediaPeriodId);
    }

    /**
     * Used by media-source callbacks, which report a window index and an optional period id.
     */
    public final EventTime generateEventTimeForWindow(final int n, final MediaPeriodId mediaPeriodId) {
        final Player eventPlayer = this.player;
        eventPlayer.getClass();
        unknownPeriod: {
            if (mediaPeriodId != null) {
                // A period id the tracker knows is resolved fully by generateEventTime, which
                // ignores n.
                if ((Timeline) ((PeriodTimelineMap) mediaPeriodQueueTracker.mediaPeriodTimes).get(mediaPeriodId) == null) {
                    break unknownPeriod;
                }
                return generateEventTime(mediaPeriodId);
            }
            // Without a period id, the event uses window n of the current timeline, or
            // Timeline.EMPTY if n is not below its period count.
            final Timeline currentTimeline = eventPlayer.getCurrentTimeline();
            Timeline timeline;
            if (n >= currentTimeline.getPeriodCount()) {
                timeline = Timeline.EMPTY;
            }
            else {
                timeline = currentTimeline;
            }
            return generateEventTimeForPeriod(timeline, n, null);
        }
        // An id the tracker does not know is stamped against Timeline.EMPTY with window n.
        // generateEventTimeForPeriod drops the id whenever that timeline reports itself empty.
        return generateEventTimeForPeriod(Timeline.EMPTY, n, mediaPeriodId);
    }

    /**
     * Installs the player and rebinds listener dispatch to its looper. The check allows this only
     * when no player is set yet or the tracker's timeline is empty.
     */
    public final void setPlayer(Player player, Looper looper) {
        Assertions.checkState(this.player == null || ((MediaPeriodList) this.mediaPeriodQueueTracker.timeline).isEmpty());
        this.player = player;
        this.handler = this.clock.createHandler(looper, null);
        ListenerSet listeners = this.listeners;
        OpcodeArgInvocation listenerInvocation = new OpcodeArgInvocation(this, player, (byte) 22);
        Thread thread = looper.getThread();
        boolean bool = listeners.flag;
        CopyOnWriteArraySet set = (CopyOnWriteArraySet) listeners.listenerSet;
        // The new set is built around the same CopyOnWriteArraySet and keeps the old flag, so
        // listeners added earlier keep receiving events. It now uses looper's thread and an
        // invocation built from this collector and the player.
        this.listeners = new ListenerSet(set, looper, thread, this.clock, listenerInvocation, bool);
    }

    @Override
    public final void onEvents() {
    }

    @Override
    public final void onTimelineChanged() {
        Player eventPlayer = this.player;
        eventPlayer.getClass();
        SuspendFunction mediaPeriodQueueTracker = this.mediaPeriodQueueTracker;
        // The current period id is recomputed and the tracker takes the new timeline before the
        // event time is built, so the event describes the new timeline.
        mediaPeriodQueueTracker.currentMediaPeriodId = SuspendFunction.create(eventPlayer, (MediaPeriodList) mediaPeriodQueueTracker.timeline, (MediaPeriodId) mediaPeriodQueueTracker.readingMediaPeriodId, (Period) mediaPeriodQueueTracker.period);
        mediaPeriodQueueTracker.updateTimeline(eventPlayer.getCurrentTimeline());
        notifyListeners(this.currentPlaybackEventTime(), 0, new OpcodeInvocationA((byte) 5));
    }

    @Override
    public final void onMediaItemTransition() {
        notifyListeners(this.currentPlaybackEventTime(), 1, new OpcodeInvocationB((byte) 5));
    }

    @Override
    public final void onTracksChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 2, new OpcodeInvocationC((byte) 5));
    }

    @Override
    public final void onMediaMetadataChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 14, new OpcodeInvocationC((byte) 7));
    }

    @Override
    public final void onIsLoadingChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 3, new OpcodeInvocationD((byte) 6));
    }

    @Override
    public final void onAvailableCommandsChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 13, new OpcodeInvocationE((byte) 6));
    }

    @Override
    public final void onPlayerStateChanged() {
        // Sent under id -1, which no other callback here uses.
        notifyListeners(this.currentPlaybackEventTime(), -1, new OpcodeInvocationA((byte) 6));
    }

    @Override
    public final void onPlaybackStateChanged(int n) {
        final EventTime currentPlaybackEventTime = this.currentPlaybackEventTime();
        notifyListeners(currentPlaybackEventTime, 4, new PositionInvocation(currentPlaybackEventTime, n));
    }

    @Override
    public final void onPlayWhenReadyChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 5, new OpcodeInvocationB((byte) 6));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 6, new OpcodeInvocationC((byte) 6));
    }

    @Override
    public final void onIsPlayingChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 7, new OpcodeInvocationE((byte) 7));
    }

    @Override
    public final void onPlaybackParametersChanged() {
        notifyListeners(this.currentPlaybackEventTime(), 12, new OpcodeInvocationB((byte) 7));
    }

    @Override
    public final void onAudioSessionIdChanged() {
        // This event and the three after it are stamped with the last tracked period.
        notifyListeners(this.lastPeriodEventTime(), 21, new OpcodeInvocationE((byte) 8));
    }

    @Override
    public final void onVolumeChanged() {
        notifyListeners(this.lastPeriodEventTime(), 22, new OpcodeInvocationA((byte) 2));
    }

    @Override
    public final void onSkipSilenceEnabledChanged() {
        notifyListeners(this.lastPeriodEventTime(), 23, new OpcodeInvocationD((byte) 8));
    }

    @Override
    public final void onSurfaceSizeChanged() {
        notifyListeners(this.lastPeriodEventTime(), 24, new OpcodeInvocationA((byte) 4));
    }
}
