/*
 * Resumes EpisodeRepository2.fetch by storing the resumed result and calling fetch again on owner,
 * passing null, 0L and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedFlowContinuation extends ContinuationImpl {
    public EpisodeRepository2 flow;
    public String name;
    public long startTime;
    public Object result;
    public int label;
    public final EpisodeRepository2 owner;

    public SuspendedFlowContinuation(EpisodeRepository2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks the call as a resumption, following Kotlin's suspend
        // convention.
        this.label |= Integer.MIN_VALUE;
        return EpisodeRepository2.fetch(this.owner, null, 0L, this);
    }
}
