package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.data.remote.media.TagApiEntity
import de.calteto.android.data.remote.media.TagListApiEntity
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * The tags of one tag type (genres, cities, languages...) for TagSortFetcher: the database's tags
 * of that type in the order of the remote config's short list (tags the list does not name follow
 * in the database's order), at most [limit] of them. The API's tag lists of the playable type
 * refresh the database. The station side is the tree's TagStationListLoader; this is the podcast
 * side (PodcastTagSortLoader) and the conversion both share.
 */
abstract class TagSortLoader(
    @JvmField val fetcher: TagSortFetcher,
    @JvmField val tagType: TagType,
    @JvmField val shortList: List<String>,
    @JvmField val limit: Int,
    repoData: FlowBuilder2,
) : NetworkBoundResource(fetcher, repoData) {

    override fun loadFromDatabase(): LiveData<*> =
        fetcher.repository.observeTagsByType(tagType).asLiveData()

    override fun mapLocalResult(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val tags = value as List<TagWithSubTags>
        val sorted = tags.sortedBy { tag ->
            val index = shortList.indexOf(tag.tag.tagId)
            if (index < 0) shortList.size else index
        }
        return sorted.take(limit)
    }

    override fun convertRemoteResult(data: Any?): Any? = (data as TagListApiEntity).tagLists

    override fun saveRemoteResult(data: Any?, request: PagingConfig) {
        @Suppress("UNCHECKED_CAST")
        saveTags(fetcher.repository, toTags(data as Map<TagType, List<TagApiEntity?>?>))
    }

    companion object {
        /**
         * The valid tags of the API's tag lists, each followed by its valid sub-tags.
         */
        @JvmStatic
        fun toTags(tagLists: Map<TagType, List<TagApiEntity?>?>): List<Tag> {
            val tags = ArrayList<Tag>()
            for ((type, entities) in tagLists) {
                for (entity in entities.orEmpty()) {
                    if (entity == null || !entity.validate()) continue
                    val tag = entity.toModel(type, null) ?: continue
                    tags.add(tag)
                    for (sub in entity.subSystemNames.orEmpty()) {
                        if (sub != null && sub.validate()) sub.toModel(type, tag.tagId)?.let { tags.add(it) }
                    }
                }
            }
            return tags
        }

        /**
         * Writes the tags to the database; called on the fetch's IO thread.
         */
        @JvmStatic
        fun saveTags(repository: PlayableRepository, tags: List<Tag>) {
            runBlocking {
                repository.database.getTagDao().upsertTags(tags)
            }
        }
    }
}

class PodcastTagSortLoader(
    fetcher: TagSortFetcher, tagType: TagType, shortList: List<String>, limit: Int, repoData: FlowBuilder2,
) : TagSortLoader(fetcher, tagType, shortList, limit, repoData) {
    override fun loadRemoteApiData(request: PagingConfig): Response<*>? =
        fetcher.remoteSource.api.getPodcastTags().execute()
}
