/*
 * Resumes the suspended PodcastSubscriptionHolder.collect call. It stores the resume result, marks
 * the state bits and re-enters collect with itself as the continuation, so collect can continue
 * from the step it saved there.
 */
package unnamed;

import java.util.Iterator;

public final class FlowCollectContinuation5 extends ContinuationBase {
  public final PodcastSubscriptionHolder this$0;
  public PodcastSubscriptionHolder source;
  public Object result;
  public Iterator iterator;
  public int stateBits;

  public FlowCollectContinuation5(PodcastSubscriptionHolder holder, ContinuationBase continuation) {
    super(continuation);
    this.this$0 = holder;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // flag the call as a resumption
    this.stateBits |= Integer.MIN_VALUE;
    return PodcastSubscriptionHolder.collect(this.this$0, null, this);
  }
}
