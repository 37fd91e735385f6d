package unnamed

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * The views of a tab host's app bar (layout fragment_host): the bar, its toolbar, the search view
 * and the title.
 */
class HostViews(
    @JvmField val appBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val searchView: SearchView,
    @JvmField val title: TextView
)
