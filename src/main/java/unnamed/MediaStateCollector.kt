/*
 * Runs one of three suspend actions chosen by the kind. Kinds 0 and 1 collect a score flow into a
 * ScoreAdCollector.
 */
package unnamed

class MediaStateCollector(
    private val viewModel: ScoreAdBinder,
    private val kind: Byte
) {

    suspend fun invokeSuspend(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                viewModel.selectorState.score.flow.collect(ScoreAdCollector(viewModel, 0))
            }
            1 -> {
                viewModel.adScore.flow.collect(ScoreAdCollector(viewModel, 1))
            }
            else -> {
                // Both casts throw if value is not a Boolean or the score is not a SelectorScore.
                val enabled = value as Boolean
                viewModel.adTracker.updateSelection((viewModel.selectorState.score.flow.value as SelectorScore).selectionId, enabled)
            }
        }
    }
}
