package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

/**
 * Scope helpers of kotlinx.coroutines (CoroutineScope(context), CoroutineScope.cancel, launch)
 * under the names the app's code calls them by. The scopes are CoroutineScope3, with a Job of
 * their own when the context brings none, as kotlinx's CoroutineScope(context) does.
 */
object StringResolver {
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope3 =
        CoroutineScope3(if (context[Job] != null) context else context + Job())

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope3 = scopeOf(context)

    @JvmStatic
    fun scopeFor(context: CoroutineContext): CoroutineScope3 = scopeOf(context)

    @JvmStatic
    fun resolve(context: CoroutineContext): CoroutineScope3 = scopeOf(context)

    /** Cancels the scope's Job (and so its children); a scope without a Job throws. */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) {
        scope.cancel(cause)
    }

    /** CoroutineLauncher.launch in its compiled default-argument form (mask bit 1 context, 2 start). */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        mask: Int
    ): Job = CoroutineLauncher.launch(scope, context ?: EmptyCoroutineContext, start, block, mask)
}
