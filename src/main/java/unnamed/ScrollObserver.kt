package unnamed

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a screen's scroll position in its ScrollViewModel when the screen stops and scrolls back
 * to it when the screen starts again.
 */
class ScrollObserver(
    private val viewModel: ScrollViewModel,
    private val scrollView: NestedScrollView
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val scrollY = viewModel.scrollY
        // Posted, so the modules have been laid out before the position is applied.
        scrollView.post { scrollView.scrollTo(0, scrollY) }
    }

    override fun onStop(owner: LifecycleOwner) {
        viewModel.scrollY = scrollView.scrollY
    }
}
