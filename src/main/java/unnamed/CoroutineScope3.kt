package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope over the given context: what kotlinx.coroutines' CoroutineScope(context)
 * builds (its internal ContextScope), as a class the app's code can name and cast to.
 * StringResolver's factories make these, adding a Job when the context has none.
 */
class CoroutineScope3(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
