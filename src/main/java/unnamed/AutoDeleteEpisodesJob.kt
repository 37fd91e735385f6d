package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body on the episode runner's scope (launched through CoroutineLauncher): [kind] 1 is
 * the auto delete BaseMainActivity starts when KEY_AUTO_DELETE is on (the default): downloaded
 * episodes played to their end more than AppSettings.getAutoDeleteHours() ago are deleted
 * (EpisodeRefreshRunner.deleteExpiredDownloads).
 */
class AutoDeleteEpisodesJob(
    val runner: EpisodeRefreshRunner,
    completion: Continuation<Any?>?,
    val kind: Byte
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun run() {
        val hours = (runner.debugModeAware as AppSettings).getAutoDeleteHours()
        Log2.logger.info("autoDeleteEpisodes called with: hours = [%s]", hours)
        runner.deleteExpiredDownloads(hours)
    }
}
