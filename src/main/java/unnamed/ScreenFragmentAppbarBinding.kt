/*
 * Inflates the layout screen_fragment_appbar and binds its views into one object. inflate creates
 * the view tree without attaching it to the parent, treats its root as a CoordinatorLayout and
 * hands it to bind. bind looks up the app bar, toolbar, title and veiled recycler one after
 * another. It groups the first three into a MultiHolder, or throws NullPointerException naming the
 * first id it couldn't find.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.skydoves.androidveil.VeilRecyclerFrameView

/**
 * View binding of layout screen_fragment_appbar (AppBarFragment, the full list screens): the app bar
 * with toolbar and title ([mainContent]) and the list under its veil.
 */
class ScreenFragmentAppbarBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val mainContent: MultiHolder,
    @JvmField val recyclerView: VeilRecyclerFrameView
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ScreenFragmentAppbarBinding {
            // The parent only supplies layout params here; the caller attaches the root, and the
            // cast fails if the layout's root isn't a CoordinatorLayout.
            val root = inflater.inflate(R.layout.screen_fragment_appbar, parent, false)
            return bind(root as CoordinatorLayout)
        }

        @JvmStatic
        fun bind(root: CoordinatorLayout): ScreenFragmentAppbarBinding {
            // missingId is set before each lookup, so the exception names the view that was
            // absent; for example, a null toolbar leaves it at appbar_toolbar.
            var missingId = R.id.appbar_layout
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(root, missingId)
            if (appBar != null) {
                missingId = R.id.appbar_toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(root, missingId)
                if (toolbar != null) {
                    missingId = R.id.appbar_title
                    val title = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (title != null) {
                        missingId = R.id.appbar_recycler
                        val recycler = ViewBindings.findChildViewById<VeilRecyclerFrameView>(root, missingId)
                        if (recycler != null) {
                            return ScreenFragmentAppbarBinding(root, MultiHolder(appBar, toolbar, title), recycler)
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
