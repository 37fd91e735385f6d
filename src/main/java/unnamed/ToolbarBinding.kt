package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout

/**
 * View binding of layout view_toolbar, the app bar that the settings, the account delete screen and
 * the web view include: the toolbar and its title.
 */
class ToolbarBinding(
    @JvmField val rootView: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val title: TextView
) : ViewBinding {

    override fun getRoot(): AppBarLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ToolbarBinding {
            var missingId = 2131362884
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
            if (toolbar != null) {
                missingId = 2131362886
                val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (title != null) {
                    return ToolbarBinding(view as AppBarLayout, toolbar, title)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
