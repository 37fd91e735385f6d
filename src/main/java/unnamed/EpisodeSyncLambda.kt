package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeList

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One class serves three suspend bodies selected by variant: 0 stores an episode list, 1 inserts
 * episodes and reports their ids, 2 emits a refresh item.
 */
class EpisodeSyncLambda : BaseSuspendLambda, ThreeArgFunction {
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

    constructor(
        callback: Action,
        runner: EpisodeRefreshRunner,
        completion: CoroutineContinuation?
    ) : super(3, completion) {
        variant = 0
        callbackSource = callback
        dependency = runner
    }

    constructor(
        runner: EpisodeRefreshRunner,
        callback: Action,
        completion: CoroutineContinuation?
    ) : super(3, completion) {
        variant = 1
        dependency = runner
        callbackSource = callback
    }

    /**
     * Each call builds a fresh instance with the same variant and dependencies so per-call state
     * in input and extra is never shared.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as CoroutineContinuation?
        return when (variant.toInt()) {
            0 -> {
                val lambda = EpisodeSyncLambda(callbackSource as Action, dependency as EpisodeRefreshRunner, completion)
                lambda.input = p1 as Pair2?
                lambda.extra = p2 as EpisodeListSource?
                lambda.invokeSuspend(Unit)
            }
            1 -> {
                val lambda = EpisodeSyncLambda(dependency as EpisodeRefreshRunner, callbackSource as Action, completion)
                lambda.input = p1 as Pair2?
                lambda.invokeSuspend(Unit)
            }
            else -> {
                val lambda = EpisodeSyncLambda(completion, callbackSource as NodeContext, dependency as RefreshCoordinator?)
                lambda.input = p1 as FlowCollector3?
                lambda.extra = p2
                lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (variant.toInt()) {
        0 -> syncEpisodes(result)
        1 -> syncEpisodeIds(result)
        else -> emitRefresh(result)
    }

    private fun syncEpisodes(result: Any?): Any? {
        // On resumption only the outcome is checked; the work was already done before suspending.
        if (resumed) {
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)

            val pair = input as Pair2
            val source = extra as EpisodeListSource?
            val episodeList = pair.first as EpisodeList
            val episodes = pair.second as List<*>
            Log2.tree.debug("fetchEpisodes saveRemoteResult with list = {%s}, episodes = {%s}", source, episodes)
            (callbackSource as Action).invoke(episodes)

            val episodeRepo = (dependency as EpisodeRefreshRunner).episodeRepository

            // Fields are cleared and resumed set before the suspending call so a resume takes the
            // other branch.
            this.input = null
            this.extra = null
            this.resumed = true
            val r = episodeRepo.insertEpisodeListEntries(episodeList, episodes, false, source, this)
            if (r == COROUTINE_SUSPENDED) {
                return r
            }
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun syncEpisodeIds(result: Any?): Any? {
        val episodes: List<Episode>

        if (resumed) {
            // The inserted list is kept in extra across the suspension so its ids can be reported
            // after resuming.
            episodes = extra as List<Episode>
            ResultUtils.throwOnFailure(result)
        } else {

            ResultUtils.throwOnFailure(result)

            val pair = input as Pair2
            val newEpisodes = pair.second as List<Episode>
            val episodeRepo = (dependency as EpisodeRefreshRunner).episodeRepository
            val dao = episodeRepo.database.episodeDao()
            this.input = null
            this.extra = newEpisodes
            this.resumed = true
            val r = dao.insertEpisodes(newEpisodes, this)
            if (r == COROUTINE_SUSPENDED) {
                return r
            }
            episodes = newEpisodes
        }

        (callbackSource as Action).invoke(episodes.map { it.id })

        return Unit
    }

    private fun emitRefresh(result: Any?): Any? {
        val nodeContext = callbackSource as NodeContext
        if (resumed) {
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val collector = input as FlowCollector3
            val state = extra as RefreshState
            val spec = state.spec
            val index = state.index

            val episodeRepo = dependency as RefreshCoordinator?

            val episodeFlow = if (episodeRepo == null) {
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
            // Marked resumed before emitting so a suspended emit resumes straight to completion.
            this.resumed = true

            if (collector.emit(cr, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
