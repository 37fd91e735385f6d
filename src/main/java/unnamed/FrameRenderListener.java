/*
 * A callback that gets the timestamps and formats of a rendered video frame.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameRenderListener {
    void onVideoFrameRendered(long timestamp, long releaseTime, androidx.media3.common.b format, MediaFormat mediaFormat);
}
