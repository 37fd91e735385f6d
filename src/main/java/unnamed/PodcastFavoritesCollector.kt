/*
 * Suspending body, chosen by variant, that feeds a fragment's station favorites. Any non-zero
 * variant passes a variant-0 copy to repeatOnLifecycle with the STARTED state. Variant 0 builds a
 * paging flow from the favorites repository and collects it into the fragment. label records that
 * the suspending call has already started, so a later resume only checks the result.
 */
package unnamed

import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class PodcastFavoritesCollector(
    private val fragment: PodcastFavoritesFullListFragment,
    completion: Continuation<Any?>?,
    private val variant: Byte
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Set once the suspending call has been started
    private var label = false

    /**
     * A copy keeps the fragment and variant but starts with label false, so each invocation runs
     * from the beginning.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return PodcastFavoritesCollector(fragment, completion as Continuation<Any?>, this.variant)
    }

    override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Each call gets its own instance, so repeated or concurrent invocations do not share
        // label.
        return (create(scope, completion) as PodcastFavoritesCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (this.variant.toInt()) {
            0 -> {
                // On resume, this only rethrows a failure carried in value, because the collection
                // has already run.
                if (label) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)
                    val viewModel = fragment.getPlayableViewModel()
                    Logger.debug("getStationFavorites called")
                    // The cast throws ClassCastException if the view model holds another
                    // repository type.
                    val repository = viewModel.repository as FavoriteStationsRepository
                    val instance = NetworkPagingSource.createPagingFlow(StationFavoritesLoader(repository, null, 1))
                    val flowCollector = ObserveFragmentContinuation(fragment, null, 2)
                    // Set before the call, so that re-entering invokeSuspend on resume takes the
                    // branch above.
                    label = true
                    // Any other return means the collection finished without suspending, and Unit
                    // follows.
                    if (FlowKt2.collect(instance, flowCollector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                if (label) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)
                    val instance2 = PodcastFavoritesCollector(fragment, null, 0)
                    label = true
                    // Suspends here like the collection in variant 0, and returns Unit once the
                    // call completes.
                    if (BasicAuth.repeatOnLifecycle(fragment, LifecycleState.STARTED, instance2, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
