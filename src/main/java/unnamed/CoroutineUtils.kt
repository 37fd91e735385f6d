package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

/**
 * Lifecycle-bound coroutine starters for screens and services (see also CoroutineUtils2).
 */
object CoroutineUtils {
    /** Collects the flow while the owner is started (as CoroutineUtils2.collectIn). */
    @JvmStatic
    fun <T> collectInLifecycle(owner: LifecycleOwner, flow: Flow<T>, collector: Function2<*, *, *>): Job =
        CoroutineUtils2.collectIn(owner, flow, collector)

    /** Runs the block once in the owner's (e.g. a LifecycleService's) lifecycleScope. */
    @JvmStatic
    fun launchWithLifecycle(owner: LifecycleOwner, block: Function1<*, *>): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend () -> Unit
        return owner.lifecycleScope.launch { body() }
    }

    /** The view with the id among the root's children (ViewBindings.findChildViewById), or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** The value kept within minimum..maximum (coerceIn). */
    @JvmStatic
    fun clamp(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun clamp(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
