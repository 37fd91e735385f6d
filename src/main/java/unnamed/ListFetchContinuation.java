/*
 * Saves the suspended state of FavoriteSyncFlow.fetchSyncListItems; items and result keep their
 * values while that call is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListFetchContinuation extends ContinuationImpl {
   public List items;
   public Object result;
   public int label;
   public final FavoriteSyncFlow syncFlow;

   public ListFetchContinuation(FavoriteSyncFlow syncFlow, Continuation completion) {
      super(completion);
      this.syncFlow = syncFlow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets the re-entered call tell a resumption apart from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.syncFlow.fetchSyncListItems(null, this);
   }
}
