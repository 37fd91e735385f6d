/*
 * Saves a playback position for one episode as a resumable state machine. It reads a list through
 * the episode DAO, writes an episode record built from episodeId, merges a new bookmark record
 * into the read list, flushes through the DAO, and finally hands the merged list to the
 * repository. The stage field records which suspending step was started, so a resumption at stage
 * 1, 2 or 3 skips the work already done and continues from there. Intermediate lists are kept in
 * fields across suspensions and cleared before the last call.
 */
package unnamed

import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeCoreData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EpisodeBookmarkSaver(
    val repository: PlayableRepository,
    val episodeId: String,
    val position: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var episodes: List<*>? = null
    var bookmarks: List<*>? = null
    /**
     * Resume point: 0 before start, 1 to 3 after each suspending DAO step has been started, and 4
     * once saveBookmarks was started; any other value takes the error path.
     */
    var stage: Byte = 0

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return EpisodeBookmarkSaver(repository, episodeId, position, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as EpisodeBookmarkSaver).invokeSuspend(Unit)
    }

    override fun invokeSuspend(inputResult: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = stage.toInt()
        // Stage 4 means saveBookmarks has already run, so resuming here just completes with Unit.
        if (label == 4) {
            return Unit
        }
        if (label !in 0..3) {
            StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        val updatedBookmarks: List<*>?
        if (label == 3) {
            updatedBookmarks = bookmarks
        } else {
            val ep: List<*>?
            if (label == 2) {
                ep = episodes
            } else {
                val queryResult: Any?
                if (label == 1) {
                    queryResult = inputResult
                } else {
                    val query = repository.database.episodeDao()
                    // The stage is set before the call so that, if the call suspends, resumption
                    // enters with label 1 and takes the query result from inputResult.
                    stage = 1
                    queryResult = CoroutineUtils2.perform(this, query.db, true, true, EpisodeQuery(query, 3))
                    if (queryResult === suspended) {
                        return suspended
                    }
                }
                ep = queryResult as List<*>?
                episodes = ep

                // On resumption at stage 2 the write's result is not read; the list saved in
                // episodes is reused for the merge.
                stage = 2
                val writeQuery = repository.database.episodeDao()
                val episodeMarker = EpisodeCoreData(episodeId, "", null, null, null, null, null, null, null, null, null, null, null, "", null, null, null, 122876, null)
                val writeResult = CoroutineUtils2.perform(this, writeQuery.db, false, true, DaoAction(writeQuery, episodeMarker, 27))
                if (writeResult === suspended) {
                    return suspended
                }
            }

            val bookmarkData = EpisodeBookmarkUserData(episodeId, position, Instant2.now())
            updatedBookmarks = StringResolver.merge(ep, bookmarkData, position, ProxyDispatcher(29))
            val bookmarkQuery = repository.database.episodeDao()
            episodes = null
            bookmarks = updatedBookmarks

            stage = 3
            val flushResult = bookmarkQuery.flush(this)
            if (flushResult === suspended) {
                return suspended
            }
        }

        episodes = null
        bookmarks = null
        stage = 4
        val repoResult = repository.saveBookmarks(updatedBookmarks, this)
        return if (repoResult === suspended) suspended else Unit
    }
}
