/*
 * A NavHostFragment for one tab that sets its own navigation graph on first view creation. Callers
 * then route navigation through goToDestination. That method ensures the graph exists and then
 * either navigates to a different destination or pushes new arguments into the fragments already
 * shown. The destination ids come lazily from NavHostIdInitializer. The attaching Context is kept
 * as hostListener. getTopmostFragment lets the hosting activity reach the shown screen when the
 * tab becomes visible or is reselected.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

open class MainNavHostFragment : NavHostFragment() {

    /**
     * Assigned in onAttach by casting the Context, so attaching to a Context that is not a
     * PlaybackEventListener2 fails with ClassCastException.
     */
    var hostListener: PlaybackEventListener2? = null
    val startDestinationId: Int by lazy(NavHostIdInitializer(this, 0))
    val homeDestinationId: Int by lazy(NavHostIdInitializer(this, 1))
    val searchDestinationId: Int by lazy(NavHostIdInitializer(this, 2))
    private val playerDestinationId: Int by lazy(NavHostIdInitializer(this, 3))

    /**
     * The class names of the fragments that this tab's graph hosts, read by
     * BaseMainActivity.onFilter.
     */
    @JvmField
    val hostedClassNames: Lazy<ArrayList<String>> = lazy {
        // Only top-level fragment destinations are collected, and nested graphs are skipped. The
        // list is built once, on first access, and needs the graph to be set already.
        val names = ArrayList<String>()
        for (destination in navController.graph) {
            if (destination is FragmentNavigator.Destination) {
                names.add(destination.className)
            }
        }
        names
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        hostListener = context as PlaybackEventListener2
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CoordinatorLayout(inflater.context).apply {
            id = this@MainNavHostFragment.id
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment arguments become the graph's start arguments, or an empty Bundle when there
        // are none.
        navigateToStartDestination(arguments ?: Bundle())
    }

    fun navigateToStartDestination(args: Bundle) {
        // only set the start destination if the current one is null
        if (navController.currentDestination == null) {
            navController.setGraph(startDestinationId, args)
            // The listener is added inside the same null check, so it is registered once, when the
            // graph is first set, and later calls do nothing.
            navController.addOnDestinationChangedListener(DestinationChangeListener(this))
        }
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        Timber.d("onHiddenChanged called on [%s] with: hidden = [%s]", this, hidden)
        if (!hidden) {
            // Only the change to visible is acted on, and hiding does nothing beyond logging.
            val topmostScreenVisibility = getTopmostFragment()
            Timber.v("on visible with topmost: [%s]", topmostScreenVisibility)
            topmostScreenVisibility?.onBecameVisible()
        }
    }

    fun getTopmostFragment(): ScreenVisibility? {
        var topmost: ScreenVisibility? = null
        if (isAdded) {
            val all = childFragmentManager.fragments
            if (all.isNotEmpty()) {
                // The fragment at index 0 of the child list counts as topmost. The result is null
                // when this fragment is not added, has no children, or the first child is not a
                // ScreenVisibility.
                val first = all[0]
                if (first is ScreenVisibility) {
                    topmost = first
                }
            }
        }

        return topmost
    }

    // The topmost screen as a tab page (BaseMainActivity: reselection, consent removal, ads reload).
    fun getTopmostPage(): HostCallbacks? = getTopmostFragment() as? HostCallbacks

    /**
     * `goToDestination` navigates the navigation graph to the destination passed in [currentDestinationId].
     * @param extras bundle that will be passed as part of the `extras` to the
     * [NavController.navigate].
     * @param currentDestinationId [Int] id of the destination.
     * @param showAnimation Flag if we should show an animation.
     */
    fun goToDestination(extras: Bundle?, currentDestinationId: Int, showAnimation: Boolean) {
        Timber.d("goToDestination with destinationId = {%s}", currentDestinationId)
        // Before CREATED there is no usable controller state, so the request is dropped with a
        // warning rather than queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // On a first call this sets the graph, using the extras as start arguments. Then, for
            // example, current id 5 and requested id 7 leads to navigation, while equal ids only
            // update the shown screens.
            navigateToStartDestination(extras ?: Bundle())
            val currentDestination = navController.currentDestination!!
            if (currentDestination.id != currentDestinationId) {
                gotoNewDestination(currentDestinationId, extras, showAnimation)
            } else {
                updateCurrentDestination(extras)
            }
        } else {
            Timber.w("goToDestination: Host not initialised, cannot navigate yet")
        }
    }

    private fun updateCurrentDestination(bundle: Bundle?) {
        val args = bundle ?: Bundle()
        Timber.d("updateCurrentDestination called with: bundle = %s", args)
        if (context != null) {
            // search nested host fragments for updating
            val hosts = childFragmentManager.fragments
            if (hosts.isNotEmpty()) {
                for (host in childFragmentManager.fragments) {
                    Timber.d("updateHost called with: host = %s", host?.javaClass?.simpleName)
                    if (host is SearchHostFragment) {
                        Timber.d("updateSearch called with: host = %s, bundle = %s", host.javaClass.simpleName, args)
                        // A search term is applied only when the key is present, so a bundle
                        // without it leaves the current term.
                        val searchTerm = args.getString("BUNDLE_KEY_SEARCH_TERM", null)
                        if (searchTerm != null) {
                            host.setSearchTerm(searchTerm)
                        }
                    }

                    val nestedHosts = host.childFragmentManager.fragments
                    for (tabHost in nestedHosts) {
                        if (tabHost is TabbedScreen) {
                            // Tab index 0 is the default and is never applied, so asking for tab 0
                            // leaves whichever tab is selected. The loop looks one level deeper,
                            // at each child's children, for a TabbedScreen.
                            val tabIndex = args.getInt("BUNDLE_KEY_INITIAL_TAB", 0)
                            if (tabIndex != 0) {
                                tabHost.selectTab(tabIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    // The id of the destination shown now, or NO_ID before the graph is set.
    val currentDestinationId: Int
        get() = navController.currentDestination?.id ?: NO_ID

    /**
     * This is false before the graph is set, since there is then no current destination.
     */
    val isAtHomeDestination: Boolean
        get() {
            val currentDestination = navController.currentDestination
            return currentDestination != null && currentDestination.id == homeDestinationId
        }

    private fun gotoNewDestination(
        destinationId: Int,
        bundle: Bundle?,
        showAnimation: Boolean
    ) {
        val args = bundle ?: Bundle()
        Timber.d(
            "gotoNewDestination called with: destinationId = %s, bundle = %s, animated = %s",
            destinationId,
            args,
            showAnimation
        )
        // The stored flag is the inverse of showAnimation, so passing false puts true under this
        // key.
        args.putBoolean("BUNDLE_KEY_WITHOUT_ANIMATION", !showAnimation)
        if (showAnimation) {
            // Multi-window mode gets its own NavOptions, and without animation no NavOptions are
            // passed at all.
            val isInMultiWindowMode = requireActivity().isInMultiWindowMode
            val animations = if (isInMultiWindowMode) {
                NavigationArgs.multiWindowNavOptions
            } else {
                NavigationArgs.defaultNavOptions
            }
            navController.navigate(destinationId, args, animations)
        } else {
            navController.navigate(destinationId, args, null)
        }
    }

    companion object {
        /**
         * Stands for "no destination" in currentDestinationId.
         */
        const val NO_ID = 0
    }
}
