/*
 * Uploads a list of favorite items to the remote service as one suspendable call. Each item is
 * converted to its API form, then the whole list goes to the repository with the chosen sync type
 * and the caller's key.
 */
package unnamed;

import de.calteto.android.base.consts.FavoriteSyncType;
import de.calteto.android.data.remote.user.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteSyncAction implements RemoteSyncCall {
    public final FavoritesAndRecentsSync repository;
    public final List items;
    public final FavoriteSyncType syncType;

    public FavoriteSyncAction(FavoritesAndRecentsSync repository, List items, FavoriteSyncType syncType) {
        this.repository = repository;
        this.items = items;
        this.syncType = syncType;
    }

    @Override
    public final Object invoke(String apiKey, ArityLambda continuation) {
        Iterable source = this.items;
        final ArrayList destination = new ArrayList(CollectionUtils.sizeOrDefault(source, 10));
        for (final FavoriteItem item : (Iterable<FavoriteItem>) source) {
            destination.add(item.toApiEntity());
        }
        final List list = destination;
        final Object o = this.repository.saveFavoritesToRemote(apiKey, list, syncType, continuation);
        // Passes the suspension marker back so the coroutine machinery can resume later; otherwise
        // the call completes with Unit.
        return (o == CoroutineSingletons.COROUTINE_SUSPENDED) ? o : Unit.INSTANCE;
    }
}
