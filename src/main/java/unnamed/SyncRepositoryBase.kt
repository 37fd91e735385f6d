package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the monitors that keep the user's data in sync with the API (EpisodeRepository for the
 * recents, FavoriteSyncTask for the favorites). From its creation on it follows the user state:
 * when a user logs in it syncs everything once with the user's token (syncAll); when the user logs
 * out it cancels the sync jobs running in [scope]. The app starts and stops the monitoring itself
 * (startMonitoring/stopMonitoring) while the user may sync across devices (AppInitCoroutine).
 */
abstract class SyncRepositoryBase(
    @JvmField val syncContract: SyncContract,
    @JvmField val userAuthController: UserAuthController,
) {
    /**
     * The scope the sync and monitoring jobs run in; their API calls block, so on the IO dispatcher.
     */
    @JvmField
    var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        monitorScope.launch {
            userAuthController.userStateUpdates
                .distinctUntilChangedBy { it is UserState.LoggedIn }
                .collect { state ->
                    if (state is UserState.LoggedIn) onLoggedIn() else onLoggedOut()
                }
        }
    }

    private suspend fun onLoggedIn() {
        withContext(Dispatchers.IO) {
            userAuthController.withTokenIfLoggedIn(javaClass.simpleName + ".syncAll") { token -> syncAll(token) }
        }
    }

    private fun onLoggedOut() {
        scope?.coroutineContext?.cancelChildren()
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
