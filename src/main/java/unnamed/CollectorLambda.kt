package unnamed

import kotlinx.coroutines.CoroutineScope

// Collects one of the owner's update flows, selected by `kind`, into a ResponseHolder2.
internal class CollectorLambda(
    private val viewModel: HighlightSuccess,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

override suspend fun invoke(scope: CoroutineScope) {
  when (kind.toInt()) {
    // Kind 0 reads state updates as a ReadOnlyFlow and collects its underlying source; any other
    // kind collects event updates.
    0 -> {
      (viewModel.stateSource.stateUpdates as ReadOnlyFlow).source.collect(
          ResponseHolder2(viewModel, 0.toByte()))
    }
    else -> {
      viewModel.eventSource.eventUpdates.source.collect(
          ResponseHolder2(viewModel, 1.toByte()))
    }
  }
}
}
