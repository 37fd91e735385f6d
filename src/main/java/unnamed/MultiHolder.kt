package unnamed

import android.view.View

/**
 * The app bar part of a screen binding (ScreenFragmentAppbarBinding.mainContent): the app bar, its
 * toolbar and its title view, in that order.
 */
class MultiHolder(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View
)
