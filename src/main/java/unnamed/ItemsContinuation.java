/*
 * Suspension state for EpisodeRepository2.cancelDownloadRequests. It keeps the repository, a list
 * and a label across suspension, and on resume it stores the result and calls that method again
 * with itself as the continuation.
 */
package unnamed;

import java.util.List;

public final class ItemsContinuation extends ContinuationBase {
    public EpisodeRepository2 self;
    public Object result;
    public int label;
    public List items;
    public final EpisodeRepository2 owner;

    public ItemsContinuation(EpisodeRepository2 episodeRepository2, ContinuationBase invocation2) {
        super(invocation2);
        this.owner = episodeRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, while its lower bits keep the resume
        // point.
        this.label |= Integer.MIN_VALUE;
        return EpisodeRepository2.cancelDownloadRequests(this.owner, null, this);
    }
}
