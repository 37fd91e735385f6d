package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body that runs [block] each time [owner] reaches [state] and cancels it when the
 * owner falls below it again (androidx.lifecycle's repeatOnLifecycle); it returns once the owner is
 * destroyed. Moved out of CoroutineSlot (its case 8). [block] is one of the app's suspend lambda
 * classes taking a CoroutineScope (a Function2 of scope and continuation).
 */
class RepeatOnLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val block: Function2<*, *, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        owner.repeatOnLifecycle(state, body)
    }
}
