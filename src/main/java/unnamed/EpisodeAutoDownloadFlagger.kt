/*
 * A one-argument suspendable lambda that runs one of two resumable jobs, chosen by kind, as a
 * hand-written state machine kept in state and holder. Kind 0 loads episodes for a collection of
 * podcast ids. It keeps, per podcast, the unplayed and not yet requested ones among the newest
 * limit episodes, then marks their ids as download requested and stamps the request time. It
 * returns the id list. Kind 1 saves the query's text as a search term and loads recent terms. It
 * then deletes the run of terms after the newest one that pass a lowercase startsWith check
 * against it. Each suspending call first sets state, so a resume jumps to the matching branch.
 */
package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.SearchTerm
import de.calteto.android.data.database.AppDatabase
import java.util.Locale

class EpisodeAutoDownloadFlagger : ArityLambda, Action {
    // Resume point of the state machine
    var state: Byte = 0
    /**
     * 0 selects the episode flagging job and 1 the search term job. It is fixed by the constructor
     * and copied by create.
     */
    val kind: Byte
    /**
     * For kind 0 this is the collection of podcast ids; for kind 1 it is the FlowBuilder2 whose
     * value holds the SearchQuery.
     */
    val input: Any
    /**
     * Kind 0 reads its database from here. Kind 1 only sets it around the load step and clears it
     * before the delete step.
     */
    var repo: PlayableRepository? = null
    /**
     * For kind 0 this is the most episodes considered per podcast; for kind 1 it is passed into
     * the recent-terms query.
     */
    val limit: Int
    /**
     * For kind 0 it keeps the flagged id list across suspensions (states 3 and 4); for kind 1 it
     * holds the repository from construction.
     */
    var holder: Any? = null

    constructor(collection: Collection<*>, repo: PlayableRepository, limit: Int, completion: CoroutineContinuation?) :
        super(1, completion) {
        kind = 0
        input = collection
        this.repo = repo
        this.limit = limit
    }

    constructor(repo: PlayableRepository, query: FlowBuilder2, limit: Int, completion: CoroutineContinuation?) :
        super(1, completion) {
        kind = 1
        holder = repo
        input = query
        this.limit = limit
    }

    /**
     * This copies the constructor arguments of the current kind onto a new instance with the given
     * completion; state always starts at 0 on the copy.
     */
    override fun create(completion: CoroutineContinuation): CoroutineContinuation = when (kind) {
        0.toByte() -> EpisodeAutoDownloadFlagger(input as Collection<*>, repo!!, limit, completion)
        else -> EpisodeAutoDownloadFlagger(holder as PlayableRepository, input as FlowBuilder2, limit, completion)
    }

