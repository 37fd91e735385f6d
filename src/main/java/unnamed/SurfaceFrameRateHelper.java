/*
 * Keeps video timing state and sets a frame rate hint on an output Surface, from API 30 only. The
 * target rate is the video frame rate times the playback speed when enabled, and 0 otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

/**
 * A helper class for adjusting the frame rate of a {@link Surface} on API 30 and above.
 */
public final class SurfaceFrameRateHelper
{
    public long adjustCount;
    public boolean frameRateEnabled;
    public int changeStrategy;
    public final Context context;
    public long currentPlayoutTimeUs;
    public long frameIndex;
    public FrameRateListener listener;
    public long lastAdjustTimeUs;
    public long lastFrameTimeUs;
    public long lastPlayoutTimeUs;
    public long lastSurfaceTimeUs;
    public float playbackSpeed;
    public long startTimeUs;
    public Surface surface;
    public float surfaceFrameRate;
    public float videoFrameRate;
    
    public SurfaceFrameRateHelper(final Context context) {
        this.context = context;
        this.playbackSpeed = 1.0f;
        // The constructor does not call reset, so the timing fields stay at 0 until reset runs.
        this.changeStrategy = 0;
    }
    
    /**
     * Puts timing state back to its starting sentinels: -1 for the last frame and playout times,
     * with the frame index and start time zeroed.
     */
    public final void reset() {
        this.lastFrameTimeUs = -1L;
        this.lastPlayoutTimeUs = -1L;
        this.lastSurfaceTimeUs = -9223372036854775807L;
        this.frameIndex = 0L;
        this.startTimeUs = 0L;
    }
    
    public final void updateSurfaceFrameRate(final boolean b) {
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        final Surface surface = this.surface;
        // Nothing happens without a valid surface, or when changeStrategy is Integer.MIN_VALUE.
        if (surface != null && this.changeStrategy != Integer.MIN_VALUE && surface.isValid()) {
            float n = 0.0f;
            if (this.frameRateEnabled) {
                final float videoFrameRate = this.videoFrameRate;
                // A videoFrameRate of -1 leaves the target at 0; otherwise, for example, 30 fps at
                // speed 2.0 asks for 60.
                if (videoFrameRate != -1.0f) {
                    n = this.playbackSpeed * videoFrameRate;
                }
            }
            // Skips the platform call when the rate is unchanged, unless b forces it.
            if (!b && this.surfaceFrameRate == n) {
                return;
            }
            this.surfaceFrameRate = n;
            SurfaceApi30.setFrameRate(this.surface, n);
        }
    }
    
    public final void clearSurfaceFrameRate() {
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        final Surface surface = this.surface;
        // Only clears when a nonzero rate was set, so repeated calls make no platform call.
        if (surface != null && this.changeStrategy != Integer.MIN_VALUE && this.surfaceFrameRate != 0.0f && surface.isValid()) {
            this.surfaceFrameRate = 0.0f;
            SurfaceApi30.setFrameRate(this.surface, 0.0f);
        }
    }
}
