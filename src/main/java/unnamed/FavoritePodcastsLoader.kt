/*
 * Builds the browsable podcast root list. A favorite podcasts entry comes first, and only when the
 * repository holds podcast entries; it is followed by one item per podcast subcategory, each
 * created with this loader's key.
 */
package unnamed

import android.content.Context
import de.calteto.android.base.consts.PlayableType

public class FavoritePodcastsLoader(
    val context: Context,
    val repository: PlayableRepository,
    val key: String
) : MediaListLoader() {
    /**
     * Items are built with the key given to the constructor, not with the load argument.
     */
    override suspend fun load(key: String): List<Any> {
        return buildList {
            if ((repository as DefaultPlayableRepository).hasEntries(PlayableType.PODCAST)) {
                // first add the favorite podcasts entry
                add(BrowsableItems.createItem(MediaCategory.FAVORITE_PODCASTS, context, this@FavoritePodcastsLoader.key))
            }

            // then add all podcast categories
            addAll(
                MediaCategory.PODCAST.subcategories().map {
                    BrowsableItems.createItem(it, context, this@FavoritePodcastsLoader.key)
                }
            )
        }
    }
}
