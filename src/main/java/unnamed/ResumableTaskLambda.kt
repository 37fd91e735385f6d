/*
 * Two suspend tasks. favoriteStation sets a station's favorite flag. cachedTask runs a cache
 * entry's task after optional waits and completes the entry with that result or, on failure, with
 * an empty one.
 */
package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import kotlinx.coroutines.yield

class ResumableTaskLambda {

    suspend fun favoriteStation(
        source: PlayableRepository2,
        remoteSave: Boolean,
        playable: PlayableIdentifier
    ) {
        val repo: PlayableRepository = source.playableRepository

        // The remote save runs only when remoteSave is true; the local flag is updated either way,
        // with remoteSave as its value.
        if (remoteSave) repo.saveFavorite(playable, wasFavorite = true, 0)

        repo.updateStationFlag(playable.slug, favorite = remoteSave)
    }

    suspend fun cachedTask(
        forceRefresh: Boolean, cacheEntry: CacheEntryTask
    ): CachedResult<Any> {

        val loader = cacheEntry.clock

        return try {

            // A forced refresh first waits initialDelay on the entry's clock.
            if (forceRefresh) {
                loader.sleep(cacheEntry.initialDelay)
                yield()
            }

            // Wait out what is left of the minimum interval since the last run
            val minInterval = cacheEntry.minInterval
            if (minInterval != null) {
                val lastRunAt = cacheEntry.lastRunAt
                if (lastRunAt != null) {
                    val remaining = f53.m(
                        minInterval.a,
                        dq9.L(
                            System.currentTimeMillis() - lastRunAt,
                            j53.MILLISECONDS
                        )
                    )
                    if (f53.l(remaining))
                        loader.sleep(remaining)
                }
            }
            // Each yield lets other coroutines run and checks for cancellation between the wait,
            // the task and completion.
            yield()
            val result = cacheEntry.task() as CachedResult<Any>
            yield()
            cacheEntry.complete(result)
            result
        } catch (e: Exception) {
            val result = EmptyResult3<Any>()
            cacheEntry.complete(result)
            result
        }
    }
}
