/*
 * Persists recent-item data for a sync through the playable repository, with caseIndex picking the
 * task. Cases 0 and 1 save episode or station recents built from the items. Case 2 loads episodes
 * in a database transaction and passes the result to updateUnknownIdsAfterRecentsSync. Other
 * indexes run one of two RecentsDatabaseTask variants in a transaction. The items list is untyped,
 * and each branch casts it.
 */
package unnamed

import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Station
import kotlinx.coroutines.CoroutineScope

class SaveRecentUserDataContinuation(
    @JvmField
    val repository: FavoritesAndRecentsSync,
    @JvmField
    val items: List<Any?>,
    @JvmField
    val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> {
                // Items whose recent is null are dropped, and any item that is not an Episode
                // throws ClassCastException.
                repository.playableRepository.saveEpisodeRecents(
                    items.mapNotNull { (it as Episode).recent?.toRaw() }
                )
            }
            1 -> {
                repository.playableRepository.saveStationRecents(
                    items.mapNotNull { (it as Station).recent?.toRaw() }
                )
            }
            2 -> {
                val unknowns = with(repository.playableRepository) {
                    withDatabaseTransaction(
                        MediaTypeListLoader(MediaType.EPISODE, this, items, false, false, null),
                        database
                    )
                }
                // This runs only after the transaction returns, using the value it produced.
                repository.updateUnknownIdsAfterRecentsSync(unknowns)
            }
            3 -> {
                with(repository.playableRepository) {
                    withDatabaseTransaction(RecentsDatabaseTask(0, null, this, items), database)
                }
            }
            else -> {
                with(repository.playableRepository) {
                    withDatabaseTransaction(RecentsDatabaseTask(1, null, this, items), database)
                }
            }
        }
    }
}
