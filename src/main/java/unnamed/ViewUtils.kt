package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * View helpers of the screens.
 */
object ViewUtils {

    /**
     * Collects the flow while the fragment's view is at least started, handing each value to block.
     */
    @JvmStatic
    fun <T> collect(fragment: Fragment, flow: Flow<T>, block: suspend (T) -> Unit) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { block(it) }
            }
        }
    }
}
