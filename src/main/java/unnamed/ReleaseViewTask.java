/*
 * Collector that records a tracked view's position into a SignalsMessage through a reflective
 * method inherited from BaseCollector. The constructor captures the position, first marking it -3
 * when the view is no longer reachable. releaseView later runs the captured position through the
 * method and writes the result into the builder's message.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class ReleaseViewTask extends BaseCollector {
   public final TrackedView sourceItem;
   public long position;

   public ReleaseViewTask(CollectorHost home, SignalsBuilder holder, int index, TrackedView context) {
      super(home, "", "", holder, index, 53, (byte) 0);
      this.sourceItem = context;
      // A null context leaves position at 0, and releaseView then does nothing.
      if (context != null) {
         long current = context.position;
         // Only positions at or below -2 are checked. For example, -2 with a cleared reference
         // becomes -3, while -1 is kept as is.
         if (current <= -2L) {
            // the tracked view is gone once its reference no longer yields a view
            Reference reference = context.viewReference;
            if ((reference != null ? (View) reference.get() : null) == null) {
               context.position = -3L;
            }
         }

         this.position = context.position;
      }

   }

   @Override
   public final void releaseView() throws IllegalAccessException, InvocationTargetException {
      if (this.sourceItem != null) {
         SignalsBuilder builder = (SignalsBuilder)this.builder;
         long current = this.position;
         // The method is called statically, with a null receiver and the boxed position, and its
         // return value is unboxed as a Long.
         long result = (Long)this.method.invoke(null, current);
         // Must run before the message is read from builder.instance and changed.
         builder.ensureMutable();
         SignalsMessage message = (SignalsMessage)builder.instance;
         message.setPosition(result);
      }

   }
}
