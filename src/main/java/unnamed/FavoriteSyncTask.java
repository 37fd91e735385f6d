/*
 * For every FavoriteSyncType entry, launches a FavoriteSyncBlock for this task and that type on
 * the inherited coroutine scope.
 */
package unnamed;

import de.calteto.android.base.consts.FavoriteSyncType;

import kotlinx.coroutines.CoroutineScope;

public final class FavoriteSyncTask extends SyncRepositoryBase {
    @Override
    public final void startMonitoring() {
        for (FavoriteSyncType syncType : FavoriteSyncType.Companion.getEntries()) {
            CoroutineScope scope = this.scope;
            // With no scope set, the loop launches nothing and reports nothing.
            if (scope != null) {
                CoroutineLauncher.launch(scope, null, null, new FavoriteSyncBlock(this, syncType), 3);
            }
        }
    }

    public FavoriteSyncTask(SyncContract syncContract, UserAuthController userAuthController) {
        super(syncContract, userAuthController);
    }
}
