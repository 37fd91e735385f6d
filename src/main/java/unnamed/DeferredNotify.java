/*
 * Runnable that, when run, sends an event carrying what, startTime and endTime to the collector's
 * listeners under the code 1006. Before notifying, it takes the most recently queued media period
 * key from the collector's period queue tracker, or null when that queue is empty. That key is
 * used to generate the event time passed alongside the event.
 */
package unnamed;

import java.util.SortedSet;

public final class DeferredNotify implements Runnable {
   public final AnalyticsHolder target;
   public final int what;
   public final long startTime;
   public final long endTime;

   public DeferredNotify(AnalyticsHolder target, int what, long startTime, long endTime) {
      this.target = target;
      this.what = what;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void run() {
      AnalyticsCollector analyticsCollector = this.target.collector;
      SuspendFunction suspendFunction = analyticsCollector.mediaPeriodQueueTracker;
      MediaPeriodKey periodKey;
      // An empty queue yields a null key, so the event time is generated without any media period.
      if (((ReflectionFactory) suspendFunction.queue).isEmpty()) {
         periodKey = null;
      } else {
         // Take the last queued entry
         ReflectionFactory queue = (ReflectionFactory) suspendFunction.queue;
         Object last;
         if (queue != null) {
            if (queue.isEmpty()) {
               CollectionChecks.noSuchElement();
               return;
            }
            // The newest entry is at the end of the queue, at index size - 1.
            last = queue.get(queue.size() - 1);
         } else if (queue instanceof SortedSet) {
            last = ((SortedSet) queue).last();
         } else {
            ItemIterator iterator = queue.listIterator(0);
            do {
               last = iterator.next();
            } while (iterator.hasNext());
         }
         periodKey = (MediaPeriodKey) last;
      }
      EventTime eventTime = analyticsCollector.generateEventTime(periodKey);
      IntLongLongEvent event = new IntLongLongEvent(eventTime, this.what, this.startTime, this.endTime);
      // The same event time is handed to the listeners and stored inside the event.
      analyticsCollector.notifyListeners(eventTime, 1006, event);
   }
}
