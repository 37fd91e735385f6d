/*
 * Collects either the toggle state (case 0) or the session flow (any other index) into a
 * StateCollector tagged 0 or 1.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateCollectContinuation(
    private val owner: ProfileViewModel,
    private val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> {
                owner.toggleStore.stateFlow.collect(StateCollector(owner, 0))
            }
            else -> {
                owner.sessionStore.sessionFlow.collect(StateCollector(owner, 1))
            }
        }
    }
}
