/*
 * Receives frame-rendered notifications for a VideoRenderer, either directly or as handler
 * messages that carry a split 64-bit time. The constructor creates a Handler bound to this
 * callback and passes both to the codec adapter. A notification is ignored unless this handler is
 * still the renderer's frameHandler and a codec exists. Otherwise it marks end of stream, or it
 * reports size changes, counts the frame, records the render time, signals the first frame and
 * forwards the time to onBufferProcessed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class RenderedFrameHandler implements Handler.Callback {

    public final VideoRenderer renderer;

    public final Handler handler;

    public RenderedFrameHandler(VideoRenderer renderer, zc6 codecAdapter) {
        this.renderer = renderer;
        this.handler = MathUtils.createHandler(this);
        codecAdapter.y(this, this.handler);
    }

    public final void onFrameRendered(long j) {
        VideoRenderer videoRenderer = this.renderer;
        ViewIdRegistry eventDispatcher = videoRenderer.eventDispatcher;
        if (this == videoRenderer.frameHandler && videoRenderer.codec != null) {
            // Long.MAX_VALUE marks end of stream rather than a frame time.
            if (j == Long.MAX_VALUE) {
                videoRenderer.pendingEndOfStream = true;
            } else {
                try {
                    videoRenderer.updateFormatForTime(j);
                    FrameSize decodedSize = videoRenderer.decodedSize;
                    if (!decodedSize.equals(FrameSize.UNKNOWN) && !decodedSize.equals(videoRenderer.reportedSize)) {
                        videoRenderer.reportedSize = decodedSize;
                        eventDispatcher.sizeChanged(decodedSize);
                    }
                    videoRenderer.decoderCounters.renderedFrames = videoRenderer.decoderCounters.renderedFrames + 1;
                    FrameReleaseState releaseState = videoRenderer.releaseState;
                    // Only a change into state 3 counts as the first frame, so later frames, which
                    // find state 3 already set, post nothing.
                    boolean firstFrame = releaseState.firstFrameState != 3;
                    releaseState.firstFrameState = 3;
                    releaseState.clock.getClass();
                    releaseState.lastFrameTimeUs = MathUtils.msToUs(SystemClock.elapsedRealtime());
                    if (firstFrame) {
                        Surface surface = videoRenderer.outputSurface;
                        if (surface != null) {
                            Handler dispatchHandler = (Handler) eventDispatcher.handler;
                            if (dispatchHandler != null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                dispatchHandler.post(new FirstFrameNotifier(eventDispatcher, surface, elapsedRealtime));
                            }
                            videoRenderer.firstFrameRendered = true;
                        }
                    }
                    videoRenderer.onBufferProcessed(j);
                } catch (ExoPlaybackException e) {
                    videoRenderer.pendingException = e;
                }
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false for any other what value leaves the message to the Handler's own
        // handleMessage.
        if (message.what != 0) {
            return false;
        }
        // Both halves are masked before they are combined, so a negative arg2 does not
        // sign-extend; arg1 0 with arg2 -1 gives 4294967295.
        int arg1 = message.arg1;
        int arg2 = message.arg2;
        String str = MathUtils.DEVICE_INFO;
        // The frame time arrives split into two 32-bit halves.
        onFrameRendered((arg1 & 0xffffffffL) << 32 | 0xffffffffL & arg2);
        return true;
    }
}
