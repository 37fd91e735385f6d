package unnamed

import de.calteto.android.base.consts.TagType
import de.calteto.android.data.remote.media.TagApiEntity

/**
 * Stores the tag lists of one API answer of the full tag list (the map TagItemMapper makes): the
 * valid tags and their sub tags, as the tag modules store them (TagSortLoader).
 */
class TagStationsSource(
    private val source: BaseNowPlaying,
    private val filter: Any?,
) : suspend (Map<TagType, List<TagApiEntity?>?>, PagingConfig) -> Unit {
    override suspend fun invoke(tagLists: Map<TagType, List<TagApiEntity?>?>, request: PagingConfig) {
        source.repository.database.getTagDao().upsertTags(TagSortLoader.toTags(tagLists))
    }
}

/** The podcast tags are stored the same way. */
typealias TagPodcastsSource = TagStationsSource
