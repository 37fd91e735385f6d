package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Base of the module fragments of a modular screen (ModularScreenFragment, ModuleHelper): the short
 * lists, carousels and player modules. It reads the module's arguments, tags its view with its
 * module key (R.id.tag_fragment_class, the tag ModuleHelper.commit keeps or prunes views by and
 * ModularScreenFragment maps back to the type), and tells the parent screen (a ReceiverHolder) when
 * it shows content or hides itself, so that the screen places it by its rules.
 */
abstract class BaseFragment3 : BaseFragment2(), ModuleHost {

    lateinit var playerViewModel: PlayerViewModel

    /**
     * The module key of this module on its screen (BUNDLE_KEY_MODULE_KEY), null for a fragment shown
     * outside a modular screen.
     */
    var moduleTag: String? = null
        private set

    /**
     * The type of this module (BUNDLE_KEY_MODULE, the ordinal ModularScreenFragment writes).
     */
    var moduleType: ModuleType? = null
        private set

    /**
     * True while the module waits for its content.
     */
    var isLoading: Boolean = true
        private set

    /**
     * True once the module shows its whole list rather than the short one.
     */
    var isShowingAll: Boolean = false
        private set

    override fun injectDependencies(component: AppComponent) {
        appSettings = component.appSettingsProvider.get()
        appTracker = component.appTrackerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
    }

    final override fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            moduleTag = bundle.getString("BUNDLE_KEY_MODULE_KEY")
            if (bundle.containsKey("BUNDLE_KEY_MODULE")) {
                moduleType = ModuleType.entries.getOrNull(bundle.getInt("BUNDLE_KEY_MODULE"))
            }
        }
        restoreLoadingState(bundle)
    }

    /**
     * Reads the module's own arguments (title, limit, list name, loading flag...).
     */
    open fun restoreLoadingState(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(R.id.tag_fragment_class, moduleTag)
    }

    /**
     * The module's screen became visible; modules that track themselves override it.
     */
    override fun onScreenVisible() {
        Log2.logger.verbose("onScreenVisible on %s", logTag)
    }

    /**
     * The module waits for content (true) or shows it (false); the screen is told once the content
     * is there.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (!loading) {
            view?.visibility = View.VISIBLE
            reportVisibility(ModuleVisibility.VISIBLE)
        }
    }

    /**
     * Switches between the short list and the whole list.
     */
    fun setShowingAll(showingAll: Boolean) {
        isShowingAll = showingAll
        onShowFlagChanged(showingAll)
    }

    open fun onShowFlagChanged(showAll: Boolean) {
    }

    /**
     * The module has nothing to show: its view is hidden and the screen told.
     */
    open fun requestHideModule() {
        Log2.logger.debug("requestHideModule on %s", moduleTag)
        view?.visibility = View.GONE
        reportVisibility(ModuleVisibility.HIDDEN)
    }

    /**
     * Logs that the user acted on the module (event module_action with its name).
     */
    fun reportModuleUsage(context: Context?, type: ModuleType?) {
        if (type == null) return
        val bundle = Bundle()
        bundle.putString("module_name", type.moduleName)
        AnalyticsTracker.logEvent(context, "module_action", bundle)
    }

    private fun reportVisibility(visibility: ModuleVisibility) {
        val type = moduleType ?: return
        (parentFragment as? ReceiverHolder)?.onModuleVisibilityChanged(type, visibility)
    }
}
