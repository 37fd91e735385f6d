package de.calteto.android.appbase.ui.fragment.tag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Simplest observer to handle the `onChanged` call via single function.
 * The observers equality is maintained via the delegate function, not `this`.
 *
 * @param T the generic type of the data used for the observed live data
 * @param function the function to call in `onChanged`
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function

    /**
     * Equality follows the wrapped function, so two observers wrapping the same lambda count as
     * equal and either can be used to remove the other.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hash matches equals by using the same delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
