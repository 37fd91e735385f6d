/*
 * Contract for a video frame sink. Callers set a listener, stream offsets, start position, output
 * surface, speed, effects and frame rate. They report input stream changes, queue frames with
 * their presentation times, and drive output through render with a position and elapsed realtime.
 * Lifecycle runs through flush, reset, stop and the ready and ended queries.
 */
package unnamed;

import android.view.Surface;

import com.google.android.gms.internal.ads.zzafc;

import java.util.List;

public interface VideoSink {
    void setListener(VideoSinkListener listener);

    void setStreamOffsets(List outputStreamOffsetsUs);

    void setStreamStartPositionUs(long streamStartPositionUs);

    void onInputStreamChanged(ScoredPriority scoredPriority, long baseOffset, int index, List items);

    void flush();

    boolean setPlaying(boolean playing);

    boolean queueFrame(long framePresentationTimeUs, FrameCallback frame);

    /**
     * render is the only method here with a throws clause, so its callers must deal with zzafc.
     */
    void render(long positionUs, long elapsedRealtimeUs) throws zzafc;

    boolean acceptsFormat(ScoredPriority scoredPriority);

    void setPlaybackActive(boolean active);

    void setOutputSurface(Surface surface, SurfaceSize size);

    void setPlaybackSpeed(float speed);

    void setVideoEffects(VideoEffects effects);

    void reset();

    void stop();

    boolean isEnded();

    void onStarted();

    void setSkipFrames(boolean skipFrames);

    void clearOutputSurface();

    boolean isReady();

    Surface getOutputSurface();

    void enableDropping();

    void setFrameRate(int frameRate);

    void onPlaybackEnded();
}
