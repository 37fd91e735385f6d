/*
 * Base fragment that creates a screen's modules from a set of ModuleConfig rules, adds them
 * through a ModuleHelper into a FlexboxLayout, and reorders them by setting each child's Flexbox
 * order. onViewCreated registers the rules in a lazily created RuleState before the modules are
 * committed. onModuleVisibilityChanged then keeps that state's moduleOrder, a map from each
 * visible module type to its order value, and writes the result to the matching views.
 * onDestroyView empties moduleOrder but leaves ruleBase as it is. When the container's parent is a
 * NestedScrollView, a ScrollObserver on the fragment lifecycle reports to a ScrollViewModel.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.launch
import unnamed.AppLog as DebugLog

/**
 * Base for screens whose modules are hosted in a [FlexboxLayout]. Whenever a module's visibility
 * changes, the module order is re-evaluated against the screen's rules and applied to the views.
 */
abstract class ModularScreenFragment : BaseFragment2(), ReceiverHolder, NavigationHost {

    lateinit var userController: UserAuthController

    lateinit var preferenceStore2: PreferenceStore2

    /**
     * Read from the arguments in readArguments, with an empty string if the bundle or key is
     * missing, and passed to every module added in onViewCreated.
     */
    private lateinit var appName: String

    /**
     * Keeps the ScrollObserver currently registered on the fragment lifecycle, so a later
     * onViewCreated can remove it before adding a new one.
     */
    private val screenHolder = ScrollObserverHolder()

    private val scrollViewModel: ScrollViewModel by viewModels()

    private val moduleOrderEnabled = true

    /**
     * Created on first access; onViewCreated, onModuleVisibilityChanged and onDestroyView all use
     * this one instance.
     */
    private val ruleState = lazy { RuleState() }

    /**
     * @return the screen's rules along with their associated [ModuleType], or null if there are none
     */
    abstract fun getModules(): Set<ModuleConfig>?

    /**
     * @return the container for all modules on this screen
     */
    abstract fun moduleContainer(): FlexboxLayout

    abstract fun getScreen(): TrackableScreen

    override fun notifyVisible() {
        DebugLog.tree.debug("notifyVisible called")
        // Modules hear about visibility only while the user controller is not locked, and only
        // child fragments that implement ModuleHost are told.
        if (!currentUserController().isLocked()) {
            for (fragment in childFragmentManager.fragments) {
                (fragment as? ModuleHost)?.onScreenVisible()
            }
        }
    }

    override fun injectDependencies(component: AppComponent) {
        appSettings = component.appSettingsProvider.get()
        appTracker = component.appTrackerProvider.get()
        userController = component.userControllerProvider.get()
        preferenceStore2 = component.preferenceStoreProvider.get()
    }

    override fun readArguments(bundle: Bundle?) {
        appName = bundle?.getString("BUNDLE_KEY_APP_NAME") ?: ""
    }

    final override fun isOrderEvaluationEnabled(): Boolean {
        return moduleOrderEnabled
    }

    final override fun isRootScreen(): Boolean {
        return false
    }

    /**
     * Matches children by their fragment-class tag resolved through ModuleType.fromName; a child
     * without the tag passes null to fromName.
     */
    fun moduleViews(type: ModuleType): List<View> {
        return moduleContainer().children.filter { ModuleType.fromName(it.getTag(R.id.tag_fragment_class)?.toString()) == type }.toList()
    }

    fun currentUserController(): UserAuthController = userController

    fun createModuleHelper(): ModuleHelper {
        return ModuleHelper(moduleContainer(), this, childFragmentManager, currentUserController())
    }

