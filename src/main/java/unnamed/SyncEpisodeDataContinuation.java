/*
 * Continuation object for EpisodeRepository2.syncEpisodeData, with fields for a label, the resumed
 * result, a list and a second repository reference. On resume it stores the result, sets the sign
 * bit of label and re-enters syncEpisodeData with a null list and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SyncEpisodeDataContinuation extends ContinuationImpl {
   public int label;
   public final EpisodeRepository2 repository;
   public Object result;
   public List values;
   public EpisodeRepository2 target;

   public SyncEpisodeDataContinuation(EpisodeRepository2 repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return EpisodeRepository2.syncEpisodeData(this.repository, (List)null, this);
   }
}
