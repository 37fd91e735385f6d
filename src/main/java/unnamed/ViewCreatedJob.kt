package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies that a screen launches in its view's lifecycleScope from onViewCreated, picked by
 * [kind] (the call sites pass the screen, a null continuation and the kind).
 * Kind 7 (ModularScreenFragment): while the view lives, each change of the user's state (sign-in, sign-out, a purchase; these run under the auth
 * lock, during which notifyVisible tells the modules nothing) tells the modules again that the
 * resumed screen is visible, so they load for the new state.
 */
class ViewCreatedJob(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val screen = owner as ModularScreenFragment
                screen.currentUserController().userStateUpdates.collect {
                    if (screen.isResumed) screen.notifyVisible()
                }
            }
            else -> throw IllegalArgumentException("ViewCreatedJob kind $kind")
        }
    }
}
