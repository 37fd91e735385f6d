/*
 * Runs one of two batch writes over a list of episodes as a coroutine body, chosen by mode. Mode 0
 * logs the episodes' bookmark values and runs SaveBookmarksBlock inside a database transaction.
 * Any other mode logs the episode ids and runs DownloadVisibilityBlock as a query on the episode
 * DAO's database. Both modes take the local data source from the repository and pass the enabled
 * flag through. invoke clones the lambda via create and starts it with unit, and started marks
 * that the write was launched, so a resumption only rethrows a failure and returns unit.
 */
package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.data.database.AppDatabase

// mode 1 sets the download visibility of the episodes (mode 0, saving their bookmark state, moved to
// SaveEpisodeBookmarksBlock)
class EpisodeBatchUpdateContinuation(
    val repository: EpisodeRepository,
    val episodes: List<Episode>,
    val enabled: Boolean,
    continuation: Continuation?,
    val mode: Byte,
) : SuspendLambda(2, continuation), BinaryFunction {
    /**
     * False until the write is handed to the database helper; an invokeSuspend call with it set is
     * the resume after that write.
     */
    var started: Boolean = false

    override fun create(value: Any?, continuation: Continuation): Continuation {
        return when (mode.toInt()) {
            0 -> {
                val enabled = this.enabled
                EpisodeBatchUpdateContinuation(repository, episodes, enabled, continuation, 0)
            }
            else -> {
                val enabled = this.enabled
                EpisodeBatchUpdateContinuation(repository, episodes, enabled, continuation, 1)
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val scope = first as CoroutineScope
        val continuation = second as Continuation
        return when (mode.toInt()) {
            0 -> (create(scope, continuation) as EpisodeBatchUpdateContinuation).invokeSuspend(unit)
            else -> (create(scope, continuation) as EpisodeBatchUpdateContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val mode = this.mode
        val enabled = this.enabled
        val episodes = this.episodes
        val repository = this.repository
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val dataSource = repository.localDataSource
                    this.started = true
                    val tree = Logging.tree
                    // The collected bookmark values serve only the log line, while
                    // SaveBookmarksBlock receives the episodes and the flag themselves.
                    val bookmarks = ArrayList<Any?>(CollectionUtils.sizeOrDefault(episodes, 10))
                    for (episode in episodes) {
                        bookmarks.add(episode.bookmark)
                    }
                    tree.log("saveEpisodeBookmarks with: items = %s, isBookmark = %s", bookmarks, enabled)
                    val database: AppDatabase = dataSource.database
                    // The transaction runs with this lambda as its continuation, and an empty
                    // episode list still opens a transaction.
                    val outcome = AppUtils.withTransaction(this, SaveBookmarksBlock(episodes, enabled, dataSource, null), database)
                    // Any outcome other than the suspension marker collapses to unit, so only the
                    // marker is propagated to the caller.
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val dataSource = repository.localDataSource
                    // The ids gathered here are what the DAO block receives, so the visibility
                    // change is keyed by episode id rather than by episode object.
                    val ids = ArrayList<Any?>(CollectionUtils.sizeOrDefault(episodes, 10))
                    for (episode in episodes) {
                        ids.add(episode.id)
                    }
                    this.started = true
                    Logging.tree.log("setEpisodeDownloadVisibility with episodeIds = %s, visible = [%s]", ids, enabled)
                    val dao = dataSource.database.episodeDao()
                    val database = dao.database
                    // The flag is encoded as an integer for the DAO block: enabled true passes 1
                    // and false passes 0.
                    var outcome = CommonUtils.runQuery(this, DownloadVisibilityBlock(dao, ids, if (enabled) 1 else 0, null), database)
                    // Replaces whatever the query returned with unit unless it suspended; the
                    // check below then returns either the marker or unit.
                    if (outcome != suspended) {
                        outcome = unit
                    }
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
