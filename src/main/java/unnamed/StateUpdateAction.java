/*
 * A two-argument callback that forwards its stored tracker, sessionId and deadline, together with
 * the received Composer, to AppUtils.ProvideColor, then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StateUpdateAction implements Function2 {
   public final ContentScale deadline;
   public final ColorSet sessionId;
   public final long tracker;

   public StateUpdateAction(long tracker, ColorSet sessionId, ContentScale deadline, int flags) {
      this.tracker = tracker;
      this.sessionId = sessionId;
      this.deadline = deadline;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // The first argument must be a Composer and the second an Integer; any other type throws
      // ClassCastException.
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      int changed = ChangedFlags.update(385);
      AppUtils.ProvideColor(this.tracker, this.sessionId, this.deadline, composer, changed);
      return Unit.INSTANCE;
   }
}
