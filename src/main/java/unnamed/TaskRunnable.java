/*
 * Runs one of twelve deferred actions chosen by kind, each reading target and payload as the types
 * that branch expects. Branches include a one-way binder call, a window background update,
 * applying a batched playback-state update once all pending acknowledgements arrive, task success
 * and continuation callbacks, a connection retry, metrics forwarding, a player event, cast device
 * status reconciliation and a challenge response; any unlisted kind delivers payload to a
 * ResultSink. A kind that does not match the argument types fails with ClassCastException when run
 * executes, not at construction.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * The flag is ignored, and payload comes before target here, unlike the other constructor.
     */
    public TaskRunnable(byte kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds kind 9, the cast status update; the listener argument is not stored.
     */
    public TaskRunnable(CastStatusListener unused, CastDeviceController target, zzac payload) {
        this.kind = 9;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                HpoaClient target = (HpoaClient) this.target;
                Bundle payload = (Bundle) this.payload;
                try {
                    ServiceBinding manager = target.binding;
                    if (manager == null) {
                        // A missing binding throws NullPointerException, which the RemoteException
                        // handler below does not catch.
                        throw null;
                    }
                    HpoaService service = (HpoaService) manager.service;
                    // With no connected service nothing is sent.
                    if (service != null) {
                        HpoaServiceProxy proxy = (HpoaServiceProxy) service;
                        Parcel parcel = proxy.obtainParcel();
                        int marker = ParcelUtils.marker;
                        // Writes 1 before the bundle to mark a non-null Parcelable argument, then
                        // passes the parcel to transactOneWay with code 3.
                        parcel.writeInt(1);
                        payload.writeToParcel(parcel, 0);
                        proxy.transactOneWay(3, parcel);
                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e);
                }
                return;
            }
            // Replaces the host activity's window background with the given bitmap.
            case 1: {
                ((ScreenHost) ((BackgroundUpdater) target).screen).activity.getWindow().setBackgroundDrawable((BitmapDrawable) payload);
                return;
            }
            case 2: {
                PlayerController renderer = (PlayerController) target;
                PlaybackUpdate info = (PlaybackUpdate) payload;
                // Subtracts the acknowledged count and keeps the remainder; e.g. 3 pending and an
                // update covering 2 leaves 1, so the state is not applied until a later update
                // brings the count to 0.
                int pendingDiscontinuities = renderer.pendingOperationAcks -= info.position;
                boolean discontinuity = info.valid;
                // The discontinuity reason and flag persist across partial updates so the final
                // update still reports them.
                if (discontinuity) {
                    renderer.pendingDiscontinuityReason = info.coordinate;
                    renderer.pendingDiscontinuity = true;
                }
                if (pendingDiscontinuities == 0) {
                    MediaTimeline timeline = ((PlaybackState) info.helper).timeline;
                    boolean wasEmpty = renderer.playbackInfo.timeline.isEmpty();
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, the masking window is reset
                    // to -1 at position 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        renderer.maskingWindowIndex = -1;
                        renderer.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((ConcatTimeline) timeline).childTimelines);
                        int size = list.size();
                        ArrayList holders = renderer.sourceHolders;
                        // Child timelines are copied to source holders by index, which requires
                        // equal counts.
                        StateChecks.checkState(size == holders.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((SourceHolder) holders.get(i)).timeline = (MediaTimeline) list.get(i);
                        }
                    }
                    boolean startPositionChanged = renderer.pendingDiscontinuity;
                    long j = -9223372036854775807L;
                    boolean discontinuityFromSeek = true;
                    if (startPositionChanged) {
                        boolean bothEmpty = ((PlaybackState) info.helper).timeline.isEmpty() && renderer.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackState) info.helper).periodId.isSamePeriod(renderer.playbackInfo.periodId);
                        long startPosition = ((PlaybackState) info.helper).discontinuityStartPositionUs;
                        long currentPosition = renderer.playbackInfo.positionUs;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period and start position are unchanged.
                        if (bothEmpty || samePeriod && startPosition == currentPosition) {
                            discontinuityFromSeek = false;
                        }
                        if (discontinuityFromSeek) {
                            windowIndex = renderer.getCurrentWindowIndexInternal();
                            // Both branches take the discontinuity start position; the first also
                            // fills renderer.period for the period's uid.
                            if (!timeline.isEmpty() && !((PlaybackState) info.helper).periodId.isAd()) {
                                PlaybackState state = (PlaybackState) info.helper;
                                MediaPeriodKey period = state.periodId;
                                j = state.discontinuityStartPositionUs;
                                timeline.getPeriodByUid(period.periodUid, renderer.period);
                            } else {
                                j = ((PlaybackState) info.helper).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity, window index -1 and the default
                        // position are passed.
                        windowIndex = -1;
                        j = -9223372036854775807L;
                        discontinuityFromSeek = false;
                    }
                    // Cleared here so a later batch does not report the same discontinuity again.
                    renderer.pendingDiscontinuity = false;
                    renderer.updatePlaybackInfo((PlaybackState) info.helper, 1, discontinuityFromSeek, renderer.pendingDiscontinuityReason, j, windowIndex);
                }
                return;
            }
            case 3: {
                TaskCallbackBridge task = (TaskCallbackBridge) payload;
                // The listener is read and called while holding the source lock; a null listener
                // means nothing is delivered.
                synchronized (task.source) {
                    SuccessCallback listener = (SuccessCallback) task.receiver;
                    if (listener != null) {
                        listener.onSuccess(((Task) target).n());
                    }
                }
                return;
            }
            case 4: {
                ConnectionAttempt upload = (ConnectionAttempt) payload;
                RetryingClient manager = upload.client;
                // The pending connection is cleared first, whatever the error.
                manager.pendingConnection = null;
                // Only error code 7777 is retried, after the delay in Flags.retryDelayMs; the
                // scheduler is created on the first retry and reused after that.
                if (((ConnectionResult) target).getErrorCode() == 7777) {
                    ScheduledExecutorService executor = manager.retryExecutor;
                    if (executor == null) {
                        executor = Executors.newScheduledThreadPool(1);
                        manager.retryExecutor = executor;
                    }
                    executor.schedule(new CallbackRunnable((byte) 16, this), ((Long) Flags.retryDelayMs.getValue(null)), TimeUnit.MILLISECONDS);
                } else {
                    manager.handleConnectionFailure();
                }
                return;
            }
            case 5: {
                TaskCallbackBridge task = (TaskCallbackBridge) payload;
                TaskCompletion completer = (TaskCompletion) task.receiver;
                Task next;
                try {
                    next = ((TaskContinuation) task.source).then(((Task) target).n());
                } catch (RuntimeExecutionException e) {
                    // An execution failure with an Exception cause is reported as that cause
                    // through onFailure; any other cause fails the completer with the wrapper
                    // itself.
                    if (e.getCause() instanceof Exception) {
                        task.onFailure((Exception) e.getCause());
                        return;
                    }
                    completer.fail(e);
                    return;
                } catch (CancellationException e2) {
                    // Cancellation is forwarded as cancellation, not as a failure.
                    task.onCanceled();
                    return;
                } catch (Exception e3) {
                    completer.fail(e3);
                    return;
                }
                // A null continuation result fails with NullPointerException; otherwise the bridge
                // and the secondary executor are passed to next's i, f and a.
                if (next == null) {
                    completer.fail(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor executor = Singletons2.secondaryHelper;
                    next.i(executor, task);
                    next.f(executor, task);
                    next.a(executor, task);
                }
                return;
            }
            // Kinds 6 and 7 only forward the payload to the metrics reporter.
            case 6: {
                ((MetricsReporter) target).reportNetworkEvent((NetworkEvent) payload);
                return;
            }
            case 7: {
                ((MetricsReporter) target).reportPlaybackMetrics((PlaybackMetrics) payload);
                return;
            }
            case 8: {
                PlayerRequest request = (PlayerRequest) target;
                // The empty synchronized block waits until no other thread holds the token's lock
                // before the event is sent.
                synchronized ((SyncToken) payload) {
                }
                String tag = PlayerTags.tag;
                EventCollector collector = ((PlayerController) ((PlayerHolder) request.holder).player).eventCollector;
                // Sends event 1013 for the period the tracker is reading, with a new
                // ListenerEvent.
                collector.sendEvent(collector.eventTimeFor((MediaPeriodKey) collector.periodTracker.readingPeriod), 1013, new ListenerEvent((byte) 9));
                return;
            }
            case 9: {
                CastDeviceController client = (CastDeviceController) target;
                zzac status = (zzac) payload;
                CastListener callbacks = client.listener;
                ApplicationMetadata newMetadata = status.zze();
                // Metadata is stored and reported only when it differs from the current value.
                if (!CastUtils.isEqual(newMetadata, client.applicationMetadata)) {
                    client.applicationMetadata = newMetadata;
                    callbacks.onApplicationMetadataChanged(newMetadata);
                }
                double newVolume = status.zza();
                boolean volumeChanged = false;
                // NaN volumes are ignored, and changes of 1e-7 or less count as equal; e.g. 0.5 to
                // 0.50000005 differs by 5e-8, so no change is recorded.
                if (!Double.isNaN(newVolume) && Math.abs(newVolume - client.volume) > 1.0E-7d) {
                    client.volume = newVolume;
                    volumeChanged = true;
                }
                boolean newMuted = status.zzb();
                if (newMuted != client.muted) {
                    client.muted = newMuted;
                    volumeChanged = true;
                }
                Double.isNaN(status.zzg());
                CastLogger logger = CastDeviceController.logger;
                logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, client.firstDeviceStatusUpdate);
                // On the first status update the volume, input and standby callbacks fire even
                // without a change.
                if (callbacks != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
                    callbacks.onVolumeChanged();
                }
                int newInput = status.zzc();
                boolean inputChanged = false;
                if (newInput != client.activeInputState) {
                    client.activeInputState = newInput;
                    inputChanged = true;
                }
                logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputChanged, client.firstDeviceStatusUpdate);
                if (callbacks != null && (inputChanged || client.firstDeviceStatusUpdate)) {
                    callbacks.onActiveInputStateChanged(client.activeInputState);
                }
                int newStandby = status.zzd();
                boolean standbyChanged = false;
                if (newStandby != client.standbyState) {
                    client.standbyState = newStandby;
                    standbyChanged = true;
                }
                logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, client.firstDeviceStatusUpdate);
                if (callbacks != null && (standbyChanged || client.firstDeviceStatusUpdate)) {
                    callbacks.onStandbyStateChanged(client.standbyState);
                }
                // The status extra is updated when it differs but triggers no callback.
                if (!CastUtils.isEqual(client.statusExtra, status.zzf())) {
                    client.statusExtra = status.zzf();
                }
                // Cleared last so all three first-update checks above still see it set.
                client.firstDeviceStatusUpdate = false;
                return;
            }
            case 10: {
                ChallengeHandler call = (ChallengeHandler) target;
                Challenge challenge = (Challenge) payload;
                ChallengeSession task = call.session;
                // Stores the response computed for the challenge and the handler's session into
                // pendingResult.
                call.pendingResult.set(call.respond(challenge, task, 0));
                return;
            }
            // Any kind not listed above, including 11, delivers payload to the ResultSink in
            // target.
            default: {
                ((ResultSink) target).deliver((ResultPayload) payload);
                return;
            }
        }
    }
}
