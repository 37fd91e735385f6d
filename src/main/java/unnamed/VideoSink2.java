/*
 * Describes a video output that takes registered input streams and frames and renders them to an
 * output Surface. It also follows playback state such as start, stop, pause, speed and enablement.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.exoplayer.video.VideoSink$VideoSinkException;

import java.util.List;

public interface VideoSink2 {
    void endStream();

    void flush();

    Surface getOutputSurface();

    boolean isFormatSupported(androidx.media3.common.b p0);

    boolean isInitialized();

    boolean isReady();

    void onDisabled();

    void onPlaybackStarted();

    void onPlaybackStopped();

    void onRendererEnabled();

    void registerInputStream(androidx.media3.common.b p0, long p1, int p2, List p3);

    void release();

    /**
     * This is the only method declared to throw the checked VideoSink$VideoSinkException, so
     * callers of render must catch or propagate it.
     */
    void render(long p0, long p1) throws VideoSink$VideoSinkException;

    boolean renderFrame(long p0, FrameHandler p1);

    void setMayRenderStartOfStream(boolean p0);

    /**
     * This is the only setter here that returns a boolean; all other setters return void.
     */
    boolean setInputSurfaceEnabled(boolean enabled);

    void setOutputSurface(Surface p0, SurfaceSize p1);

    void setPlaybackPaused(boolean p0);

    void setPlaybackSpeed(float p0);

    void setStreamTimestampUs(long p0);

    void setTimeline(FrameRenderListener p0);

    void setVideoEffects(List p0);

    void setVideoFrameMetadataListener(FrameMetadataListener p0);

    void setVideoScalingMode(int p0);
}
