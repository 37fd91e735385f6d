package unnamed

import androidx.paging.PagingSource
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.TagWithSubTags

/**
 * The database side of the full tag list (TagFullListFragment): all stored tags of one type, by name,
 * with their sub tags. [kind] 0 is a station tag type, 1 a podcast one; both read the same table.
 */
class TagQueryFactory(
    private val source: BaseNowPlaying,
    private val tagType: TagType,
    private val kind: Int,
) : (FlowBuilder2) -> PagingSource<Int, TagWithSubTags> {
    override fun invoke(request: FlowBuilder2): PagingSource<Int, TagWithSubTags> =
        source.repository.pagedTagsByType(tagType)
}
