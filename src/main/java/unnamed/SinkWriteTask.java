/*
 * Carries one deferred piece of work in two shapes, told apart by constructor. Built from an
 * AudioOutput and a ByteBuffer, run pushes the buffer into the sink's SinkState: it applies a
 * pending configuration, sets up the track, checks the buffer time against the position implied by
 * data already written, writes what the track accepts and reports through the sink's done flag.
 * Built from a QueueController and media items, sendMediaItems converts the items and hands them
 * to a ParcelHost.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.audio.AudioSink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Both shapes share the four fields, and the queue constructor stores its start index in
 * frameCount and its position in ms in timeUs. Each method casts owner and payload back to its own
 * constructor's types, so calling the other shape's method fails with ClassCastException.
 */
public final class SinkWriteTask implements ParcelSender, ItemCallback {
    public final Object owner;
    public final Object payload;
    public final long timeUs;
    public final int frameCount;

    public SinkWriteTask(AudioOutput sink, ByteBuffer buffer, long timeUs, int frameCount) {
        this.owner = sink;
        this.payload = buffer;
        this.timeUs = timeUs;
        this.frameCount = frameCount;
    }

    public SinkWriteTask(QueueController controller, List<MediaItem> items, int start, long positionMs) {
        this.owner = controller;
        this.payload = items;
        this.frameCount = start;
        this.timeUs = positionMs;
    }

    /**
     * Converts each item in list order with the controller's conversion options and true, wraps
     * the built list in BinderUtils, and passes entry, capacity, start index and position to
     * host.setMediaItems.
     */
    @Override
    public void sendMediaItems(ParcelHost host, int capacity) throws RemoteException {
        QueueController controller = (QueueController) this.owner;
        List<MediaItem> items = (List<MediaItem>) this.payload;
        QueueEntry entry = controller.entry;
        ArgsBuilder builder = ItemList.builder();
        int i = 0;
        while (i < items.size()) {
            MediaItem item = items.get(i);
            builder.append(item.c(controller.getConversionOptions(), true));
            i++;
        }
        MediaItemList list = builder.build();
        BinderUtils binder = new BinderUtils(list);
        host.setMediaItems(entry, capacity, binder, frameCount, timeUs);
    }

