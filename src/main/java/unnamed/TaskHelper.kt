package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fire-and-forget database work: callers that are not suspending hand their block over and go on.
 */
object TaskHelper {

    @JvmStatic
    fun runInBackground(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launch(block = block)
}
