package unnamed

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** View binding of layout fragment_prime_screen: a ComposeView that is its own root. */
class FragmentPrimeScreenBinding(
    @JvmField val rootView: ComposeView,
    @JvmField val composeView: ComposeView
) : ViewBinding {
    override fun getRoot(): ComposeView = rootView
}