    /**
     * Example: with rules A (one position rule, 0), B and C, and A and B visible, showing C adds
     * C, keeps the rules whose type is in moduleOrder (A, B, C), pins A to 0, lets rankRemaining
     * place B and C around it, then moves any out-of-range position to a free slot.
     */
    override fun onModuleVisibilityChanged(moduleType: ModuleType, visibility: ModuleVisibility) {
        DebugLog.tree.verbose("onModuleVisibilityChanged on {$logTag} with moduleType = $moduleType, visibility = $visibility")

        // evaluate the internal state accordingly
        val state = ruleState.value as RuleState
        // Every visibility other than HIDDEN counts as visible.
        val visible = visibility != ModuleVisibility.HIDDEN
        val moduleName = moduleType.moduleName
        val ruleBase = state.ruleBase
        var orderMap: Map<ModuleType, Int> = emptyMap()
        // With no rules registered, orderMap stays empty and no view is touched.
        if (ruleBase != null) {
            if (ruleBase.any { it.type == moduleType }) {
                // A visible module already in moduleOrder, or a hidden one already absent, leaves
                // orderMap empty, so no view order is rewritten.
                if (visible == state.moduleOrder.containsKey(moduleType)) {
                    DebugLog.tree.debug("evaluateModuleOrderWith %s unchanged", moduleName)
                } else {
                    if (visible) {
                        // The -1 only marks membership; moduleOrder is replaced below by the
                        // rebuilt map, which holds only values from position rules and
                        // rankRemaining.
                        state.moduleOrder = state.moduleOrder + (moduleType to -1)
                        DebugLog.tree.debug("evaluateModuleOrderWith %s added", moduleName)
                    } else {
                        state.moduleOrder = state.moduleOrder - moduleType
                        DebugLog.tree.debug("evaluateModuleOrderWith %s removed", moduleName)
                    }
                    val rules = state.ruleBase
                        ?: throw UninitializedPropertyAccessException("lateinit property ruleBase has not been initialized")
                    // Filtering the rule list instead of the map keeps the rules' own order and
                    // drops rules for modules that are not visible.
                    val activeRules = rules.filter { state.moduleOrder.containsKey(it.type) }
                    val intermediate = LinkedHashMap<ModuleType, Int>()
                    // Rules consisting of a single position rule pin their module first; the
                    // LinkedHashMap keeps insertion order for the steps that follow.
                    intermediate.putAll(
                        activeRules
                            .filter { it.rules?.singleRuleIsPosition == true }
                            .associate { it.type to it.rules!!.singleRule.position }
                    )
                    val remainder = activeRules.filter { it.rules?.singleRuleIsPosition != true }
                    DebugLog.tree.debug(
                        "start intermediate = %s, remainder = %s",
                        intermediate,
                        remainder.map { it.type }
                    )
                    // rankRemaining receives the pinned positions so it can place the other
                    // modules around them; its result is merged over intermediate.
                    intermediate.putAll(state.rankRemaining(remainder, intermediate))
                    // positions beyond the number of modules cannot be reached and get the next free slot
                    val unreachable = intermediate.filter { entry ->
                        val position: Comparable<Int>? = entry.value
                        // Example: with three modules in the map, a requested position of 3 or 5
                        // is unreachable, since orders 0 to 2 already cover all of them.
                        position != null && position >= intermediate.size
                    }
                    for (entry in unreachable.entries) {
                        DebugLog.tree.warn("Module requests unreachable position: %s", entry)
                        // unreachable is a separate filtered copy, so writing into intermediate
                        // while looping is allowed, and each later call sees the slots already
                        // handed out.
                        intermediate[entry.key] = state.nextFreePosition(0, intermediate)
                    }
                    DebugLog.tree.debug("evaluateState result: %s", intermediate)
                    state.moduleOrder = intermediate
                    orderMap = intermediate
                }
            } else {
                val rules = state.ruleBase
                    ?: throw UninitializedPropertyAccessException("lateinit property ruleBase has not been initialized")
                // A module type missing from the rules is reported without throwing, and the
                // current order is applied to the views again.
                CrashReporter.recordException(IllegalStateException("Update for $moduleName unknown to this screen's rules (${rules.map { it.type }})"))
                orderMap = state.moduleOrder
            }
        }

        // Only types in orderMap are touched; views whose type has no entry keep their current
        // order.
        if (orderMap.isNotEmpty()) {
            val layout = moduleContainer()
            for ((type, order) in orderMap) {
                // find the view hosting this module type
                val view: View? = layout.children.firstOrNull {
                    ModuleType.fromName(it.getTag(R.id.tag_fragment_class).toString()) == type
                }
                if (view != null) {
                    DebugLog.tree.debug(
                        "ModuleOrder setting %s to %s",
                        view.getTag(R.id.tag_fragment_class).toString(),
                        order
                    )
                    // Setting layoutParams back makes the view request a new layout, so
                    // FlexboxLayout picks up the changed order.
                    val params = view.layoutParams as FlexboxLayout.LayoutParams
                    params.order = order
                    view.layoutParams = params
                }
            }
        }
    }

    override fun onDestroyView() {
        val state = ruleState.value as RuleState
        DebugLog.tree.debug("clearState called")
        // With moduleOrder empty, the next visibility report from each visible module counts as a
        // change and rebuilds the order.
        state.moduleOrder = emptyMap()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch(block = ViewCreatedJob(this, null, 7))

        // instantiate the modules
        val ruleSet = getModules()
        if (ruleSet != null) {
            val trackableScreen = getScreen()
            (ruleState.value as RuleState).setRules(ruleSet)
            val helper = createModuleHelper()
            // Modules are collected with deferred set and committed together once, after the loop.
            helper.deferred = true
            val context = requireContext()
            for (rule in ruleSet) {
                val lifecycle = viewLifecycleOwner.lifecycle
                val screenAppName = appName
                val type = rule.type
                val arguments = Bundle()
                val trackingName = trackableScreen.trackingName
                arguments.putString("BUNDLE_KEY_SCREEN_NAME", trackingName)
                arguments.putString("BUNDLE_KEY_MODULE_KEY", type.moduleKey(trackingName))
                arguments.putBoolean("BUNDLE_KEY_IS_SUBMODULE", false)
                arguments.putInt("BUNDLE_KEY_MODULE", type.ordinal)
                val ruleArguments = rule.args
                // Rule args are added last, so they overwrite any of the standard keys above that
                // they also contain.
                if (ruleArguments != null) {
                    arguments.putAll(ruleArguments)
                }
                helper.addModule(context, lifecycle, screenAppName, type, arguments)
            }
            helper.commit()
        }

        // observe the scroll state when the modules are hosted in a NestedScrollView
        val scrollView = moduleContainer().parent as? NestedScrollView
        // Scroll handling applies only when the container's direct parent is a NestedScrollView.
        if (scrollView != null) {
            val viewModel = scrollViewModel
            val holder = screenHolder
            DebugLog.tree.verbose("initScrollStateHandling called on fragment = %s", this)
            val screenLifecycle = lifecycle
            // Removing the earlier observer first keeps one ScrollObserver on the fragment
            // lifecycle across view recreations, each bound to the current scroll view.
            val previousObserver = holder.observer as ScrollObserver?
            if (previousObserver != null) {
                screenLifecycle.removeObserver(previousObserver)
            }
            val observer = ScrollObserver(viewModel, scrollView)
            holder.observer = observer
            screenLifecycle.addObserver(observer)
        }
    }
}
