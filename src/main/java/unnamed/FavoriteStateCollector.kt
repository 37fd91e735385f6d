/*
 * A selector of zero collects the favorite controller's state flow; any other selector value sets
 * the current playable's favorite flag to the given argument.
 */
package unnamed

class FavoriteStateCollector(
    private val resultType: Byte,
    private val viewModel: FavoriteStateViewModel
) : ArityLambda(2) {

    private suspend fun collectState(value: Boolean) {
        return if (resultType.toInt() == 0) {
            viewModel.favoriteController.state.collect(FavoriteStateFlowCollector(viewModel, 2))
        } else {
            viewModel.favoriteController.setFavorite(viewModel.args.playable.id, value)
        }
    }
}
