/*
 * Base for layout nodes that turn a model into an Android view and keep that view in step with
 * shared layout state. createView resets the tracked background, then calls buildView, the
 * onViewCreated hook and updateState(null). It then adds an attach listener and launches behaviour
 * and event-handler coroutines on the environment's scope. Actions, events, value tracking and
 * stateful blocks are likewise launched on that same scope.
 */
package unnamed

import android.content.Context
import android.view.View
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import kotlin.time.Duration.Companion.seconds

abstract class ViewNodeParent(
    val model: ItemInfo,
    val environment: LayoutEnvironment,
    val displayConfig: DisplayConfig,
) {
    @JvmField
    var listener: ModelListener? = null
    /**
     * Last background and border applied to the view; null from the start of createView until the
     * next updateState.
     */
    var state: BackgroundStyle? = null
    val platformProvider: ValueProvider = DefaultProviders(15)
    /**
     * Identifiable and input models get their id from the environment's registry by type and
     * identifier; any other model gets a newly generated view id per instance.
     */
    private val viewId: Int = run {
        val viewIds = environment.viewIds as ViewIdRegistry
        when (model) {
            is IdentifiableInfo -> viewIds.idFor(model.type, model.identifier)
            is InputInfo -> viewIds.idFor(model.type, model.identifier)
            else -> View.generateViewId()
        }
    }
    val scope: LaunchScope = environment.scope as LaunchScope
    val job: ParentJob
    /**
     * Runs on the main immediate dispatcher under job, separate from scope, which comes from the
     * environment.
     */
    val ioScope: ViewScope
    val sharedState: LayoutStateHolder
    val actionRunner: ActionRunner

    /**
     * Runs after viewId and scope are set and before stateCollector is created, following
     * declaration order.
     */
    init {
        job = Jobs.create()
        ioScope = ScopeFactory.create(ContextOps.combine(DispatcherRegistry.main.immediate, job))
        sharedState = environment.stateHolder as LayoutStateHolder
        actionRunner = ActionRunner(environment, sharedState)
    }

    val stateCollector: ModelStateBlock = ModelStateBlock(this, null, 4)

    open fun buildView(context: Context, viewEnvironment: ViewEnvironment, itemProperties: ItemProperties?): View {
        val constraintLayout = ContainerView(context)
        listener = ContainerListener(constraintLayout, 2)
        val externalInfo = model as ExternalViewInfo
        val store = (environment.stateHolder as LayoutStateHolder).store
        StoreBinding(store, DispatcherRegistry.main)

        // When no factory is registered under the model's view name, an empty View placeholder is
        // added, an error is logged, and the container is returned with this node's id.
        if (ViewRegistry.factories[externalInfo.viewName] == null) {
            constraintLayout.addView(View(context))
            UALog.e { "Unable to find view for ${(model as ExternalViewInfo).viewName}" }
            constraintLayout.id = viewId
            return constraintLayout
        }
        Failures.fail()
    }

    /**
     * Whether the view of this model is interactive.
     */
    open fun isInteractive(): Boolean = false

    fun runAction(request: ActionRequest?): LaunchedJob = Launcher.launch(
        scope,
        null,
        null,
        ModelBlock(this, request, null, 11),
        3
    )

    fun updateState(layoutState: LayoutState?) {
        val model = this.model
        // With no layout state, the model's own colour and border are used. Otherwise
        // layoutState.resolve receives each state override together with the model default.
        val newState = if (layoutState == null) {
            BackgroundStyle(model.backgroundColor(), model.border())
        } else {
            BackgroundStyle(
                layoutState.resolve(model.stateOverrides()?.backgroundColor, model.backgroundColor()) as ColorValue?,
                layoutState.resolve(model.stateOverrides()?.border, model.border()) as BorderStyle?
            )
        }
        // The listener receives the old and new styles before state is replaced. Because
        // createView sets state to null first, its updateState(null) notifies the listener unless
        // buildView or onViewCreated already set a state.
        if (newState != state) {
            val currentListener = getListener()
            currentListener?.onBackgroundChanged(state, newState)
            state = newState
        }
    }

    open fun getDescription(context: Context): String? {
        val m = model
        return if (m is DescribedInfo) {
            TextResolver.resolve(
                context, m.contentDescription, m.localizedDescription()
            )
        } else null
    }

    fun createView(context: Context, viewEnvironment: ViewEnvironment, itemProperties: ItemProperties?): View {
        state = null
        val view = buildView(context, viewEnvironment, itemProperties)
        onViewCreated(view)
        updateState(null)
        view.addOnAttachStateChangeListener(AttachListener(this, view, 0))

        // The behaviour and event-handler coroutines are each launched only when their list is
        // non-empty.
        model.enableBehaviors()?.takeIf { it.isNotEmpty() }?.let {
            Launcher.launch(
                scope,
                null,
                null,
                BehaviorBlock(
                    this, null, 0
                ),
                3
            )
        }

        if (model.eventHandlers() != null) {
            val eventHandlers = model.eventHandlers()
            if (!eventHandlers.isNullOrEmpty()) {
                Launcher.launch(scope, null, null, ModelBlock(this, eventHandlers, null, 12), 3)
            }
        }
        return view
    }

    fun trackEvent(
        name: String,
        kind: ValueKind,
        initialValue: Any?,
        values: DataStream,
        observer: ValueObserver,
    ) {
        // Both holders are created fresh on each call: enabled starts true and current starts at
        // initialValue, and both go to the launched FlowBindingBlock.
        val enabled = MutableValues.of(true)
        val current = MutableValues.of(initialValue)
        Launcher.launch(
            scope,
            null,
            null,
            FlowBindingBlock(
                kind,
                values,
                current,
                enabled,
                name,
                observer,
                this,
                null
            ),
            3
        )
    }

    open fun getListener(): ModelListener? = listener

    open fun getViewId(): Int = viewId

    fun checkRequirements(formState: FormState?, pagerState: PagerState?): Boolean {
        // With no behaviours there is nothing to check, so the result is true; an empty list also
        // yields true through all.
        val behaviors = model.enableBehaviors() ?: return true
        // Every behavior is evaluated before the results are combined
        val results = behaviors.map { behavior ->
            when (behavior.ordinal) {
                0 -> if (formState == null) {
                    false
                } else {
                    val status = formState.status.ordinal
                    // Status ordinals 0, 2 and 4 pass under validation mode 0, but only 0 and 2
                    // pass under mode 1. For example, status 4 gives true in mode 0 and false in
                    // mode 1. Any other ordinal throws NoWhenBranchMatchedException.
                    when (formState.validationMode.ordinal) {
                        0 -> when (status) {
                            0, 2, 4 -> true
                            1, 3, 5 -> false
                            else -> throw NoWhenBranchMatchedException()
                        }
                        1 -> when (status) {
                            0, 2 -> true
                            1, 3, 4, 5 -> false
                            else -> throw NoWhenBranchMatchedException()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Pager behaviours need a non-null pager with navigation enabled and a next or
                // previous page, respectively.
                1 -> pagerState != null && !pagerState.navigationDisabled && pagerState.hasNext()
                2 -> pagerState != null && !pagerState.navigationDisabled && pagerState.hasPrevious()
                3 -> formState != null && formState.status != FormStatus.SUBMITTED
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return results.all { it }
    }

    fun dispatchEvent(
        event: LayoutEvent?, value: Any?
    ) {
        Launcher.launch(
            scope,
            null,
            null,
            EventBlock(
                this, event, value, null
            ),
            3
        )
    }

    fun launchWhenStateful(block: SuspendBlock?) {
        val type = model.type
        // Only model types listed in ViewType.STATEFUL_TYPES launch the block; all others return
        // without doing anything.
        if (!ViewType.STATEFUL_TYPES.contains(type)) {
            return
        }
        Launcher.launch(scope, null, null, ModelStateBlock(this, block, null, 5), 3)
    }

    suspend fun runWithOverrides(
        map: Map<String, JsonValue>?, callback: ActionCallback?
    ) {
        val platform = (platformProvider.get() as PlatformType).jsonKey()
        // The LinkedHashMap copy keeps insertion order and lets the override key be removed
        // without changing the caller's map.
        val actions = LinkedHashMap(map ?: emptyMap())
        val overrides = actions.remove("platform_action_overrides")

        // The override entry itself is never run as an action. The entries reached from it through
        // the current platform's JSON key are put into actions, replacing any action of the same
        // name.
        if (overrides != null) {
            overrides.map?.a(platform)?.map?.let { platformActions ->
                for ((key, value) in platformActions) {
                    actions[key] = value
                }
            }
        }
        // ActionsBlock runs the merged actions under ACTIONS_TIMEOUT, and a null result from
        // runOrNull is logged as a timeout together with the action map.
        val result = Timeouts.runOrNull(
            DelayMath.toMillis(ACTIONS_TIMEOUT),
            ActionsBlock(this, actions, callback, null, 10)
        )
        if (result == null) {
            UALog.w { "Timed out running actions: $actions" }
        }
    }

    open fun onViewCreated(view: View) {}

    open fun onViewAttached(view: View) {}

    open fun onViewDetached(view: View) {}

    companion object {
        /**
         * Five-second limit used by runWithOverrides.
         */
        val ACTIONS_TIMEOUT = 5.seconds
    }
}
