/*
 * Holds the views of the short list module layout and builds them from an inflated view. inflate
 * makes the layout without attaching it and hands its root to bind. bind looks up the three
 * required children in a fixed order and fails with the name of the first one it cannot find. The
 * binding only keeps references; the caller owns the views and places the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.skydoves.androidveil.VeilRecyclerFrameView

/**
 * View binding of layout fragment_short_list (ShortListFragment, a short list module): the module
 * header (Compose), the list under its veil and the footer text.
 */
class FragmentBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val composeView: ComposeView,
    @JvmField val veilRecycler: VeilRecyclerFrameView,
    @JvmField val headerText: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentBinding {
            // attachToRoot is false, so parent only supplies layout params and the caller adds the
            // returned root itself. The cast requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_short_list, parent, false)
            return bind(root as LinearLayout)
        }

        @JvmStatic
        fun bind(root: LinearLayout): FragmentBinding {
            // missingId always holds the id being looked up, so the exception names the first
            // missing child. For example, with compose_view present and veil_recycler absent, the
            // message names veil_recycler.
            var missingId = R.id.compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(root, missingId)
            if (composeView != null) {
                missingId = R.id.veil_recycler
                val veilRecycler = ViewBindings.findChildViewById<VeilRecyclerFrameView>(root, missingId)
                if (veilRecycler != null) {
                    missingId = R.id.header_text
                    val headerText = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (headerText != null) {
                        return FragmentBinding(root, composeView, veilRecycler, headerText)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
