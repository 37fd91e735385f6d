/*
 * Continuation that keeps the repository, list and time across suspension points of
 * markDownloadRequested. On resume it saves the result, sets the sign bit of label to signal
 * resumption, and re-enters the static method with null, 0 and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SuspendStateMachineWithList extends ContinuationImpl {
    public EpisodeRepository2 repo;
    public List items;
    public long time;
    public Object result;
    public int label;
    public final EpisodeRepository2 owner;

    public SuspendStateMachineWithList(EpisodeRepository2 episodeRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = episodeRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EpisodeRepository2.markDownloadRequested(this.owner, null, 0L, this);
    }
}
