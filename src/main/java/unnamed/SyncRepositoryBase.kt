package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * Base of the monitors that keep the user's data in sync with the API while a user is logged in
 * (EpisodeRepository for the recents, FavoriteSyncTask for the favorites). From its creation on it
 * follows the user state: when a user logs in it opens [scope], syncs everything once with the
 * user's token (syncAll) and starts monitoring; when the user logs out it stops monitoring and
 * closes [scope].
 */
abstract class SyncRepositoryBase(
    @JvmField val syncContract: SyncContract,
    @JvmField val userAuthController: UserAuthController,
) {
    /**
     * The scope of the running sync; null while no user is logged in.
     */
    @JvmField
    var scope: CoroutineScope? = null

    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        monitorScope.launch {
            userAuthController.userState
                .distinctUntilChangedBy { it is UserState.LoggedIn }
                .collect { state ->
                    if (state is UserState.LoggedIn) onLoggedIn() else onLoggedOut()
                }
        }
    }

    private suspend fun onLoggedIn() {
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        }
        userAuthController.withTokenIfLoggedIn(javaClass.simpleName + ".syncAll") { token -> syncAll(token) }
        startMonitoring()
    }

    private fun onLoggedOut() {
        val running = scope ?: return
        stopMonitoring()
        running.cancel()
        scope = null
    }

    /**
     * Syncs all of this monitor's data once, with the user's API token.
     */
    open suspend fun syncAll(token: String) {
    }

    /**
     * Syncs the part of the data that obj names (e.g. one MediaType), with the user's API token.
     */
    open suspend fun syncStateFromObject(token: String, obj: Any?) {
    }

    abstract fun startMonitoring()

    open fun stopMonitoring() {
    }
}
