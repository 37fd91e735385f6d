/*
 * Gives fixed answers whatever the input: duration -1, first window index Integer.MIN_VALUE + 1,
 * and position 0 for any positionUs.
 */
package unnamed;

public final class UnknownTimeRange extends TimeRangeBase implements SeekMap {
   @Override
   public final long getDuration() {
      return -1L;
   }

   @Override
   public final int getFirstWindowIndex() {
      return -2147483647;
   }

   @Override
   public final long getPositionInPeriodUs(long positionUs) {
      return 0L;
   }

   public UnknownTimeRange(long value) {
      super(value);
   }
}