    override fun invoke(completion: Any?): Any? = when (kind) {
        0.toByte() -> (create(completion as CoroutineContinuation) as EpisodeAutoDownloadFlagger)
            .invokeSuspend(UnitValue.instance)

        else -> (create(completion as CoroutineContinuation) as EpisodeAutoDownloadFlagger)
            .invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind == 0.toByte()) {
            val collection = input as Collection<*>
            val database: AppDatabase = repo!!.database
            // 0 means a first run. 1 and 2 mean the episode query resumed. 3 means
            // setDownloadRequested resumed. 4 means setDownloadRequestTime resumed, and any other
            // value is an invalid resume.
            val resumeState = this.state
            var flaggedIds: List<String>
            run flagging@{
                val episodes: List<Episode>
                if (resumeState != 0.toByte()) {
                    if (resumeState != 1.toByte()) {
                        if (resumeState != 2.toByte()) {
                            if (resumeState != 3.toByte()) {
                                if (resumeState == 4.toByte()) {
                                    // The ids were stashed in holder before the last suspension,
                                    // so the final resume returns them as the job's result.
                                    val ids = holder as List<*>
                                    ResultUtils.throwOnFailure(result)
                                    return ids
                                }
                                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // The ids are restored from holder and control skips to the
                            // request-time step, since the flags were already written.
                            flaggedIds = holder as List<String>
                            ResultUtils.throwOnFailure(result)
                            return@flagging
                        }
                        ResultUtils.throwOnFailure(result)
                        episodes = result as List<Episode>
                    } else {
                        ResultUtils.throwOnFailure(result)
                        episodes = result as List<Episode>
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A non-empty collection gets the SQL query limited to those podcasts, while
                    // an empty one falls back to PodcastDaoQuery.
                    if (!collection.isEmpty()) {
                        val podcastDao = database.getPodcastDao()
                        // The state is set before the suspending call, so a resume delivers the
                        // episode list into the state 2 branch.
                        this.state = 2
                        val sqlBuilder = StringBuilder()
                        sqlBuilder.append(
                            "SELECT e.* FROM EpisodeCoreData e INNER JOIN PodcastCoreData p ON p.id = e.parentId JOIN PodcastFavoriteUserData fu ON (p.id = fu.favoriteId) JOIN PodcastUserData u ON (p.id = u.podcastId) WHERE p.id IN ("
                        )
                        // The IN list gets placeholders sized to the collection, matching the ids
                        // that EpisodeQueryProvider receives. The query returns newest episodes
                        // first, which makes the later take pick the newest per podcast.
                        Strings.appendPlaceholders(collection.size, sqlBuilder)
                        val sqlQuery = sqlBuilder.append(") AND u.isAutoDownload ORDER BY e.publishDate DESC").toString()
                        val provider = EpisodeQueryProvider(sqlQuery, collection, podcastDao, 1)
                        val result2 = CoroutineUtils2.performSuspending(this, podcastDao.database, true, true, provider)
                        if (result2 === CoroutineState.COROUTINE_SUSPENDED) {
                            return CoroutineState.COROUTINE_SUSPENDED
                        }
                        episodes = result2 as List<Episode>
                    } else {
                        val podcastDao = database.getPodcastDao()
                        this.state = 1
                        val result3 = CoroutineUtils2.performSuspending(
                            this, podcastDao.database, true, true, PodcastDaoQuery(podcastDao, 0)
                        )
                        if (result3 === CoroutineState.COROUTINE_SUSPENDED) {
                            return CoroutineState.COROUTINE_SUSPENDED
                        }
                        episodes = result3 as List<Episode>
                    }
                }
                val iterator = episodes.iterator()
                // A LinkedHashMap keeps podcasts in order of first appearance. Each list keeps the
                // query's episode order.
                val grouped = LinkedHashMap<String, MutableList<Episode>>()
                while (iterator.hasNext()) {
                    val episode = iterator.next()
                    val key = episode.core.parentId
                    val list = grouped.getOrPut(key) { ArrayList() }
                    list.add(episode)
                }
                val picked = LinkedHashMap<String, List<Episode>>(MathUtils2.mapCapacity(grouped.size))
                val sampledIterator = grouped.entries.iterator()
                while (sampledIterator.hasNext()) {
                    val peek = sampledIterator.next()
                    // The cut to limit happens before filtering, so a podcast can yield fewer than
                    // limit episodes. For example, with limit 2 and newest-first episodes A
                    // (played), B and C, the take keeps A and B, and only B is chosen.
                    val sampled = ListUtils.take(peek.value, limit) as Iterable<Episode>
                    val chosen = ArrayList<Episode>()
                    var sampleIterator = sampled.iterator()
                    while (sampleIterator.hasNext()) {
                        val itm = sampleIterator.next()
                        val rdt = itm.recent?.playbackDoneTime
                        // An episode is chosen only when it has no recent playbackDoneTime and
                        // user.downloadRequested is null. Any non-null downloadRequested value
                        // excludes it.
                        if (rdt == null) {
                            val downloadRequested = itm.user?.downloadRequested
                            if (downloadRequested == null) {
                                chosen.add(itm)
                            } else continue
                        } else continue
                    }
                    picked[peek.key] = chosen
                }
                // Per-podcast picks are concatenated in podcast order into one list, whose ids are
                // what gets flagged.
                val flagged = ArrayList<Episode>()
                val pickedIterator = picked.entries.iterator()
                while (pickedIterator.hasNext()) {
                    val entry = pickedIterator.next()
                    CollectionUtils.addAll(entry.value, flagged)
                }
                val allFlaggedIds = ArrayList<String>(CollectionUtils2.collectionSizeOrDefault(flagged, 10))
                var iterator2 = flagged.iterator()
                while (iterator2.hasNext()) {
                    val ep = iterator2.next()
                    allFlaggedIds.add(ep.id)
                }
                Log2.logger.debug("flagEpisodesForAutoDownload will flag: %s", allFlaggedIds)
                val stationDao = database.getStationDao()
                // The ids are stored in holder before suspending, because after a resume in state
                // 3 they can only be recovered from there.
                holder = allFlaggedIds
                this.state = 3
                if (stationDao.setDownloadRequested(allFlaggedIds, true, this) === CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                flaggedIds = allFlaggedIds
            }
            val stationDao = database.getStationDao()
            // The ids are turned into a set for the timestamp update, so duplicate ids collapse to
            // one entry.
            val asStrings = ListUtils.toSet(flaggedIds)
            val provider = PlatformSupport.instance
            val now = provider.now()
            holder = flaggedIds
            this.state = 4
            // If the update completes without suspending, the ids are returned at once; otherwise
            // the state 4 resume returns them from holder.
            return if (stationDao.setDownloadRequestTime(asStrings, now, this) !== CoroutineState.COROUTINE_SUSPENDED) {
                flaggedIds
            } else {
                CoroutineState.COROUTINE_SUSPENDED
            }
        }

        val repository = holder as PlayableRepository
        val database: AppDatabase = repository.database
        // 0 means a first run, 1 means the save resumed, 2 means the recent-terms load resumed,
        // and 3 means the delete resumed. Any other value is an invalid resume.
        val resumeState = this.state
        val unit = UnitValue.instance
        var result2: Any?
        run search@{
            if (resumeState != 0.toByte()) {
                if (resumeState != 1.toByte()) {
                    if (resumeState != 2.toByte()) {
                        if (resumeState == 3.toByte()) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The resumed result is the loaded term list, so the load step is skipped.
                    ResultUtils.throwOnFailure(result)
                    result2 = result
                    return@search
                }
                // The save has finished, and control falls through to load the recent terms.
                ResultUtils.throwOnFailure(result)
            } else {
                ResultUtils.throwOnFailure(result)
                val dao = database.getSearchDao()
                // The search term is built from the text of the SearchQuery held as the
                // FlowBuilder2's value.
                val searchTerm = SearchTerm(((input as FlowBuilder2).value as SearchQuery).text)
                this.state = 1
                val saved = CoroutineUtils2.performSuspending(this, dao.database, false, true, SaveSearchTermQuery(dao, searchTerm, 0))
                if (saved === CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
            }
            val queryDao = database.getSearchDao()
            this.repo = repository
            this.state = 2
            // The load runs with a SwitchLambda built from limit. Its result, a possibly null list
            // of SearchTerm, is read below.
            result2 = CoroutineUtils2.performSuspending(this, queryDao.database, true, false, SwitchLambda(limit, 13))
            if (result2 === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
            }
        }
        // A null or empty list yields EmptyItems.instance, and nothing is deleted.
        val mostRecentSearches: List<SearchTerm>? = result2 as List<SearchTerm>?
        // Collect the search terms following the most recent one for as long as they match it
        val duplicates: List<SearchTerm> = if (mostRecentSearches != null && mostRecentSearches.isNotEmpty()) {
            val prefix = mostRecentSearches[0].searchTerm
            val duplicateList = ArrayList<SearchTerm>()
            // The loop starts at index 1, so the newest term itself is never collected. The loop
            // stops at the first term that fails the check, leaving later terms alone even if they
            // would match.
            for (index in 1 until mostRecentSearches.size) {
                val candidate = mostRecentSearches[index]
                val prefixLower = prefix.lowercase(Locale.ROOT)
                val candidateLower = candidate.searchTerm.lowercase(Locale.ROOT)
                if (!StringExtensions.startsWith(prefixLower, candidateLower, false)) {
                    break
                }
                duplicateList.add(candidate)
            }
            duplicateList
        } else {
            EmptyItems.instance
        }
        // The delete step runs only when at least one term was collected. Otherwise the job ends
        // without a third database call.
        if (duplicates.isNotEmpty()) {
            val dao2 = database.getSearchDao()
            this.repo = null
            this.state = 3
            val removed = CoroutineUtils2.performSuspending(this, dao2.database, false, true, SwitchedAction(dao2, duplicates, 29))
            if (removed === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
            }
        }
        return unit
    }
}
