/*
 * Pairs a SizeReadyCallback with an Executor as a key in which only the listener counts.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerKey {
   public final SizeReadyCallback listener;
   public final Executor executor;

   public ListenerKey(SizeReadyCallback listener, Executor executor) {
      this.listener = listener;
      this.executor = executor;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      // Two keys are equal when they hold the same listener instance, and executors are ignored,
      // so one listener registered with two executors yields equal keys.
      if (o instanceof ListenerKey) {
         ListenerKey otherKey = (ListenerKey)o;
         SizeReadyCallback thisListener = this.listener;
         SizeReadyCallback otherListener = otherKey.listener;
         result = thisListener == otherListener;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Hashes the listener alone, which agrees with equals because the same instance always has the
    * same hash.
    */
   @Override
   public final int hashCode() {
      return this.listener.hashCode();
   }
}
