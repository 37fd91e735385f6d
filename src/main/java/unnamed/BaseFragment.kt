package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import de.calteto.android.AppApplication
import de.calteto.android.tracking.trackables.Screen

/**
 * Root of the screens with a toolbar (ToolbarFragment and its hosts): takes its dependencies from
 * the application's AppComponent on attach, restores its state from its arguments, and tells the
 * subclass each time the screen becomes visible to the user (resumed in a shown tab, or its tab
 * shown again).
 */
abstract class BaseFragment : Fragment(), ScreenVisibility {

    lateinit var debugModeAware: DebugModeAware

    lateinit var configRepository: AppSettings

    lateinit var userAuthController: UserAuthController

    /**
     * Takes the screen's dependencies from the component; screens without any take nothing.
     */
    open fun injectDependencies(appComponent: AppComponent) {
    }

    /**
     * Reads the screen's state from its arguments (e.g. BUNDLE_KEY_TITLE of
     * PlaybackTracking.buildTitleArgs). Nothing to read by default.
     */
    open fun restoreState(bundle: Bundle?) {
    }

    /**
     * Called each time the screen becomes visible to the user.
     */
    open fun onScreenVisible() {
    }

    /**
     * The screen reported to tracking, null for screens that are not tracked themselves.
     */
    open fun getTrackingScreen(): Screen? {
        return null
    }

    /**
     * The app bar of the screen, null for screens without one.
     */
    open fun findAppBarLayout(): View? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies((requireActivity().application as AppApplication).component)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(arguments)
    }

    override fun onResume() {
        super.onResume()
        if (isShownInTree()) {
            onScreenVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed && isShownInTree()) {
            onScreenVisible()
        }
    }

    /**
     * The tab host (MainNavHostFragment) was shown again with this screen on top.
     */
    override fun onBecameVisible() {
        if (isResumed && isShownInTree()) {
            onScreenVisible()
        }
    }

    /**
     * True when neither this fragment nor any of its parents is hidden: the tabs are all added
     * and only the selected one is shown.
     */
    fun isShownInTree(): Boolean {
        var fragment: Fragment? = this
        while (fragment != null) {
            if (fragment.isHidden) {
                return false
            }
            fragment = fragment.parentFragment
        }
        return true
    }
}
