/*
 * Base fragment that inflates a scrollable toolbar layout, checks that its app bar, header
 * container and body views exist, and keeps them in a binding until the view is destroyed. The
 * toolbar accessors read from that binding, so they only work between onCreateView and
 * onDestroyView. Once the view exists, a fragment from createBodyFragment is added under a fixed
 * tag, and only if none with that tag is attached.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.commit
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import de.calteto.android.appbase.ui.views.SafeNestedScrollView

public abstract class BaseToolbarFragment : BaseFragment() {
    /**
     * Set only when all three required views were found, and cleared in onDestroyView so the
     * destroyed view hierarchy is no longer referenced.
     */
    public var binding: ConnectionPool? = null

    /**
     * Each accessor force-unwraps binding, so calling it outside the view lifetime throws
     * NullPointerException.
     */
    final override val findAppBarLayout: View
        get() = (binding!!.child as ToolbarBinding).appBar as AppBarLayout

    final override val findTitleView: TextView
        get() = (binding!!.child as ToolbarBinding).title as TextView

    final override val findToolbar: Toolbar
        get() = (binding!!.child as ToolbarBinding).toolbar as Toolbar

    /**
     * @return the fragment to add to the body container when none is attached yet.
     */
    public abstract fun createBodyFragment(): BaseRegistration

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_scrollable_toolbar, container, false)
        // Id of the first required view that is missing, used in the error message
        var missingId = R.id.toolbar_base
        val appBarView = CollectionUtils.findViewById(view, R.id.toolbar_base) as View?
        if (appBarView != null) {
            val toolbarBinding = ToolbarBinding.bind(appBarView)
            // missingId moves forward before each lookup, so the error names the first view not
            // found; for example, a missing header container reports
            // toolbar_header_container_base.
            missingId = R.id.toolbar_header_container_base
            if (CollectionUtils.findViewById(view, R.id.toolbar_header_container_base) as FlexboxLayout? != null) {
                missingId = R.id.toolbar_body_base
                if (CollectionUtils.findViewById(view, R.id.toolbar_body_base) as SafeNestedScrollView? != null) {
                    val layout = view as CoordinatorLayout
                    binding = ConnectionPool(layout, toolbarBinding, 13.toByte())
                    return layout
                }
            }
        }
        // Reached only when a lookup failed; binding stays null, and null is returned if
        // Errors.fail returns.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentManager = getChildFragmentManager()
        // The tag check stops a child fragment restored after recreation from being added a second
        // time.
        if (fragmentManager.findFragmentByTag("ToolbarBodyFragment") == null) {
            fragmentManager.commit {
                add(R.id.toolbar_header_container_base, createBodyFragment(), "ToolbarBodyFragment")
            }
        }
    }
}
