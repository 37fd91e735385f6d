/*
 * Coroutine continuation for syncAllFavorites: on resume it stores the incoming result and sets
 * the top bit of label. It then calls syncAllFavorites again with itself, so the suspended method
 * can see that it is resuming rather than starting fresh.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class FavoritesSyncContinuation extends ContinuationImpl
{
    public String text;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FavoritesAndRecentsSync sync;
    
    public FavoritesSyncContinuation(final FavoritesAndRecentsSync sync, final ContinuationImpl continuation) {
        super(continuation);
        this.sync = sync;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.sync.syncAllFavorites(null, this);
    }
}
