/*
 * Runs one collection job picked by kind: 0 collects the source's result flow into an
 * ItemCollector, and any other value collects the view model's state flow.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectContinuation4(
    private val viewModel: QueryHolder,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectFirst()
            else -> collectAll()
        }
    }

    /**
     * Throws ClassCastException if the view model's source is not a ResultSource.
     */
    private suspend fun collectFirst() {
        (viewModel.source as ResultSource).flow.collect(ItemCollector(3, viewModel))
    }

    // Collects the state flow, which never completes.
    private suspend fun collectAll() {
        val collectState = CollectState()
        viewModel.state.collect(StateCollector(collectState, viewModel, 2))
    }
}
