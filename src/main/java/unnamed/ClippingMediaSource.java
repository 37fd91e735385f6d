/*
 * Wraps a single-window timeline so that it exposes only a clipped stretch of it. The constructor
 * validates and clamps the requested bounds once, then stores start, end, duration and dynamic
 * state. getPeriod and getWindow fill in the wrapped timeline's period and window and rewrite
 * offsets, durations and times relative to that clip.
 */
package unnamed;

import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

public final class ClippingMediaSource extends TimelineWrapper {
    public final long clipStartUs;
    public final long clipEndUs;
    public final long durationUs;
    public final boolean isDynamic;

    public ClippingMediaSource(Timeline timeline, long startPositionMs, long endPositionMs,
                       boolean enableInitialDiscontinuity) throws ClippingMediaSource$IllegalClippingException {
        super(timeline);
        // Long.MIN_VALUE as the end means clip to the window's end, so only a real end before the
        // start is rejected, with reason 2 and both bounds.
        if (endPositionMs != Long.MIN_VALUE && endPositionMs < startPositionMs) {
            throw new ClippingMediaSource$IllegalClippingException(startPositionMs, 2, endPositionMs);
        }
        int windowCount = timeline.getWindowCount();
        boolean dynamic = false;
        // Only a timeline with exactly one window can be clipped; any other count fails with
        // reason 0.
        if (windowCount != 1) {
            throw new ClippingMediaSource$IllegalClippingException(0);
        }
        Window window = timeline.getWindow(0, new Window(), 0L);
        long startPositionUs = Math.max(0L, startPositionMs);
        // A non-zero start needs a seekable window, unless an initial discontinuity is allowed or
        // the window is only a placeholder; otherwise it fails with reason 1.
        if (!enableInitialDiscontinuity && !window.isSeekable && startPositionUs != 0L && !window.isPlaceholder) {
            throw new ClippingMediaSource$IllegalClippingException(1);
        }
        long endPositionUs;
        if (endPositionMs == Long.MIN_VALUE) {
            endPositionUs = window.durationUs;
        } else {
            endPositionUs = Math.max(0L, endPositionMs);
        }
        long windowDurationUs = window.durationUs;
        long unset = -9223372036854775807L;
        // Clamping happens only when the window duration is known: the end is capped at it and the
        // start at the end. For example, start 2000, end 15000 and duration 10000 give a
        // 2000..10000 clip.
        if (windowDurationUs != -9223372036854775807L) {
            if (endPositionUs > windowDurationUs) {
                endPositionUs = windowDurationUs;
            }
            if (startPositionUs > endPositionUs) {
                startPositionUs = endPositionUs;
            }
        }
        this.clipStartUs = startPositionUs;
        this.clipEndUs = endPositionUs;
        long clipEnd = this.clipEndUs;
        // With that clip the duration is 10000 - 2000 = 8000; it stays unset when the end is
        // unset.
        this.durationUs = clipEnd != -9223372036854775807L ? this.clipEndUs - startPositionUs : unset;
        // The clip stays dynamic only if the window is dynamic and the clip reaches its end,
        // either through an unset end or one equal to the known window duration. Ending the clip
        // earlier makes it static.
        this.isDynamic = window.isDynamic && (clipEnd == -9223372036854775807L
                || windowDurationUs != -9223372036854775807L && this.clipEndUs == windowDurationUs) ? true : dynamic;
    }

    @Override
    public final Period getPeriod(int i, Period period, boolean z) {
        // Reads period 0 of the wrapped timeline whatever index is asked for.
        timeline.getPeriod(0, period, z);
        // The offset is the period's window position minus the clip start. Position 0 and start
        // 2000 give -2000, and the value passed beside it becomes 8000 - (-2000) = 10000; an unset
        // clip duration stays unset.
        long windowDurationUs = period.positionInWindowUs - clipStartUs;
        long durationUs = this.durationUs;
        long shiftedDurationUs =
                durationUs != -9223372036854775807L ? durationUs - windowDurationUs : -9223372036854775807L;
        // Keeps the wrapped period's id, uid and placeholder flag, but passes 0 for the index and
        // AdPlaybackState.NONE for the ads.
        period.set(
                period.id, period.uid, 0, shiftedDurationUs, windowDurationUs, AdPlaybackState.NONE,
                period.isPlaceholder);
        return period;
    }

    @Override
    public final Window getWindow(int i, Window object, long j) {
        this.timeline.getWindow(0, object, 0L);
        long position = object.positionInFirstPeriodUs;
        long clipStartUs = this.clipStartUs;
        // Shifting the position in the first period by the clip start makes window time 0 fall at
        // the clip start.
        object.positionInFirstPeriodUs = position + clipStartUs;
        object.durationUs = durationUs;
        object.isDynamic = this.isDynamic;
        long defaultPositionUs = object.defaultPositionUs;
        // A known default position is clamped into the clip and then made relative to its start.
        // For example, default 1000 with clip 2000..10000 becomes 2000, then 0; an unset value
        // stays unset.
        if (defaultPositionUs != -9223372036854775807L) {
            long max = Math.max(defaultPositionUs, clipStartUs);
            object.defaultPositionUs = max;
            long clipEndUs = this.clipEndUs;
            object.defaultPositionUs =
                    ((clipEndUs != -9223372036854775807L) ? Math.min(max, clipEndUs) : max) - clipStartUs;
        }

        // Wall-clock start times move forward by the clip start, converted through
        // MathUtils.usToMs, and only when they are set.
        long clipStartMs = MathUtils.usToMs(clipStartUs);
        long presentationStartTimeMs = object.presentationStartTimeMs;
        if (presentationStartTimeMs != -9223372036854775807L) {
            object.presentationStartTimeMs = presentationStartTimeMs + clipStartMs;
        }

        long windowStartTimeMs = object.windowStartTimeMs;
        if (windowStartTimeMs != -9223372036854775807L) {
            object.windowStartTimeMs = windowStartTimeMs + clipStartMs;
        }

        return object;
    }
}
