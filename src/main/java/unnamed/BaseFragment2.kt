package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import de.calteto.android.AppApplication

/**
 * Root of the content screens and modules (ModularScreenFragment, BaseFragment4, the module and
 * list fragments): takes its dependencies from the application's AppComponent on attach, reads
 * its arguments on create, and tells the subclass each time the screen becomes visible to the
 * user (resumed in a shown tab, or its tab shown again).
 */
abstract class BaseFragment2 : Fragment(), ScreenVisibility {

    lateinit var appSettings: AppSettings

    lateinit var appTracker: EventReceiver

    /**
     * The name this screen logs under.
     */
    val logTag: String
        get() = javaClass.simpleName

    /**
     * Takes the screen's dependencies from the component; screens without any take nothing.
     */
    protected open fun injectDependencies(component: AppComponent) {
    }

    /**
     * Reads the screen's arguments; screens without any read nothing.
     */
    open fun readArguments(bundle: Bundle?) {
    }

    /**
     * Called each time the screen becomes visible to the user.
     */
    open fun notifyVisible() {
    }

    /**
     * The screen came to the foreground (resumed in a shown tab, or its tab shown again); by
     * default it tells the screen it is visible. Screens that track themselves override it.
     */
    open fun onScreenForegrounded() {
        notifyVisible()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies((requireActivity().application as AppApplication).component)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
    }

    override fun onResume() {
        super.onResume()
        if (isShownInTree()) {
            onScreenForegrounded()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed && isShownInTree()) {
            onScreenForegrounded()
        }
    }

    /**
     * The tab host (MainNavHostFragment) was shown again with this screen on top.
     */
    override fun onBecameVisible() {
        if (isResumed && isShownInTree()) {
            onScreenForegrounded()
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
