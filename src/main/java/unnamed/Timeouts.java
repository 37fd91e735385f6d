/*
 * Holds a 750-millisecond timeout, converted once at class load into a long time-span value.
 */
package unnamed;

public abstract class Timeouts {
   public static final long TIMEOUT;

   static {
      TimeSpanCompanion companion = TimeSpan.companion;
      TIMEOUT = StringUtils2.toTimeSpan(750, TimeUnit2.MILLISECONDS);
   }

}
