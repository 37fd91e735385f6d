package unnamed

import android.location.Location
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.StaticStationListSystemName

class LocalStationsLoader : SuspendLambdaBase, SuspendBlock2 {

    /**
     * False before the first step; true means this call resumes after the collect or lifecycle
     * run.
     */
    var started: Boolean = false
    val repository: LocalStationsLoader2
    val location: Location?
    val mode: Byte

    constructor(
        repository: LocalStationsLoader2,
        location: Location?,
        continuation: CoroutineContinuation?,
        mode: Byte
    ) : super(2, continuation) {
        this.mode = mode
        this.repository = repository
        this.location = location
    }

    override fun create(value: Any?, continuation: CoroutineContinuation): CoroutineContinuation {
        return when (mode) {
            0.toByte() -> LocalStationsLoader(repository, location, continuation, 0.toByte())
            else -> LocalStationsLoader(repository, location, continuation, 1.toByte())
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeType, p2 as CoroutineContinuation) as LocalStationsLoader)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
        // Mode 0 loads the local station list and collects it; mode 1 runs a mode 0 loader only
        // while the lifecycle is at least STARTED.
        return when (mode) {
            0.toByte() -> {
                val started = this.started
                // The inner else cannot run, since started is already true.
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val request: Request2 = repository.getStationListRepository()
                    // Arguments for the debug message, in its placeholder order: location, limit,
                    // display type, interest flag.
                    val args = arrayOfNulls<Any>(4)
                    args[0] = location
                    val type: DisplayType = repository.getDisplayType()
                    val limit: Int? = repository.limit
                    args[1] = limit
                    args[2] = type
                    val hasNowPlayingInterest = repository.getInterest() is NowPlayingInterest
                    val tree: LogTree = Log3.tree
                    args[3] = hasNowPlayingInterest
                    tree.debug(
                        "getLocalStationsList called with: location = %s, limit = %d, overrideTo = %s, hasNowPlayingInterest = %s",
                        *args
                    )
                    val dataSource = request.dataSource as StationRepository
                    val listKey = StationListKey(StaticStationListSystemName.STATIONS_LOCAL)
                    val stationsRequest = LocalStationsRequest(listKey, limit, location)
                    // Combines reading from the database, remote fetch, saving results and mapping
                    // the request into one flow source for this key, limit and location.
                    val resource: FlowSource = ResourceLoader.load(
                        dataSource,
                        stationsRequest,
                        DbLoader(stationsRequest, dataSource, 1),
                        RemoteFetcher(dataSource, null, 1),
                        ResultSaver(dataSource, hasNowPlayingInterest, null, 0),
                        RequestMapper(stationsRequest, 3)
                    )
                    val collector = StationListCollector(repository, null, 5)
                    // Set before collecting so a resumption after suspension skips the load.
                    this.started = true
                    if (FlowOps.collectWith(resource, collector, this) === coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A new mode 0 loader with no continuation; the lifecycle runner starts it,
                    // and may restart it when the state is reached again.
                    val loader = LocalStationsLoader(repository, location, null, 0.toByte())
                    this.started = true
                    if (LifecycleRunner.runWhileAtLeast(
                            repository,
                            LifecycleState.STARTED,
                            loader,
                            this
                        ) === coroutineSuspended
                    ) {
                        outcome = coroutineSuspended
                    }
                }
                outcome
            }
        }
    }
}
