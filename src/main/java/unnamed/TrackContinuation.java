/*
 * Saves the suspended state of UserAuthController.getPermissionsWithPurchaseToken and keeps key
 * and result while that call is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackContinuation extends ContinuationImpl {
   public Object key;
   public Object result;
   public int label;
   public final UserAuthController controller;

   public TrackContinuation(UserAuthController controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets the re-entered call tell a resumption apart from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.controller.getPermissionsWithPurchaseToken(null, this);
   }
}
