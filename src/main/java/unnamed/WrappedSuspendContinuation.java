/*
 * Keeps the state of loadArticle across suspension: the fields hold its scope and working lists.
 * invokeSuspend stores the resumed result, sets the sign bit of resultState and calls loadArticle
 * again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class WrappedSuspendContinuation extends ContinuationImpl {
    public ArticleScope source;
    public List pendingList;
    public List pendingListCopy;
    public ArrayList pendingArrayList;
    public Object result;
    public int resultState;
    public final ArticleRepository owner;

    public WrappedSuspendContinuation(final ArticleRepository owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.loadArticle(null, this);
    }
}
