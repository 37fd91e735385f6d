@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.location.Location

import androidx.lifecycle.Lifecycle

import de.calteto.android.appbase.ui.fragment.StationsLocalFullListFragment
import de.calteto.android.base.consts.StaticStationListSystemName

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Label 0 loads the full local station list and collects it into the fragment. Label 1 runs label
 * 0 again each time the fragment reaches STARTED.
 */
class LocalStationsListContinuation : SuspendLambda, Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    var started = false

    @Suppress("UNCHECKED_CAST")
    constructor(
        resultContinuation: StationsLocalFullListFragment,
        location: Location?,
        completion: Continuation<*>?,
        resumeLabel: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        fragment = resultContinuation
        this.location = location
        this.resumeLabel = resumeLabel
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit?> {
        return when (resumeLabel.toInt()) {
            0 -> {
                val x = LocalStationsListContinuation(fragment, location, completion, 0)
                x as Continuation<Unit?>
            }
            else -> {
                val x = LocalStationsListContinuation(fragment, location, completion, 1)
                x as Continuation<Unit?>
            }
        }
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit?>): Any? {
        return when (resumeLabel.toInt()) {
            0 -> (create(coroutineScope, completion) as LocalStationsListContinuation).invokeSuspend(
                Result.success(Unit)
            )
            else -> (create(coroutineScope, completion) as LocalStationsListContinuation).invokeSuspend(
                Result.success(Unit)
            )
        }
    }

    // resumeLabel selects which of the merged lambda bodies runs
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendMarker = COROUTINE_SUSPENDED
        when (resumeLabel.toInt()) {
            0 -> {
                if (started) {
                    // The inner else cannot run, since started is already true at this point.
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val localStationListPrompt = fragment.getStationListViewModel()
                    Log2.tree.log("getLocalStationFullList called with: location = [%s]", location)
                    val repository = localStationListPrompt.repository as FavoriteStationsRepository
                    val dependency: StationNameDependency =
                        StationNameDependency(StaticStationListSystemName.STATIONS_LOCAL)
                    // The location may be null, and it is passed on unchanged.
                    val flowBuilder: FlowBuilder2 = FlowBuilder2(dependency, null, location)
                    val flow = NetworkPagingSource.createFlow(
                        repository,
                        flowBuilder,
                        SuspendFunction2Adapter(flowBuilder, repository, 1),
                        SuspendAdapter2(repository, null, 1),
                        SuspendAdapter3(repository, true, null, 0),
                        PlayableEntityMapper(flowBuilder, 3)
                    )
                    val stationListCollector = StationListCollector(fragment, null, 4)
                    // This flag must be set before collecting begins, because collecting can
                    // suspend and resume this same instance.
                    started = true
                    if (FlowCollectors.collect(flow, stationListCollector, this) === suspendMarker) {
                        return suspendMarker
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    // The completion is null because repeatOnLifecycle supplies its own completion
                    // each time it runs this block.
                    val loadContinuation = LocalStationsListContinuation(fragment, location, null, 0)
                    started = true
                    // This suspends until the fragment's lifecycle ends. The collection is
                    // cancelled when the fragment drops below STARTED and starts again from
                    // scratch when it returns.
                    if (LifecycleCoroutines.repeatOnLifecycle(
                            fragment,
                            Lifecycle.State.STARTED,
                            loadContinuation,
                            this
                        ) === suspendMarker
                    ) {
                        return suspendMarker
                    }
                }
                return Unit
            }
        }
    }

    val location: Location?
    val fragment: StationsLocalFullListFragment

    val resumeLabel: Byte
}
