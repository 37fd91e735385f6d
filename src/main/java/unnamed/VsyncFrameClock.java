/*
 * Tracks the latest vsync frame time and frame duration through Choreographer vsync callbacks, and
 * re-posts the callback when the default display changes. register and unregister are meant as a
 * pair. unregister also drops pending handler tasks and resets both tracked values.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class VsyncFrameClock extends FrameTimingHelper implements Choreographer.VsyncCallback {
  public final Handler handler = Constants.createHandler();

  public VsyncFrameClock(Choreographer choreographer, DisplayManager displayManager) {
    super(choreographer, displayManager, (byte) 1);
  }

  @Override
  public final void register() {
    displayManager.registerDisplayListener(this, Constants.createHandler());
    this.choreographer.postVsyncCallback(this);
  }

  @Override
  public final void unregister() {
    displayManager.unregisterDisplayListener(this);
    this.handler.removeCallbacksAndMessages(null);
    this.choreographer.removeVsyncCallback(this);
    this.frameTimeNanos = -9223372036854775807L;
    this.frameDurationNanos = -9223372036854775807L;
  }

  @Override
  public final void onDisplayChanged(int displayId) {
    // Only changes to display id 0, the default display, re-post the vsync callback.
    if (displayId == 0) {
      this.choreographer.postVsyncCallback(this);
    }

  }

  public final void onVsync(Choreographer.FrameData vsyncFrameData) {
    this.frameTimeNanos = vsyncFrameData.getFrameTimeNanos();
    Choreographer.FrameTimeline[] timelines = vsyncFrameData.getFrameTimelines();

    long unset = -9223372036854775807L;
    // Fewer than two timelines, or equal first two times, leave the duration unset. For example,
    // times of 1,000,000 and 17,666,667 ns give 16,666,667 ns.
    if (timelines.length >= 2) {
      // frame duration from the two earliest expected presentation times
      long frameDuration = timelines[1].getExpectedPresentationTimeNanos() - timelines[0].getExpectedPresentationTimeNanos();
      this.frameDurationNanos = frameDuration != 0L ? frameDuration : unset;
    } else {
      this.frameDurationNanos = -9223372036854775807L;
    }

    // Each vsync schedules a DelayedVsyncTask 500 ms later on the handler. unregister removes any
    // task still pending.
    this.handler.postDelayed(new DelayedVsyncTask(this), 500L);
  }
}
