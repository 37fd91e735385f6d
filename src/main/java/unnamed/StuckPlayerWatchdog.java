/*
 * Detects a player that stays in playback state 2 with play-when-ready set and no suppression,
 * while nothing moves. Each call takes a snapshot of period uid, ad indices, period-relative
 * position and buffered amount. A snapshot that differs from the stored one restarts the timer and
 * schedules message 1 after timeoutMs so the check runs again. A snapshot that stays the same for
 * timeoutMs stops the player with a StuckPlayerException.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

public final class StuckPlayerWatchdog {

   public final EventBuilder holders;
   public final int timeoutMs;
   /**
    * True while a snapshot is stored and a recheck message may be pending.
    */
   public boolean isCheckActive;
   public Object lastPeriodUid;
   /**
    * lastWindowIndex and lastPeriodIndex hold the ad group and ad indices from the last snapshot.
    */
   public int lastWindowIndex;
   public int lastPeriodIndex;
   public long lastPositionMs;
   public long lastBufferedMs;
   /**
    * elapsedRealtime of the last change in the snapshot; the timeout is measured from here.
    */
   public long stuckSinceMs;


   public StuckPlayerWatchdog(EventBuilder holders, int timeoutMs) {
      this.holders = holders;
      this.timeoutMs = timeoutMs;
   }

   public final void checkPlayerStuck() {
      EventBuilder holders = this.holders;
      HandlerWrapper handler = (HandlerWrapper)holders.handler;
      PlayerImpl player = (PlayerImpl)holders.player;
      // In any other state the watchdog is disarmed in the else branch.
      if(player.getPlaybackState() == 2 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0) {
         Timeline timeline = player.getCurrentTimeline();
         Object periodUid;
         if(timeline.isEmpty()) {
            periodUid = null;
         } else {
            periodUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
         }

         int adGroupIndex = player.getCurrentAdGroupIndex();
         int adIndex = player.getCurrentAdIndexInAdGroup();
         long positionMs = player.getContentPosition();
         // During content, contentPosition equals currentPosition, so the offset is 0. During an
         // ad with content at 30000 and ad position 2000, the offset is 28000, and a buffered
         // position of 5000 then clamps bufferedMs to 0.
         long contentOffsetMs = Math.max(0L, positionMs - player.getCurrentPosition());
         long bufferedMs = Math.max(0L, player.getBufferedPosition() - contentOffsetMs);
         // The adjustment is skipped during ads and on an empty timeline.
         if(periodUid != null && adGroupIndex == -1) {
            // Make the position relative to the period instead of the window.
            positionMs -= MathUtils.usToMs(timeline.getPeriodByUid(periodUid, (TimelinePeriod)holders.period).positionInWindowUs);
         }

         ((ClockSource)holders.clock).getClass();
         // Uses the monotonic clock, so wall-clock changes don't shorten or extend the timeout.
         long now = SystemClock.elapsedRealtime();
         boolean active = this.isCheckActive;
         int timeoutMs = this.timeoutMs;
         // Any single difference, or an inactive check, counts as progress and restarts the timer.
         if(active && Objects.equals(periodUid, this.lastPeriodUid) && adGroupIndex == this.lastWindowIndex && adIndex == this.lastPeriodIndex && positionMs == this.lastPositionMs && bufferedMs == this.lastBufferedMs) {
            // For example, with timeoutMs 10000 and stuckSinceMs 1000, a call at 11000 stops the
            // player, while a call at 10999 does nothing.
            if(now - this.stuckSinceMs >= timeoutMs) {
               SurfaceListener listener = (SurfaceListener)holders.listener;
               StuckPlayerException exception = new StuckPlayerException(1, timeoutMs);
               listener.player.stopWithError(new ExoPlaybackException(2, 1003, exception));
            }
         } else {
            this.isCheckActive = true;
            this.stuckSinceMs = now;
            this.lastPeriodUid = periodUid;
            this.lastWindowIndex = adGroupIndex;
            this.lastPeriodIndex = adIndex;
            this.lastPositionMs = positionMs;
            this.lastBufferedMs = bufferedMs;
            // Removing before sending keeps a single pending recheck message.
            handler.removeMessages(1);
            handler.handler.sendEmptyMessageDelayed(1, timeoutMs);
         }
      } else {
         // The message is removed only when a check was active, because only then can one be
         // pending.
         if(this.isCheckActive) {
            handler.removeMessages(1);
         }

         this.isCheckActive = false;
      }

   }
}
