/*
 * Builds and emits a single content item for a refresh state. It acts as a three-argument suspend
 * function whose invoke creates a fresh instance for each call, copies the collector and state
 * into that instance's input and extra fields, and runs invokeSuspend. The only constructor sets
 * variant to 2, and both branches on it have just an else case, so control always reaches
 * emitRefresh. emitRefresh picks the spec's own updates flow or a coordinator-backed flow and
 * wraps it with the node context into a ContentItem. It then emits that item, and the resumed flag
 * lets a later resumption skip straight to the result check.
 */
package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeList

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One class served three suspend bodies selected by variant: 0 stores an episode list, 1 inserts
 * episodes and reports their ids (both moved to EpisodeListSaver / EpisodeDataSaver), 2 emits a
 * refresh item.
 */
class EpisodeSyncLambda : BaseSuspendLambda, ThreeArgFunction {
    /**
     * Set just before emitting, so a resumption after a suspended emit only checks the result and
     * returns Unit instead of building and emitting a second item.
     */
    var resumed = false
    var input: Any? = null
    var extra: Any? = null
    val variant: Byte
    val callbackSource: Any?
    val dependency: Any?

    constructor(
        completion: CoroutineContinuation?,
        nodeContext: NodeContext,
        coordinator: RefreshCoordinator?
    ) : super(3, completion) {
        variant = 2
        callbackSource = nodeContext
        dependency = coordinator
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as CoroutineContinuation?
        return when (variant.toInt()) {
            else -> {
                // A new instance per call keeps input, extra and resumed separate for each
                // invocation, so repeated calls share no state.
                val lambda = EpisodeSyncLambda(completion, callbackSource as NodeContext, dependency as RefreshCoordinator?)
                lambda.input = p1 as FlowCollector3?
                lambda.extra = p2
                lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (variant.toInt()) {
        else -> emitRefresh(result)
    }

    private fun emitRefresh(result: Any?): Any? {
        val nodeContext = callbackSource as NodeContext
        if (resumed) {
            // On this path the emit has already happened; throwOnFailure rethrows if the emit
            // completed with a failure.
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val collector = input as FlowCollector3
            val state = extra as RefreshState
            val spec = state.spec
            val index = state.index

            val episodeRepo = dependency as RefreshCoordinator?

            val episodeFlow = if (episodeRepo == null) {
                // Without a coordinator, the spec's own updates flow is used unchanged.
                spec.updates
            } else {
                val config = Config(19)

                ViewFactory.createFlow(
                    SuspendLambdaDispatcher(
                        index,
                        MultiCaseSuspendLambda(
                            episodeRepo,
                            spec,
                            config,
                            null, 17
                        ),
                        null, 12
                    )
                )
            }

            val flow = FlowOperator(
                episodeFlow, KeyedMapStage(2, null, 3),
                4
            )
            val cr = ContentItem(
                flow, MultiRoleHolder(
                    nodeContext,
                    nodeContext.handle
                ),
                TaggedHolder(25, state.spec), BuiltInsLazyValue.DEFAULT
            )
            this.resumed = true

            // If emit suspends, the marker is returned so the caller waits; this instance is the
            // continuation and later resumes into invokeSuspend with resumed already true.
            if (collector.emit(cr, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
