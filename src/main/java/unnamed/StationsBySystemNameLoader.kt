/*
 * Resumable coroutine block for the station list screen, running in two modes. Mode 0 reads the
 * repository, system name, limit and display mode from the screen, builds a station query and a
 * resource flow from the repository's lambdas, and collects that flow into a collector tied to the
 * screen. Mode 1 hands a fresh mode-0 block to repeatOnLifecycle with the STARTED state, so
 * loading runs again each time the screen is started. In both modes started is set before the
 * suspending call, so a resumption only checks the result and returns Unit.
 */
package unnamed

import de.calteto.android.base.consts.StationListSystemName

/**
 * Coroutine block of the station list screen.
 *
 * Mode 0 loads the short station list for the screen's system name and collects it,
 * mode 1 runs mode 0 every time the screen reaches the started state.
 */
class StationsBySystemNameLoader(
    val screen: StationListFragment,
    completion: CoroutineContinuation?,
    val mode: Byte
) : ArityLambda(2, completion), TwoArgFunction {

    // set once the block has been started, so a resumption only checks the result
    var started: Boolean = false

    /**
     * create keeps the mode, so each invocation gets a fresh block with started set to false.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (mode) {
            0.toByte() -> StationsBySystemNameLoader(screen, completion, 0)
            else -> StationsBySystemNameLoader(screen, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (mode) {
            0.toByte() -> (create(scope, completion as CoroutineContinuation) as StationsBySystemNameLoader)
                .invokeSuspend(UnitResult.INSTANCE)
            else -> (create(scope, completion as CoroutineContinuation) as StationsBySystemNameLoader)
                .invokeSuspend(UnitResult.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitResult.INSTANCE
        when (mode) {
            0.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = screen.getPlayableRepository()
                    // The system name must be a StationListSystemName, or the cast throws.
                    val name = screen.getSystemName() as StationListSystemName
                    val limit = screen.limit
                    // Now-playing data is requested only when the screen's display mode is a
                    // NowPlayingDisplay.
                    val hasNowPlayingInterest = screen.getDisplayMode() is NowPlayingDisplay
                    Log.tree.debug(
                        "getStationsBySystemNameShortList called with: systemName = %s, limit = %d, hasNowPlayingInterest = %s",
                        name, limit, hasNowPlayingInterest
                    )
                    val stationRepository = repository.stationRepository as StationRepository
                    // The query combines the system-name key with the screen's limit. The same
                    // query object is given to the flow and to the query and key lambdas, so they
                    // all refer to the same request.
                    val query = StationsQuery(SystemNameKey(name), limit, null)
                    val flow = ResourceFlows.resourceFlow(
                        stationRepository,
                        query,
                        RepositoryQueryLambda(query, stationRepository, 1.toByte()),
                        RepositorySuspendLambda(stationRepository, null, 1.toByte()),
                        RepositoryFetchLambda(stationRepository, hasNowPlayingInterest, null, 0.toByte()),
                        QueryKeyLambda(query, 3.toByte())
                    )
                    val collector = StationListCollector(screen, null, 1.toByte())
                    started = true
                    // If collection suspends, the marker is returned and the resumption later
                    // takes the started branch instead of building a second flow.
                    if (FlowOps.collectFlow(flow, collector, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                        outcome = CoroutineMarker.COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = StationsBySystemNameLoader(screen, null, 0)
                    started = true
                    // If repeatOnLifecycle suspends, the marker is returned, and this block
                    // completes only when that call resumes it.
                    if (LifecycleOps.repeatOnLifecycle(screen, LifecycleState.STARTED, block, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                        outcome = CoroutineMarker.COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
        }
    }
}
