package unnamed

import androidx.lifecycle.Lifecycle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

/**
 * Coroutines tied to a LifecycleOwner (activity, fragment, fragment view): each runs in the
 * owner's lifecycleScope, so it ends when the owner is destroyed. The blocks are the app's suspend
 * lambda classes (Function1 of the continuation, Function2 of value and continuation).
 */
object CoroutineUtils2 {
    /**
     * Runs the block each time the owner is started and cancels it when the owner stops, so work
     * such as a player connection or a collection holds only while the owner is visible.
     */
    @JvmStatic
    fun launchOnLifecycle(owner: LifecycleOwner, block: Function1<*, *>): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend () -> Unit
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { body() }
        }
    }

    /** Runs the block once in the owner's lifecycleScope, until it ends or the owner is destroyed. */
    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: Function1<*, *>): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend () -> Unit
        return owner.lifecycleScope.launch { body() }
    }

    /**
     * Hands each value of the flow to the collector while the owner is started; collection stops
     * on stop and starts over on the next start.
     */
    @JvmStatic
    fun <T> collectIn(owner: LifecycleOwner, flow: Flow<T>, collector: Function2<*, *, *>): Job {
        @Suppress("UNCHECKED_CAST")
        val action = collector as suspend (T) -> Unit
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /** The view with the id among the root's children (ViewBindings.findChildViewById), or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findOptionalView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
