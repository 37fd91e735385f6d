package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Playback handler of the recents monitor ([EpisodeRepository.episodeSendMonitor]): each time the
 * app goes to the background, the recent episode changes that are not synced yet are sent for a
 * logged-in user. It observes the process lifecycle from its creation until the monitor stops.
 */
class EpisodeSendMonitor(
    private val sync: FavoritesAndRecentsSync,
    private val userAuthController: UserAuthController
) : DefaultLifecycleObserver {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        scope.launch {
            userAuthController.withTokenIfLoggedIn("sendNotSyncedRecentEpisodeChanges") { token ->
                sync.sendNotSyncedRecentEpisodeChanges(token)
            }
        }
    }
}
