package unnamed

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout fragment_host (SearchHostFragment): the root and the app bar's views.
 */
class HostBinding(private val rootView: LinearLayout, @JvmField val views: HostViews) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
