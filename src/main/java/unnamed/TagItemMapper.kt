package unnamed

import de.calteto.android.base.consts.TagType
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.media.TagApiEntity
import de.calteto.android.data.remote.media.TagListApiEntity

/**
 * Turns the API answer of the full tag list into its tag lists by type ([kind] 0 stations, 2
 * podcasts: both answers are TagListApiEntity).
 */
class TagItemMapper(
    private val kind: Int,
) : (ApiContainerEntity<*>) -> Map<TagType, List<TagApiEntity?>?> {
    override fun invoke(entity: ApiContainerEntity<*>): Map<TagType, List<TagApiEntity?>?> =
        (entity as TagListApiEntity).tagLists
}
