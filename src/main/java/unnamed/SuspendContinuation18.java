/*
 * Coroutine continuation for Id5DataStore.putString. It records the value it is resumed with,
 * marks itself as resumed and calls putString again, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation18 extends ContinuationImpl {
   public Object result;
   public int suspendFlags;
   public final Id5DataStore owner;

   public SuspendContinuation18(Id5DataStore owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags this call as a resumption. putString can then tell it apart
      // from a first call and continue from its saved state.
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.owner.putString(null, null, this);
   }
}
