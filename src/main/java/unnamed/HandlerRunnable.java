/*
 * Bundles many small deferred tasks into one Runnable class. The kind byte picks a branch of run,
 * and target and argument are cast to the types that branch expects. A creator must pair each kind
 * with objects of matching types, or run fails with a ClassCastException at the first cast. Some
 * branches complete a future or result source with a value or an exception, others update player,
 * playlist, download or session state, and any kind without its own case falls to the default
 * branch. run does the chosen branch's work on whatever thread calls it.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.metrics.TrackChangeEvent;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.strictmode.Violation;
import androidx.media3.session.legacy.MediaSessionCompat$Token;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.Station;
import de.calteto.android.download.DownloaderMonitorBackground;

import java.text.DateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class HandlerRunnable implements Runnable {
    // selects which task run() performs
    public final byte kind;
    /**
     * target and argument hold the two objects a branch needs; their types change with kind, so
     * both are plain Object.
     */
    public final Object target;
    public final Object argument;

    /**
     * Nothing checks that kind matches the objects' types; a mismatch only shows when run casts
     * them.
     */
    public HandlerRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed to kind 4; the helper parameter is not stored, since applyBounds is called statically
     * and needs only the view and the bounds.
     */
    public HandlerRunnable(ViewBoundsHelper helper, View view, Rect bounds) {
        kind = 4;
        target = view;
        argument = bounds;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Defaults used by kind 11: this sentinel position, window index -1, and a discontinuity
        // flag of true until one of that branch's checks clears it.
        long discontinuityPositionUs = -9223372036854775807L;
        int discontinuityWindowIndex = -1;
        boolean positionDiscontinuity = true;
        switch (kind) {
            // Acts as a thread body: the priority and, when present, the StrictMode policy are
            // applied to the current thread before the wrapped runnable runs, so the runnable runs
            // under both.
            case 0: {
                PriorityThreadFactory factory = (PriorityThreadFactory) target;
                Runnable runnable = (Runnable) argument;
                android.os.Process.setThreadPriority(factory.threadPriority);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
            case 1: {
                Object[] todayArgs = new Object[1];
                // Shows an invalid-date error on the layout made of three resource strings joined
                // by newlines, the second filled with the rejected input and the third with
                // today's date in the watcher's format.
                com.google.android.material.datepicker.g watcher = (com.google.android.material.datepicker.g) target;
                Object[] inputArgs = new Object[1];
                String input = (String) argument;
                TextInputLayout layout = watcher.a;
                DateFormat format = watcher.c;
                Context context = layout.getContext();
                String invalidText = context.getString(2132017831);
                String useFormat = context.getString(2132017833);
                // Non-breaking spaces keep the quoted input and the example date from wrapping
                // across lines.
                inputArgs[0] = input.replace(' ', '\u00a0');
                String useText = String.format(useFormat, inputArgs);
                String exampleFormat = context.getString(2132017832);
                todayArgs[0] = format.format(new Date(DateUtils.todayCalendar().getTimeInMillis())).replace(' ', '\u00a0');
                layout.setError(invalidText + "\n" + useText + "\n" + String.format(exampleFormat, todayArgs));
                watcher.a();
                return;
            }
            case 2: {
                PreacquiredSession reference = (PreacquiredSession) target;
                androidx.media3.common.b format = (androidx.media3.common.b) argument;
                SessionManager manager = reference.manager;
                // The session is acquired only while the manager's prepare count is nonzero and
                // the reference is not released; otherwise the task does nothing.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    // getClass throws a NullPointerException when the playback looper is null,
                    // before any session is acquired.
                    looper.getClass();
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                    // The reference joins preacquiredSessions only after acquireSession has
                    // returned.
                    manager.preacquiredSessions.add(reference);
                }
                return;
            }
            case 3: {
                MediaPlaylistLoader loader = (MediaPlaylistLoader) target;
                Uri uri = (Uri) argument;
                // loadPending is cleared whether or not the load below happens.
                loader.loadPending = false;
                // Loads only for the tracker's primary playlist or for a loader marked active for
                // playback.
                if (loader.playlistUrl.equals(loader.tracker.primaryPlaylistUrl) || loader.activeForPlayback) {
                    loader.loadImmediately(uri);
                }
                return;
            }
            case 4:
                ViewBoundsHelper.applyBounds((View) target, (Rect) argument);
                return;
            case 5: {
                androidx.fragment.app.g controller = (androidx.fragment.app.g) target;
                ViewGroup container = (ViewGroup) argument;
                for (EffectInfo info : (ArrayList<EffectInfo>) controller.c) {
                    androidx.fragment.app.i0 operation = info.operation;
                    View view = operation.c.getView();
                    // Entries whose getView returns null are skipped.
                    if (view != null) {
                        operation.a.a(view, container);
                    }
                }
                return;
            }
            case 6: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                VideoSize size = (VideoSize) argument;
                ((VideoEventSource) dispatcher.source).listener.onVideoSizeChanged(size);
                return;
            }
            case 7: {
                Callable callable = (Callable) target;
                ResultFuture future = (CallableFuture) ((FutureHolder) argument).future;
                try {
                    // Checked and unchecked exceptions from the callable both go to setException;
                    // Errors still propagate out of run.
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
            case 8: {
                PerfPreferences prefs = (PerfPreferences) target;
                Context context = (Context) argument;
                // Opens the preferences once, in mode 0 (private); a null context leaves them
                // unset, so a later run can try again.
                if (prefs.preferences == null && context != null) {
                    prefs.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }
            case 9: {
                ValueUpdate update = (ValueUpdate) target;
                ((ValueCallback) argument).onValue(update.source.value);
                return;
            }
            case 10: {
                DownloaderMonitorBackground monitor = (DownloaderMonitorBackground) target;
                Episode episode = (Episode) argument;
                DownloadController controller = monitor.downloadController;
                // A missing controller ends in an exception instead of a download.
                if (controller == null) {
                    KotlinChecks.throwUninitialized("downloadController");
                    throw null;
                }
                controller.download(episode);
                return;
            }
            case 11: {
                PlayerImpl player = (PlayerImpl) target;
                PlaybackUpdate update = (PlaybackUpdate) argument;
                // The update is applied only once it settles the last outstanding acknowledgement.
                // For example, with 3 pending, an update carrying 2 leaves 1 and only its
                // discontinuity flag is kept; the next update carrying 1 brings the count to 0 and
                // its state is applied.
                int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
                // The reason is remembered across updates that are not applied, so the update that
                // is finally applied still reports it.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (pendingAcks == 0) {
                    MediaTimeline newTimeline = ((PlaybackState) update.playbackState).timeline;
                    // Going from a non-empty to an empty timeline resets the masking window index
                    // to -1 and its position to 0.
                    if (!player.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // Each child timeline of the composite is copied onto the source snapshot
                        // at the same index; checkState requires both lists to have the same size.
                        List timelines = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                        Asserts.checkState(timelines.size() == player.sourceSnapshots.size());
                        for (int j = 0; j < timelines.size(); j++) {
                            ((SourceSnapshot) player.sourceSnapshots.get(j)).timeline = (MediaTimeline) timelines.get(j);
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        int bothEmpty = ((PlaybackState) update.playbackState).timeline.isEmpty() && player.playbackState.timeline.isEmpty() ? 1 : 0;
                        boolean samePeriod = ((PlaybackState) update.playbackState).periodId.isSamePeriod(player.playbackState.periodId);
                        int samePosition = ((PlaybackState) update.playbackState).discontinuityStartPositionUs == player.playbackState.positionUs ? 1 : 0;
                        // No position discontinuity is reported when both timelines are empty, or
                        // when the new state's discontinuity starts at the current position in the
                        // same period.
                        if (bothEmpty != 0 || samePeriod && samePosition != 0) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            discontinuityWindowIndex = player.currentWindowIndex();
                            // For non-ad periods the start moves into window time: a start of
                            // 5,000,000 us plus a period offset of 1,000,000 us gives 6,000,000
                            // us. Ad periods and empty timelines use the start as it is.
                            if (!newTimeline.isEmpty() && !((PlaybackState) update.playbackState).periodId.isAd()) {
                                PlaybackState state = (PlaybackState) update.playbackState;
                                PeriodId periodId = state.periodId;
                                long startPositionUs = state.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                TimelinePeriod period = player.period;
                                // getPeriodByUid fills the shared player.period object, which the
                                // next line reads.
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = ((PlaybackState) update.playbackState).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuityWindowIndex = -1;
                        positionDiscontinuity = false;
                    }
                    // The flag is cleared on every applied update, so the next batch of
                    // acknowledgements starts without a pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackState((PlaybackState) update.playbackState, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, discontinuityWindowIndex, false);
                }
                return;
            }
            case 12:
                ((IntentHandler) target).handleIntent((Intent) argument);
                return;
            case 13: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                ResultSource source = (ResultSource) argument;
                try {
                    // Any exception from the call goes to the result source instead of out of run.
                    source.setResult(messaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 14: {
                String fragmentName = (String) target;
                Violation violation = (Violation) argument;
                // Logs with the fragment name, then rethrows the violation out of run, so it
                // reaches whatever executes this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(fragmentName), violation);
                throw violation;
            }
            case 15:
                ((StateHandler) target).onState((StateEvent) argument);
                return;
            case 16: {
                LoadTracker tracker = (LoadTracker) target;
                String id = (String) argument;
                // checkState fails when the tracker is not initialized, before the id is removed.
                Asserts.checkState(tracker.initialized);
                tracker.pendingIds.remove(id);
                // update runs only while a load is active, and uses the same sentinel time as kind
                // 11.
                if (tracker.activeLoad != null) {
                    tracker.update(-9223372036854775807L);
                }
                return;
            }
            case 17: {
                PlaylistListener listener = (PlaylistListener) target;
                PlaylistChange change = (PlaylistChange) argument;
                ObjectRef trackerRef = listener.trackerRef;
                Uri url = change.url;
                PlaylistBundle bundle = (PlaylistBundle) ((PlaylistTracker) trackerRef.value).state.bundles.get(url);
                // A URL with no bundle in the tracker's state is ignored.
                if (bundle != null) {
                    bundle.refresh(true, url);
                }
                return;
            }
            case 18: {
                BlockingCall call = (BlockingCall) target;
                ResultSource source = (ResultSource) argument;
                try {
                    // As with kinds 7 and 13, the blocking call runs on this thread and its result
                    // or exception completes the source.
                    source.setResult(call.execute());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            // Kind 19 (the interstitial loader's loadDisplayAd) moved to AdHost.loadDisplayAd.
            case 20: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int ignored = JobInfoSchedulerService.a;
                // Reports the job finished without asking for a reschedule.
                service.jobFinished(params, false);
                return;
            }
            // Kinds 21 and 22 (the listen trackers' jobs) moved to PodcastTracker.trackListen and
            // StationTracker.trackListen.
            // Kind 23, the retried deep link of BaseMainActivity.handleIntent, is DeferredDeepLinkRunnable.
            case 24: {
                // Builds a legacy controller from the token and registers the helper's callback
                // with it at most once.
                LegacyControllerHelper helper = (LegacyControllerHelper) target;
                MediaSessionCompat$Token token = (MediaSessionCompat$Token) argument;
                LegacyMediaController controller = new LegacyMediaController(helper.context, token);
                helper.controllerCompat = controller;
                ControllerCallback callback = helper.controllerCallback;
                Handler handler = helper.owner.handler;
                // A callback already in the controller's set only produces a warning; no handler
                // or platform registration is repeated.
                if (!((Set) controller.callbacks).add(callback)) {
                    LogUtil.logWarning("MediaControllerCompat", "the callback has already been registered");
                } else {
                    if (handler == null) {
                        // With no owner handler, a new Handler tied to the current thread's looper
                        // is used.
                        handler = new Handler();
                    }
                    callback.setHandler(handler);
                    androidx.media3.session.legacy.a impl = (androidx.media3.session.legacy.a) controller.impl;
                    MediaController platformController = impl.a;
                    PlatformCallback platformCallback = callback.platformCallback;
                    platformCallback.getClass();
                    platformController.registerCallback(platformCallback, handler);
                    synchronized (impl.b) {
                        SessionBinder extraBinder = impl.e.getExtraBinder();
                        register: {
                            // With an extra binder, a stub wrapping the callback is stored against
                            // it and registered. Message 13 is posted only if registration
                            // succeeds, and a RemoteException or SecurityException is logged
                            // instead.
                            if (extraBinder != null) {
                                ExtraCallbackStub stub = new ExtraCallbackStub(callback);
                                impl.d.put(callback, stub);
                                callback.extraStub = stub;
                                Exception error;
                                try {
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    extraBinder.registerCallbackListener(stub);
                                    callback.postMessage(13, null);
                                    break register;
                                } catch (RemoteException e) {
                                    error = e;
                                } catch (SecurityException e) {
                                    error = e;
                                }
                                LogUtil.logErrorWithThrowable(error, "MediaControllerCompat", "Dead object in registerCallback.");
                            } else {
                                // Without a binder the callback gets no stub and is added to a
                                // separate collection.
                                callback.extraStub = null;
                                impl.c.add(callback);
                            }
                        }
                    }
                }
                return;
            }
            case 25: {
                ControllerImpl controller = (ControllerImpl) target;
                ControllerTask task = (ControllerTask) argument;
                // Tasks that run after the controller is released are dropped.
                if (!controller.released) {
                    task.runWith(controller);
                }
                return;
            }
            case 26: {
                FutureResult futureResult = (FutureResult) target;
                PendingResult result = (ActionPendingResult) argument;
                Exception error;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ActionResult actionResult = (ActionResult) futureResult.value;
                    // A null result fails checkNotNull; otherwise its extras are sent back through
                    // the pending result.
                    Asserts.checkNotNull(actionResult, "SessionResult must not be null");
                    result.sendResult(actionResult.extras);
                    return;
                } catch (CancellationException e) {
                    error = e;
                } catch (ExecutionException e) {
                    error = e;
                } catch (InterruptedException e) {
                    error = e;
                }
                // On cancellation, execution failure or interruption, the failure is logged and
                // detach is called instead of sendResult.
                LogUtil.logWarningWithThrowable(error, "MLSLegacyStub", "Custom action failed");
                result.detach();
                return;
            }
            case 27: {
                BaseFuture future = (CombinedFuture) target;
                ArrayList futures = (ArrayList) argument;
                // Only when the combined future ended cancelled is each non-null input cancelled,
                // with false passed to cancel.
                if (future.value instanceof CancelledValue) {
                    for (int j = 0; j < futures.size(); j++) {
                        if (futures.get(j) != null) {
                            ((CancellableFuture) futures.get(j)).cancel(false);
                        }
                    }
                }
                return;
            }
            case 28: {
                SearchTask task = (SearchTask) target;
                ArrayList requests = (ArrayList) argument;
                LegacyLibraryStub stub = task.stub;
                LibrarySessionImpl session = stub.session;
                // Each request is searched separately and answered through its own pending result.
                for (int j = 0; j < requests.size(); j++) {
                    SearchRequest request = (SearchRequest) requests.get(j);
                    Bundle extras = request.extras;
                    PendingResult result = request.result;
                    int pageSize = Integer.MAX_VALUE;
                    int page;
                    int requestedSize;
                    if (extras != null) {
                        try {
                            extras.setClassLoader(session.context.getClassLoader());
                            // Missing page keys read as -1.
                            page = extras.getInt("android.media.browse.extra.PAGE", -1);
                            requestedSize = extras.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                        } catch (BadParcelableException e) {
                            // A bad parcel answers this request with null and returns from run, so
                            // requests after it in the list are not searched.
                            result.sendResult(null);
                            return;
                        }
                    } else {
                        // No extras means page 0 with no size limit.
                        page = 0;
                        requestedSize = Integer.MAX_VALUE;
                    }
                    // For example, page 2 with size 20 gives a pageSize of 20, while page -1 or
                    // size 0 keeps Integer.MAX_VALUE.
                    if (page >= 0 && requestedSize >= 1) {
                        pageSize = requestedSize;
                    }
                    BrowseParams params = ParamConversions.fromBundle(session.context, extras);
                    CombinedFuture future = FutureUtils.transform(session.search(request.controller, request.query, pageSize, params), new StubFunction(stub, (byte) 1));
                    future.addListener(new ResultForwarder(future, result, (byte) 1), DirectExecutor.INSTANCE);
                }
                return;
            }
            // Covers kind 19, kinds 21 to 23 and any kind above 28, treating target as a metrics
            // collector.
            default:
                ((MetricsCollector) target).onTrackChange((TrackChangeEvent) argument);
                return;
        }
    }
}
