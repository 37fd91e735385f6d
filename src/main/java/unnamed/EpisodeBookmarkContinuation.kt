package unnamed

import android.content.Context
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData

/**
 * One class serves two suspending blocks picked by variant: 0 processes or saves items, 1 updates
 * episode bookmarks (variant 1's work, SaveBookmarksBlock, is done by SaveEpisodeBookmarksBlock).
 */
class EpisodeBookmarkContinuation : SuspendBlock, UnaryFunction {

    @JvmField var label: Byte = 0
    @JvmField val variant: Byte
    @JvmField val argument: Any?
    @JvmField val enabled: Boolean
    @JvmField val target: Any?
    @JvmField var pending: Any? = null
    @JvmField var items: ArrayList<Any?>? = null

    constructor(
        episodes: List<Episode>,
        enabled: Boolean,
        repository: PlayableRepository,
        completion: Resumable?
    ) : super(1, completion) {
        variant = 1
        argument = episodes
        this.enabled = enabled
        target = repository
    }

    constructor(
        enabled: Boolean,
        processor: ItemProcessor,
        context: Context,
        items: ArrayList<Any?>?,
        mode: SaveMode,
        completion: Resumable?
    ) : super(1, completion) {
        variant = 0
        this.enabled = enabled
        pending = processor
        argument = context
        this.items = items
        target = mode
    }

    override fun create(completion: Resumable): Resumable {
        val variant = this.variant
        val target = this.target
        val argument = this.argument
        when (variant.toInt()) {
            0 -> {
                val processor = pending as ItemProcessor
                val context = argument as Context
                val items = this.items
                val mode = target as SaveMode
                return EpisodeBookmarkContinuation(enabled, processor, context, items, mode, completion)
            }
            else -> return EpisodeBookmarkContinuation(
                argument as List<Episode>,
                enabled,
                target as PlayableRepository,
                completion
            )
        }
    }

    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val completion = p1 as Resumable
        return when (variant.toInt()) {
            // Both branches do the same thing: a fresh copy from create runs from label 0.
            0 -> (create(completion) as EpisodeBookmarkContinuation).invokeSuspend(unit)
            else -> (create(completion) as EpisodeBookmarkContinuation).invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val enabled = this.enabled
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val target = this.target
        val argument = this.argument
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val items = this.items
                val processor = pending as ItemProcessor
                val label = this.label
                if (label.toInt() != 0) {
                    // Labels 1 and 2 both mean a finished step, so resuming just checks the result
                    // and returns unit.
                    if (label.toInt() != 1 && label.toInt() != 2) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    if (enabled) {
                        val context = argument as Context
                        this.label = 1
                        if (processor.processAll(context, items, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // With enabled false, PlaceholderItem entries are dropped before saving;
                        // items must be non-null here.
                        val kept = ArrayList<Any?>()
                        for (element in items!!) {
                            if (element !is PlaceholderItem) {
                                kept.add(element)
                            }
                        }
                        val store = processor.store
                        val mode = target as SaveMode
                        this.label = 2
                        if (ItemStore.saveAll(store, kept, mode, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            else -> {
                val episodes = argument as List<Episode>
                val repository = target as PlayableRepository
                val label = this.label
                var existing: List<Any?>? = null
                var outcome: Any? = result
                run saving@{
                    run ranking@{
                        var episodeIds: ArrayList<Any?>?
                        if (label.toInt() != 0) {
                            if (label.toInt() == 1) {
                                ResultChecks.throwIfFailure(result)
                                return unit
                            }
                            if (label.toInt() != 2) {
                                if (label.toInt() == 3) {
                                    existing = pending as List<Any?>?
                                    ResultChecks.throwIfFailure(result)
                                    return@ranking
                                }
                                if (label.toInt() == 4) {
                                    existing = pending as List<Any?>?
                                    ResultChecks.throwIfFailure(result)
                                    return@saving
                                }
                                if (label.toInt() != 5) {
                                    ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                ResultChecks.throwIfFailure(result)
                                return unit
                            }
                            episodeIds = items
                            ResultChecks.throwIfFailure(result)
                        } else {
                            ResultChecks.throwIfFailure(result)
                            // Capacity defaults to 10 when the list size cannot be read.
                            episodeIds = ArrayList(CollectionUtils.sizeOrDefault(episodes, 10))
                            val iterator = episodes.iterator()
                            while (iterator.hasNext()) {
                                episodeIds.add(iterator.next().id)
                            }
                            // Disabling deletes all bookmark rows for these ids with one IN query;
                            // one placeholder is appended per id, e.g. 3 ids give "(?,?,?)".
                            if (!enabled) {
                                val dao = repository.database.getPlayPositionDao()
                                items = null
                                this.label = 1
                                val query = StringBuilder()
                                query.append("DELETE FROM EpisodeBookmarkUserData WHERE favoriteId IN (")
                                SqlUtils.appendPlaceholders(episodeIds.size, query)
                                val sql = query.append(")").toString()
                                val deleted = DbUtils.runQuery(
                                    this,
                                    dao.db,
                                    false,
                                    true,
                                    DeleteByIdsStatement(0, sql, episodeIds)
                                )
                                if ((if (deleted !== suspended) unit else deleted) === suspended) {
                                    return suspended
                                }
                                return unit
                            }
                            val dao = repository.database.getPlayPositionDao()
                            items = episodeIds
                            this.label = 2
                            // Reads the existing bookmarks, which become the list the episodes are
                            // inserted into.
                            outcome = DbUtils.runQuery(this, dao.db, true, true, DaoQuery(dao, 3))
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                        existing = outcome as List<Any?>?
                        items = null
                        // existing is kept in pending so labels 3 and 4 can reload it after
                        // suspension.
                        pending = existing
                        this.label = 3
                        if (repository.updateForEpisodes(episodeIds, this) === suspended) {
                            return suspended
                        }
                    }
                    // Place each episode's bookmark at its favorite rank
                    for (episode in episodes) {
                        var bookmark = episode.bookmark
                        if (bookmark == null) {
                            // An episode with no bookmark gets a new one with rank 0 and the
                            // current time.
                            bookmark = EpisodeBookmarkUserData(episode.id, 0, Clocks.SYSTEM.now())
                        }
                        // Each bookmark is inserted at its favoriteRank, so earlier inserts can
                        // shift later positions.
                        existing = ListUtils.insertAt(existing, bookmark, bookmark.favoriteRank, RankSetter(0))
                    }
                    val dao = repository.database.getPlayPositionDao()
                    items = null
                    pending = existing
                    this.label = 4
                    // The table is reset before the rebuilt list is saved in full, so no old rows
                    // remain.
                    if (dao.reset(this) === suspended) {
                        return suspended
                    }
                }
                items = null
                pending = null
                this.label = 5
                if (repository.savePlayPositions(existing, this) === suspended) {
                    return suspended
                }
                return unit
            }
        }
    }
}
