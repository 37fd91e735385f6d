/*
 * An autoplay lifecycle handler that, on creation, starts observing the sync host's episode user
 * data. It passes the observed data, itself and the context to the callback; onDestroy is left
 * empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ContextCallbacks extends AutoplayHandler {

    public final SyncContract host;

    public ContextCallbacks(SyncContract userItemSyncHost) {
        super((byte) 0);
        this.host = userItemSyncHost;
    }

    @Override
    public final void onCreate(Context context, Bundle bundle) {
        // The host must be a FavoritesAndRecentsSync, or this cast throws ClassCastException.
        MediatorData observableData = ((FavoritesAndRecentsSync) this.host).observeEpisodeUserData();
        observableData.observe(new ObservableCallback(observableData, this, context));
    }

    @Override
    public final void onDestroy(Context context, Bundle bundle) {
    }
}
