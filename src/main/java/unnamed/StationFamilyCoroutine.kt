/*
 * Fetches the station family list in one of two modes chosen by kind. Kind 1 hands a fresh kind 0
 * instance to BasicAuth.repeatOnLifecycle with LifecycleState.STARTED. Kind 0 logs its request,
 * builds a network paging flow for the owner's playable slug and limit, and collects it into an
 * ObserveFragmentContinuation. Both bodies have one suspension point, and the started flag marks
 * that it has been passed.
 */
package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.StaticStationListSystemName

/**
 * Suspend lambda that loads the station family list (kind 0),
 * or runs that load whenever the owner is at least started (kind 1).
 */
class StationFamilyCoroutine(
    @JvmField val owner: PlayableDetailFragment2,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Acts as the resume marker. Once it is true, a call only rethrows a failure and returns Unit.
     */
    @JvmField
    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> StationFamilyCoroutine(owner, completion as Continuation<Any?>, 0)
            else -> StationFamilyCoroutine(owner, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The scope value is not used by create; only the owner and kind carry over.
        return (create(scope as CoroutineScope, completion as Continuation<*>) as StationFamilyCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> loadStationFamily(result)
            else -> observeUntilStarted(result)
        }
    }

    private fun loadStationFamily(result: Any?): Any? {
        if (started) {
            throwOnFailure(result)
            return Unit
        }
        throwOnFailure(result)
        val fragment = owner.createViewModel()
        // A null identifier goes through throwUninitialized with "stationId". The
        // NullPointerException is thrown only if that call returns.
        val playableId: PlayableIdentifier = owner.playableIdentifier ?: run {
            ObjectsUtil.throwUninitialized("stationId")
            throw NullPointerException()
        }
        val limit = owner.limit
        val logger = Log2.logger
        // Whether the adapter is a StationListAdapter sets the now-playing interest, which is both
        // logged and passed to RepositoryInterestLambda.
        val interested = owner.adapter is StationListAdapter
        logger.log(
            "getShortStationFamilyList with: playableId = %s, limit = %d, hasNowPlayingInterest = %s",
            arrayOf<Any?>(playableId, limit, interested)
        )
        val repository = fragment.repository as FavoriteStationsRepository
        // The same request object feeds the paging flow, the request lambda and the final
        // RequestLambda.
        val request = FlowBuilder2(
            StationNameDependency(StaticStationListSystemName.STATIONS_IN_FAMILY),
            limit,
            playableId.slug,
        )
        val flow = NetworkPagingSource.createNetworkPagingFlow(
            repository,
            request,
            RepositoryRequestLambda(request, repository, 1),
            RepositorySuspendLambda(repository, null, 1),
            RepositoryInterestLambda(repository, interested, null, 0),
            RequestLambda(request, 3),
        )
        val collector = ObserveFragmentContinuation(owner, null, 26)
        // Set before collecting, so a resume after suspension takes the early return.
        started = true
        if (collectFlow(flow, collector, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        return Unit
    }

    private fun observeUntilStarted(result: Any?): Any? {
        if (started) {
            throwOnFailure(result)
            return Unit
        }
        throwOnFailure(result)
        // A new kind 0 instance with no completion serves as the block repeated while the owner is
        // started.
        val collector = StationFamilyCoroutine(owner, null, 0)
        started = true
        if (BasicAuth.repeatOnLifecycle(owner, LifecycleState.STARTED, collector, this)
            === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        ) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        return Unit
    }
}
