/*
 * Loads station favorites for a FavoritesViewModel. Case 0 logs the limit, builds a flow from the
 * station repository with that limit, and collects it with a FavoritesResultAction. Any other
 * index runs case 0 through repeatOnLifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StationFavoritesContinuation(
    private val viewModel: FavoritesViewModel,
    private val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> {
                val stations = viewModel.stationsViewModel()
                val limit = viewModel.limit
                AppLog.instance.debug("getStationFavorites called with limit = [%d]", limit)
                // This cast throws if the repository is not a StationRepository.
                val repository = stations.repository as StationRepository
                collectWith(
                    flowFromBlock(StationFavoritesBlock(repository, limit, 0)),
                    FavoritesResultAction(viewModel, null, 28),
                )
            }
            else -> {
                // Runs the favorites collection only while the owner is at least started
                viewModel.repeatOnLifecycle(Lifecycle.State.STARTED, StationFavoritesContinuation(viewModel, 0))
            }
        }
    }
}
