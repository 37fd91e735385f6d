/*
 * A seek index whose behaviour depends on the type byte. Type 0 searches a sample-indexed seek
 * table, type 1 returns a fixed pair of seek points, and any other type asks several track seekers
 * and keeps the best result. The data field holds a different object for each type, and
 * getSeekPoints and getDurationUs cast it to match.
 */
package unnamed;

public class SeekMapWrapper implements SeekIndex {
   /**
    * Decides how data is read: 0 means StreamInfo, 1 means SeekPointPair, and any other value
    * means MultiTrackSeekIndex.
    */
   public final byte type;
   /**
    * For type 0 this is added as a byte offset to the table positions; for the other types it is
    * the reported duration.
    */
   public final long durationUs;
   public final Object data;

   /**
    * Builds a type 1 index that is not seekable, where both seek points share one start position
    * at time zero.
    */
   public SeekMapWrapper(long durationUs, long startPosition) {
      this.type = 1;
      this.durationUs = durationUs;
      SeekPosition start;
      // A start position of zero reuses the shared SeekPosition.START rather than creating a new
      // point.
      if (startPosition == 0L) {
         start = SeekPosition.START;
      } else {
         start = new SeekPosition(0L, startPosition);
      }

      this.data = new SeekPointPair(start, start);
   }

   public SeekMapWrapper(Object data, long durationUs, byte type) {
      this.type = type;
      this.data = data;
      this.durationUs = durationUs;
   }

   @Override
   public final SeekPointPair getSeekPoints(long timeUs) {
      byte type = this.type;
      int trackIndex = 1;
      Object data = this.data;
      switch (type) {
         case 0: {
            // look up the closest entry of the seek table at or before the target sample
            StreamInfo info = (StreamInfo)data;
            MultiTypeHolder2 table = (MultiTypeHolder2)info.seekTable;
            // Multiplying before dividing by 1,000,000 keeps precision; at 44,100 Hz, 1,000,000 µs
            // gives 44,100,000,000 / 1,000,000 = sample 44,100.
            long targetSample = info.sampleRate * timeUs;
            long totalSamples = info.totalSamples;
            // Keeps the target within 0 to totalSamples - 1, so a time past the end maps to the
            // last sample.
            long clampedSample = Math.max(0L, Math.min(targetSample / 1000000L, totalSamples + -1L));
            long[] samples = (long[])table.primary;
            int found = Constants.floorIndex(samples, clampedSample, false);
            // When no entry lies at or before the target (found is -1), sample 0 and offset 0 are
            // used.
            long sample = found == -1 ? 0L : samples[found];
            long[] offsets = (long[])table.secondary;
            long offset = found != -1 ? offsets[found] : 0L;
            int sampleRate = info.sampleRate;
            // Converts the table sample back to time; sample 88,200 at 44,100 Hz gives 2,000,000
            // µs.
            long seekTimeUs = sample * 1000000L / sampleRate;
            long base = this.durationUs;
            SeekPosition point = new SeekPosition(seekTimeUs, offset + base);
            SeekPointPair result;
            // Returns a second point only when the match is not exact and a following entry
            // exists; otherwise both points are the same.
            if (seekTimeUs != timeUs && found != samples.length - 1) {
               int next = found + 1;
               long nextSample = samples[next];
               long nextOffset = offsets[next];
               long nextTimeUs = nextSample * 1000000L / sampleRate;
               SeekPosition nextPoint = new SeekPosition(nextTimeUs, base + nextOffset);
               result = new SeekPointPair(point, nextPoint);
            } else {
               result = new SeekPointPair(point, point);
            }

            return result;
         }
         case 1:
            return (SeekPointPair)data;
         default: {
            // pick the track whose first seek point has the lowest position
            MultiTrackSeekIndex multiTrack = (MultiTrackSeekIndex)data;
            // Requires at least one track seeker, because index 0 is read before the loop checks
            // the length.
            SeekPointPair best = multiTrack.trackSeekers[0].getSeekPoints(timeUs);

            while (true) {
               TrackSeekIndex[] seekers = multiTrack.trackSeekers;
               if (trackIndex >= seekers.length) {
                  return best;
               }

               SeekPointPair candidate = seekers[trackIndex].getSeekPoints(timeUs);
               SeekPosition candidateFirst = candidate.first;
               SeekPosition bestFirst = best.first;
               // Uses a strict less-than, so on a tie the earlier track is kept.
               if (candidateFirst.position < bestFirst.position) {
                  best = candidate;
               }

               trackIndex++;
            }
         }
      }
   }

   @Override
   public final long getDurationUs() {
      byte currentType = this.type;
      // Type 0 takes its duration from the stream info; every other type returns the stored
      // durationUs.
      return currentType != 0 ? (currentType != 1 ? this.durationUs : this.durationUs) : ((StreamInfo)this.data).getDurationUs();
   }

   @Override
   public final boolean isSeekable() {
      byte currentType = this.type;
      boolean seekable;
      // Only type 1, which holds a fixed point pair, reports itself as not seekable.
      if (currentType == 1) {
         seekable = false;
      } else {
         seekable = true;
      }

      return seekable;
   }
}