    /**
     * Must be handed the sink's pending buffer while one exists. Each return sets done: true when
     * the buffer is fully written, empty, or dropped by a stall reset, and false when the caller
     * should offer the same buffer again.
     */
    @Override
    public void run() throws AudioSink.InitializationException {
        AudioOutput sink = (AudioOutput) owner;
        ByteBuffer inputBuffer = (ByteBuffer) payload;

        AtomicBoolean callback = sink.done;
        SinkState state = sink.state;
        PositionTracker tracker = state.tracker;

        // Only the buffer that is still pending may be handed in again
        boolean preSync = state.pendingInput == null || inputBuffer == state.pendingInput;
        FlowKt2.checkState(preSync);

        long timeUs = this.timeUs;
        // A queued configuration takes effect only once drainPending succeeds; until then the
        // buffer is refused.
        boolean pendingConfigExists = state.pendingConfig != null;
        if (pendingConfigExists) {
            boolean drained = state.drainPending();
            if (!drained) {
                callback.set(false);
                return;
            }

            applyConfig:
            {
                boolean hasTrack = state.audioTrack != null;
                if (hasTrack) {
                    // A changed output configuration resets the track instead of switching to it
                    OutputConfig prevConfig = (OutputConfig) state.activeConfig.config;
                    androidx.media3.common.b format = (androidx.media3.common.b) state.pendingConfig.outputFormat;
                    state.applyFormat(format);
                    OutputConfig p = (OutputConfig) state.pendingConfig.config;
                    // If isPendingReset still holds after resetPending, the buffer is refused.
                    // Otherwise the state is reset and the labelled block is left before the
                    // pending config is activated.
                    boolean changed = !p.equals(prevConfig);
                    if (changed) {
                        state.resetPending();
                        boolean isExpectingReset = state.isPendingReset();
                        if (isExpectingReset) {
                            callback.set(false);
                            return;
                        }
                        state.reset();
                        break applyConfig;
                    }
                }

                state.activeConfig = state.pendingConfig;
                state.pendingConfig = null;

                AudioTrackWrapper wrapper = state.audioTrack;
                if (wrapper != null) {
                    boolean trackReady = wrapper.isReady();
                    // A ready track in tunneling mode is paused and given the input format's N and
                    // O values, and trackChanged records that this happened.
                    if (trackReady && ((OutputConfig) state.activeConfig.config).tunneling) {
                        AudioTrackWrapper throughput = state.audioTrack;
                        throughput.pause();
                        AudioTrackWrapper throughput2 = state.audioTrack;
                        androidx.media3.common.b fmt = (androidx.media3.common.b) state.activeConfig.inputFormat;
                        throughput2.setFormat(fmt.N, fmt.O);
                        state.trackChanged = true;
                    }
                }
            }

            state.updateTimestamp(timeUs);
        }

        // initializeTrack returning false refuses the buffer. An InitializationException
        // propagates when its field a is set; otherwise it goes to tracker.record and the buffer
        // is refused.
        boolean trackOk = state.isInitialized();
        if (!trackOk) {
            try {
                boolean success = state.initializeTrack();
                if (!success) {
                    callback.set(false);
                    return;
                }
            } catch (AudioSink.InitializationException e) {
                boolean isRecoverable = e.a;
                if (isRecoverable) {
                    throw e;
                }
                tracker.record(e);
                callback.set(false);
                return;
            }
        }
        // Clears the tracker's timestamp and sets both times to Long.MIN_VALUE + 1, the same value
        // the stall check below treats as no update.
        tracker.timestamp = null;
        tracker.lastPosition = -9223372036854775807L;
        tracker.lastSystemTime = -9223372036854775807L;
        // After a requested reset the start media time restarts at timeUs clamped at zero, e.g.
        // -5000 becomes 0. Any pending skip and pending stop are then carried out.
        if (state.resetRequested) {
            state.startMediaTimeUs = Math.max(0L, timeUs);
            state.hasDiscontinuity = false;
            state.resetRequested = false;
            boolean hasSkip = state.hasPendingSkip();
            if (hasSkip) {
                state.skipPending();
            }
            state.updateTimestamp(timeUs);
            boolean stopPending = state.stopPending;
            if (stopPending) {
                state.stopTrack();
            }
        }

        // A new buffer is accepted only when none is pending, and it must be in little-endian
        // order.
        boolean hasInput = state.pendingInput != null;
        if (!hasInput) {
            ByteOrder order = inputBuffer.order();
            FlowKt2.checkState(order == ByteOrder.LITTLE_ENDIAN);
            // For PCM output, bufferFrames is computed from the active encoding only while it is
            // zero, and is then reused while it stays non-zero; passthrough never computes it.
            boolean hasRemaining = inputBuffer.hasRemaining();
            // An empty buffer, or one that holds no frames, counts as consumed
            if (!hasRemaining || !state.activeConfig.isPassthrough() && state.bufferFrames == 0
                    && (state.bufferFrames = SinkState.computeFrameCount(
                            ((OutputConfig) state.activeConfig.config).encoding, inputBuffer)) == 0) {
                callback.set(true);
                return;
            }

            boolean hasPendingSwitch = state.pendingSwitch != null;
            if (hasPendingSwitch) {
                boolean drained = state.drainPending();
                if (!drained) {
                    callback.set(false);
                    return;
                }
                state.updateTimestamp(timeUs);
                state.pendingSwitch = null;
            }
            long startMediaTimeUs = state.startMediaTimeUs;
            TrackConfig active = state.activeConfig;
            // Frames written so far are the passthrough bytes divided by bytesPerFrame, or the PCM
            // counter, minus the frames the skipping processor dropped. That count becomes a
            // duration at the input sample rate, offset by startMediaTimeUs.
            long start = (active.isPassthrough()
                    ? state.encodedBytesWritten / state.activeConfig.bytesPerFrame
                    : state.pcmBytesWritten) - state.skippingProcessor.skippedFrames;
            int sampleRate = ((androidx.media3.common.b) active.inputFormat).L;
            long scaled = MathUtils.sampleCountToDurationUs(sampleRate, start);
            long estimatedPositionUs = scaled + startMediaTimeUs;
            long deltaMs = 200000L;
            // Example: an expected 1,000,000 against a timeUs of 1,300,000 differs by 300,000,
            // which is above 200000, so the listener gets an UnexpectedDiscontinuityException.
            // hasDiscontinuity then stops repeat reports until it is cleared.
            if (!state.hasDiscontinuity && Math.abs(estimatedPositionUs - timeUs) > deltaMs) {
                SinkListener listener = state.listener;
                if (listener != null) {
                    String s = "Unexpected audio track timestamp discontinuity: expected ";
                    StringBuilder b = ExoPlayer2.concat(estimatedPositionUs, s, ", got ");
                    b.append(timeUs);
                    String trackErr = b.toString();
                    AudioSink.UnexpectedDiscontinuityException ex = new AudioSink.UnexpectedDiscontinuityException(trackErr);
                    listener.onAudioSinkError(ex);
                }
                state.hasDiscontinuity = true;
            }

            // A discontinuity, including one left by a call that could not drain, shifts
            // startMediaTimeUs by the gap (+300,000 in the case above) so that later estimates
            // match. A non-zero shift sets discontinuityFlag on the listener's owner.
            if (state.hasDiscontinuity) {
                boolean drained = state.drainPending();
                if (!drained) {
                    callback.set(false);
                    return;
                }
                long diff = timeUs - estimatedPositionUs;
                state.startMediaTimeUs += diff;
                state.hasDiscontinuity = false;
                state.updateTimestamp(timeUs);
                SinkListener listener = state.listener;
                boolean hasListener = listener != null;
                if (hasListener) {
                    boolean graphChanged = diff != 0L;
                    if (graphChanged) {
                        AudioOutput out = (AudioOutput) listener.owner;
                        out.discontinuityFlag = true;
                    }
                }
            }

            // Counters advance before writing: passthrough adds the buffer's remaining bytes, and
            // PCM adds bufferFrames times frameCount, e.g. 1024 × 2 = 2048.
            boolean passthrough = state.activeConfig.isPassthrough();
            int fc = frameCount;
            if (passthrough) {
                int remaining = inputBuffer.remaining();
                state.encodedBytesWritten += (long) remaining;
            } else {
                long pcm = state.pcmBytesWritten;
                state.pcmBytesWritten = (long) state.bufferFrames * fc + pcm;
            }

            state.pendingInput = inputBuffer;
            state.pendingFrameCount = fc;
            state.pendingBytes = inputBuffer.remaining();
            state.pendingBytesWritten = 0L;
        }

        state.writeBuffer(timeUs);
        ByteBuffer c = state.pendingInput;
        boolean gone = c.hasRemaining();
        if (!gone) {
            state.pendingInput = null;
            state.pendingFrameCount = 0;

            callback.set(true);
            return;
        }

        // With bytes left over, a track whose position is above zero but whose last position
        // update is at least 200 ms old on elapsedRealtime is treated as stalled, e.g. an update
        // at 10,000 with now at 10,250. Such a track is reset and the buffer is reported done.
        AudioTrackWrapper wrapper = state.audioTrack;
        AudioTrackMonitor monitor = wrapper.monitor;
        long position = wrapper.getPosition();
        long lastUpdate = monitor.lastPositionUpdate;
        boolean hasLastUpdate = lastUpdate != -9223372036854775807L;
        if (hasLastUpdate) {
            boolean positive = position > 0L;
            if (positive) {
                long elapsed = SystemClock.elapsedRealtime();
                long delta = elapsed - monitor.lastPositionUpdate;
                boolean delayed = delta >= 200L;
                if (delayed) {
                    String audioSinkTag = "DefaultAudioSink";
                    String message = "Resetting stalled audio output";
                    CountHelper.warn(audioSinkTag, message);
                    state.reset();
                    callback.set(true);
                    return;
                }
            }
        }

        // Otherwise the buffer is only partly written and stays pending for the next call.
        callback.set(false);
    }
}
