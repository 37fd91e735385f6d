/*
 * Tracks latency and counts retries, errors and timeouts from the moment of creation.
 * lastUpdateMillis starts equal to createdAtMillis, so both elapsed intervals read the same until
 * the first update.
 */
package unnamed;

public final class ElapsedTimer {
   public final LatencyTracker latencyTracker;
   public long lastUpdateMillis;
   public int retryCount;
   public int errorCount;
   public int timeoutCount;
   public final long createdAtMillis;

   public ElapsedTimer() {
      this.latencyTracker = new LatencyTracker();
      this.retryCount = 0;
      this.errorCount = 0;
      this.timeoutCount = 0;
      this.createdAtMillis = System.currentTimeMillis();
      this.lastUpdateMillis = this.createdAtMillis;
   }
}
