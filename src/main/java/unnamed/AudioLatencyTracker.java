/*
 * Tracks an AudioTrack's playback position in frames and microseconds, and reports when playback
 * reaches a pending flush point. getPositionUs picks one of three sources: the polled hardware
 * head, an estimate extrapolated from pauseStartUs while that field is set, or a system-time
 * offset when timingMode is non-zero. getPlaybackHeadPosition widens the track's 32-bit head into
 * a 64-bit count by counting wraps, and reads the track at most once per 5 ms. The value
 * -9223372036854775807L marks an unset time or position in every field that uses it.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioLatencyTracker {
   public final AudioTrack audioTrack;
   public final OutputCallback owner;
   public final Alignments clock;
   public final int sampleRate;
   public final boolean isPassthrough;
   public final long passthroughDelay;
   /**
    * Looked up once by reflection; stays null when the platform's AudioTrack has no getLatency
    * method.
    */
   public Method getLatencyMethod;
   public long lastPlaybackHead;
   /**
    * Counts how often the 32-bit head has gone backwards; shifted left by 32 and added to
    * lastPlaybackHead, it forms the 64-bit position.
    */
   public long wrapCount;
   public long pendingFlushUs;
   public long pendingLatency;
   public long lastReportedPosition;
   public final TimestampPoller timestampPoller;
   public final long[] latencySamples;
   public final float playbackSpeed;
   public long startOffsetUs;
   public long endPositionUs;
   public long lastHeadPollMs;
   public int stallCount;
   public long stuckSinceMs;
   /**
    * While set, positions are extrapolated from this microsecond time instead of being read from
    * the track.
    */
   public long pauseStartUs;
   public long accumulatedPosition;
   public int timingMode;
   public long lastPosition;
   public long positionOffsetUs;
   public long lastSubmitFrames;

   public AudioLatencyTracker(OutputCallback owner, Alignments clock, AudioTrack audioTrack, int encoding, int frameSize, int bufferSize) {
      this.owner = owner;
      this.clock = clock;
      this.audioTrack = audioTrack;
      try {
         this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
      } catch (NoSuchMethodException e) {
         // getLatency is not available on this platform
      }

      this.latencySamples = new long[10];
      this.pendingLatency = -9223372036854775807L;
      this.lastReportedPosition = -9223372036854775807L;
      this.timestampPoller = new TimestampPoller(audioTrack, owner);
      this.sampleRate = audioTrack.getSampleRate();
      boolean pcmEncoding = Constants.isPcmEncoding(encoding);
      // isPassthrough holds whether the encoding is PCM.
      this.isPassthrough = pcmEncoding;
      long delay;
      // For PCM the buffer size is turned into frames and then into a duration at the track's
      // sample rate; other encodings leave the delay unset.
      if (pcmEncoding) {
         delay = Constants.framesToDurationUs(this.sampleRate, bufferSize / frameSize);
      } else {
         delay = -9223372036854775807L;
      }

      this.passthroughDelay = delay;
      this.lastPlaybackHead = 0L;
      this.wrapCount = 0L;
      this.pauseStartUs = -9223372036854775807L;
      this.stuckSinceMs = -9223372036854775807L;
      this.lastSubmitFrames = 0L;
      this.startOffsetUs = 0L;
      this.playbackSpeed = 1.0F;
      this.pendingFlushUs = -9223372036854775807L;
   }

   /**
    * When positionUs has reached pendingFlushUs, the media time elapsed past it is turned into
    * wall time and subtracted from the current time, giving the moment the point was reached.
    */
   public final void reportPendingTimestamp(long positionUs) {
      long flushUs = this.pendingFlushUs;
      if (flushUs != -9223372036854775807L && positionUs >= flushUs) {
         long elapsedUs = positionUs - flushUs;
         String deviceInfo = Constants.deviceInfo;
         float speed = this.playbackSpeed;
         long scaledUs = elapsedUs;
         if (speed != 1.0F) {
            // Media time runs at speed times wall time, so divide: 2,000,000 us elapsed at speed
            // 2.0 is 1,000,000 us of wall time.
            scaledUs = Math.round((double)elapsedUs / (double)speed);
         }

         long elapsedMs = Constants.usToMs(scaledUs);
         this.clock.getClass();
         long startTimeMs = System.currentTimeMillis() - elapsedMs;
         // Cleared before delivery, so a call off the listeners' thread drops the event rather
         // than retrying it.
         this.pendingFlushUs = -9223372036854775807L;
         ListenerQueue listeners = ((AudioOutput)this.owner.output).listeners;
         // events are only delivered on the thread that owns the listeners
         if (Thread.currentThread() == (Thread)listeners.thread) {
            TimestampEvent event = new TimestampEvent();
            event.timeMs = startTimeMs;
            listeners.queueEvent(-1, event);
            listeners.flushEvents();
         }
      }
   }

   /**
    * Position in microseconds past startOffsetUs, never negative, and capped at endPositionUs
    * while the paused estimate is in use.
    */
   public final long getPositionUs(long systemTimeUs) {
      long positionUs;
      if (this.timingMode == 0) {
         if (this.pauseStartUs != -9223372036854775807L) {
            positionUs = Constants.framesToDurationUs(this.sampleRate, this.estimateCurrentPosition());
         } else {
            positionUs = Constants.framesToDurationUs(this.sampleRate, this.getPlaybackHeadPosition());
         }
      } else {
         // A non-zero timingMode ignores the track and uses the caller's system time plus a stored
         // offset, scaled by playback speed.
         positionUs = systemTimeUs + this.positionOffsetUs;
         positionUs = Constants.applySpeed(this.playbackSpeed, positionUs);
      }

      // Example: a raw 500,000 us with a 200,000 us start offset gives 300,000; a raw value below
      // the offset gives 0.
      positionUs = Math.max(0L, positionUs - this.startOffsetUs);
      long result = positionUs;
      if (this.pauseStartUs != -9223372036854775807L) {
         result = Math.min(Constants.framesToDurationUs(this.sampleRate, this.endPositionUs), positionUs);
      }

      return result;
   }

   public final long getPlaybackHeadPosition() {
      if (this.pauseStartUs != -9223372036854775807L) {
         long estimated = this.estimateCurrentPosition();
         return Math.min(this.endPositionUs, estimated);
      } else {
         this.clock.getClass();
         long now = SystemClock.elapsedRealtime();
         // Between reads, the cached head and wrap count are returned unchanged.
         if (now - this.lastHeadPollMs >= 5L) {
            AudioTrack track = this.audioTrack;
            int playState = track.getPlayState();
            // State 1 is AudioTrack.PLAYSTATE_STOPPED; a stopped track is not read and keeps its
            // last head.
            if (playState != 1) {
               pollHead: {
                  long rawHead = track.getPlaybackHeadPosition();
                  int sdkInt = Build.VERSION.SDK_INT;
                  // the head position is an unsigned 32-bit counter that may wrap around
                  long head = rawHead & 4294967295L;
                  if (sdkInt <= 29) {
                     // a zero head while still playing is treated as a stall, not a reset
                     if (head == 0L && this.lastPlaybackHead > 0L && playState == 3) {
                        // Only the first stalled reading sets the time, so stuckSinceMs marks when
                        // the stall began; lastPlaybackHead is kept.
                        if (this.stuckSinceMs == -9223372036854775807L) {
                           this.stuckSinceMs = now;
                        }
                        break pollHead;
                     }

                     this.stuckSinceMs = -9223372036854775807L;
                  }

                  // Any drop counts as one wrap: last head 4,294,967,000 then a reading of 100
                  // gives wrapCount 1 and a position of 4,294,967,396.
                  if (this.lastPlaybackHead > head) {
                     ++this.wrapCount;
                  }

                  this.lastPlaybackHead = head;
               }
            }

            this.lastHeadPollMs = now;
         }

         long wrapped = this.wrapCount << 32;
         long lastHead = this.lastPlaybackHead;
         return wrapped + lastHead + 0L;
      }
   }

   /**
    * Frames played by the clock rather than the track: accumulatedPosition plus the frames elapsed
    * since pauseStartUs at the playback speed.
    */
   public final long estimateCurrentPosition() {
      // State 2 is AudioTrack.PLAYSTATE_PAUSED; a paused track does not advance, so only the
      // accumulated frames are returned.
      if (this.audioTrack.getPlayState() == 2) {
         return this.accumulatedPosition;
      } else {
         this.clock.getClass();
         long elapsedUs = Constants.msToUs(SystemClock.elapsedRealtime());
         elapsedUs = elapsedUs - this.pauseStartUs;
         elapsedUs = Constants.applySpeed(this.playbackSpeed, elapsedUs);
         // Microseconds become frames at sampleRate per 1,000,000, rounded up: 10,000 us at 48,000
         // Hz is 480 frames.
         long frames = Constants.scaleLargeValue(elapsedUs, this.sampleRate, 1000000L, RoundingMode.UP);
         return this.accumulatedPosition + frames;
      }
   }
}
