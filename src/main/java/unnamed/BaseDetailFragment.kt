/*
 * Hosts a detail screen. It inflates a coordinator layout holding a nested scroll view and a
 * toolbar header, places a subclass-supplied content fragment into the scroll view, and forwards
 * host hide and detach signals to that fragment. onCreateView fills binding, the find* overrides
 * and onViewCreated read it, and onDestroyView clears it, so those reads only work between view
 * creation and destruction. The content fragment lives under one tag in the child fragment
 * manager; hide and detach reach it through the cached contentFragment, while reloadAds looks it
 * up by tag again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import de.calteto.android.appbase.ui.views.RadioNetGradient
import de.calteto.android.appbase.ui.views.SafeNestedScrollView

abstract class BaseDetailFragment : ToolbarFragment(), ContentHost, ScrollAware {

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! read of it throws if made outside
     * that window.
     */
    private var binding: ViewBindingHolder? = null
    /**
     * Stays null until onViewCreated runs, so until then the ?. calls in notifyDetached and
     * onHidden do nothing.
     */
    private var contentFragment: DetailContentFragment? = null

    companion object {
        private const val FRAGMENT_TAG_CONTENT = "DetailContentFragment"
    }

    /**
     * Called from onViewCreated only when no fragment is stored under FRAGMENT_TAG_CONTENT, so an
     * existing content fragment is reused rather than replaced.
     */
    abstract fun createContentFragment(): DetailContentFragment

    override fun getExcludedViewIds(): List<Int> = listOf(R.id.miniPlayer)

    override fun findToolbar(): Toolbar = (binding!!.header as HeaderBinding).toolbar as Toolbar

    override fun findToolbarView(): View = (binding!!.header as HeaderBinding).appBar as AppBarLayout

    override fun findTitleView(): TextView = (binding!!.header as HeaderBinding).title as TextView

    override fun notifyDetached() {
        contentFragment?.getDetailPlayer()?.onHostDetached()
    }

    override fun onHidden() {
        // Nothing to do while the host reports its overlay as showing
        val host = hostScreen
        // A null hostScreen skips the overlay check and falls through, and a non-null host is cast
        // to HostActivity. On the early return neither super.onHidden nor the content fragment's
        // onHostHidden runs.
        if (host != null && (host as HostActivity).overlay.isShowing()) return

        super.onHidden()
        contentFragment?.onHostHidden()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(
            R.layout.fragment_base_detail,
            container,
            false
        )

        val view0 = inflate as CoordinatorLayout
        // Each required view is looked up in turn. A miss reports the view's resource name through
        // BindingErrors.fail and returns null from onCreateView, leaving binding unset.
        val view1 = ViewLookup.findChild(inflate, R.id.detailContent) as SafeNestedScrollView?
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.detailContent)
                )
            }

        val view2 = ViewLookup.findChild(inflate, R.id.toolbarRoot)
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.toolbarRoot)
                )
            }

        // The header views are searched under toolbarRoot rather than the root layout, so they
        // must sit inside it.
        val view3 = ViewLookup.findChild(view2, R.id.composeAppBarLayout) as AppBarLayout?
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + view2.getResources().getResourceName(R.id.composeAppBarLayout)
                )
            }

        val view4 = ViewLookup.findChild(view2, R.id.gradientToolbarContent) as RadioNetGradient?
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + view2.getResources().getResourceName(R.id.gradientToolbarContent)
                )
            }

        val view5 = ViewLookup.findChild(view2, R.id.toolbar) as Toolbar?
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + view2.getResources().getResourceName(R.id.toolbar)
                )
            }

        val view6 = ViewLookup.findChild(view2, R.id.toolbarTitle) as TextView?
            ?: return null.also {
                BindingErrors.fail(
                    "Missing required view with ID: "
                            + view2.getResources().getResourceName(R.id.toolbarTitle)
                )
            }

        view2 as ConstraintLayout
        binding = ViewBindingHolder(
            view0, view1, HeaderBinding(
                view3 as AppBarLayout,
                view4,
                view5,
                view6,
                0.toByte()
            ), 0.toByte()
        )
        return view0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, any find* call made before the next onCreateView fails on !!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fm = childFragmentManager
        // After the fragment is recreated, the child fragment manager may already hold the content
        // fragment under this tag, so the tag lookup comes first.
        contentFragment = fm.findFragmentByTag(FRAGMENT_TAG_CONTENT) as DetailContentFragment?

        // Add the content fragment unless the fragment manager already holds one
        if (contentFragment == null) {
            val transaction = androidx.fragment.app.a(fm)
            val frag = createContentFragment()
            transaction.g(R.id.detailContent, frag, FRAGMENT_TAG_CONTENT, 1)
            // Cached right away so that notifyDetached and onHidden reach the new fragment.
            contentFragment = frag
            transaction.e()
        }

        (binding!!.content as SafeNestedScrollView).setOnScrollChangeListener(this)
        ((binding!!.header as HeaderBinding).gradient as RadioNetGradient).alpha = 0F
    }

    override fun reloadAds() {
        AppLogger.tree.log("maybeReloadAds called")
        // Looked up by tag instead of through contentFragment, and refreshed only when it is an
        // AdHostFragment; otherwise only the log line runs.
        val frag = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT)
        if (frag is AdHostFragment) {
            frag.refreshAds()
        }
    }
}
