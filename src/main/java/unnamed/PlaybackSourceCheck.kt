/*
 * Runs as a suspend lambda against the current media item from MediaItemProvider and reports it to
 * PlayerRepository. Each invocation reads the item fresh and acts on the repository in exactly one
 * of three ways, chosen by the variant fixed at construction. Nothing is stored between calls, so
 * the same instance can be invoked repeatedly.
 */
package unnamed

import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.ActivePlayerItem
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that syncs the player's current media item with [PlayerRepository].
 * [variant] selects the step: 0 stores the active player item, 1 hands the item over,
 * anything else saves the position for the item's identifier.
 */
class PlaybackSourceCheck(
    val playbackController: PlayerRepository,
    val itemProvider: MediaItemProvider,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the work depends only on the provider, the repository and
     * the variant.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val item: MediaItem? = itemProvider.currentMediaItem()
                // A missing item or an item with no identifier ends this branch without writing
                // anything.
                if (item != null) {
                    val identifier: MediaIdentifier? = MediaItemUtils.getIdentifier(item)
                    if (identifier != null) {
                        val localSource = playbackController.localSource
                        // The stored record keeps the identifier's slug and type plus the item
                        // info pulled from the same media item.
                        val activeItem = ActivePlayerItem(identifier.slug, identifier.type, MediaItemUtils.getItemInfo(item))
                        val dao = localSource.database.activePlayerItemDao()
                        // The write runs through DatabaseCalls.performSuspending on the DAO's own
                        // database, with the DAO and the new record wrapped in a DaoTransaction.
                        DatabaseCalls.performSuspending(dao.database, false, true, DaoTransaction(dao, activeItem, 7))
                    }
                }
            }
            1 -> {
                val item: MediaItem? = itemProvider.currentMediaItem()
                // The item goes to the repository even when it is null.
                playbackController.handleMediaItem(item)
            }
            else -> {
                val item: MediaItem? = itemProvider.currentMediaItem()
                // A null item gives a null identifier, and savePosition is still called with the
                // provider's timestamp.
                val mediaIdentifier: MediaIdentifier? = if (item != null) MediaItemUtils.getIdentifier(item) else null
                val timestamp = itemProvider.timestamp
                playbackController.savePosition(mediaIdentifier, timestamp, false)
            }
        }
    }
}
