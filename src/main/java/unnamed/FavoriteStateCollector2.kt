/*
 * Feeds the presenter's uiState and extras flows into FavoriteFlowCollector instances, tagged 0
 * and 1. Each collect call suspends while its flow is being collected.
 */
package unnamed

class FavoriteStateCollector2(private val viewModel: CheckboxPresenter) {

    suspend fun collectStates() {
        viewModel.uiState.flow.collect(
            FavoriteFlowCollector(viewModel, 0)
        )
    }

    suspend fun collectExtras() {
        viewModel.extras.collect(
            FavoriteFlowCollector(viewModel, 1))
    }

    suspend fun collectLatest(isChecked: Boolean) {
        val initialValue = viewModel.uiState.source.value
        // Uses the key of the current source value.
        viewModel.checkboxHandler.setChecked(initialValue.key, isChecked)
    }
}
