/*
 * Base fragment that attaches a window-insets listener to a view chosen by the subclass, once the
 * view hierarchy exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat

abstract class InsetsAwareFragment : BaseFragment4() {
    abstract val insetsTarget: View?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null target skips the listener.
        insetsTarget?.let { target ->
            ViewCompat.setOnApplyWindowInsetsListener(target, ErrorAndInsetsHelper(14))
        }
    }
}
