/*
 * Suspend lambda that, for one load direction and a generation index, updates that direction's
 * load state under the holder's lock and then forwards hints to the collector. If the direction is
 * already complete, it forwards an empty ArrayStream instead of hints. The lock is released in
 * finally, so the hint channel is read outside it.
 */
package unnamed

import kotlin.coroutines.Continuation

class HintLoader(
    completion: Continuation<Unit>?,
    private val scope: PageLoader,
    private val source: LoadDirection
) : suspend (ValueCollector, Any?) -> Unit {

    override suspend fun invoke(flow: ValueCollector, value: Any?) {
        val type = source
        val pagerState = scope
        // value must be a Number, or the cast throws.
        val index = (value as Number).toInt()
        val ref = pagerState.stateHolder
        val lock = ref.lock
        lock.acquire()

        val hints: ValueStream = run {
            try {
                val currentState = ref.state.loadStates
                if (currentState.get(type) == LoadStatuses.complete) {
                    return@run ArrayStream(6.toByte(), emptyArray<GenerationalHint>())
                }
                // A LoadFailure state is left in place rather than overwritten with incomplete.
                if (currentState.get(type) !is LoadFailure) {
                    currentState.set(type, LoadStatuses.incomplete)
                }
            } finally {
                lock.release(null)
            }

            val hintState = pagerState.hintSource.state as HintState
            // Ordinal 1 reads the before channel and ordinal 2 the after channel; any other
            // direction goes to Checks.fail.
            val hintFlow = when (type.ordinal) {
                1 -> (hintState.before as HintChannel).flow
                2 -> (hintState.after as HintChannel).flow
                else -> {
                    Checks.fail("invalid load type for hints")
                    null
                }
            }
            // skip one hint unless this is generation 0
            val skipped = HintStreams.skip(hintFlow, if (index != 0) 1 else 0)
            TransformedStream(skipped, index, 1.toByte())
        }

        // Whichever stream the run block produced, empty or hint-based, has all its values
        // forwarded to flow.
        StreamOps.forwardAll(hints, flow)
    }
}
