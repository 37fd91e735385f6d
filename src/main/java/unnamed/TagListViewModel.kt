package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import de.calteto.android.base.consts.TagType

/**
 * The tags a tag module (TagShortListFragment) shows: the tags of one type in the order of the remote
 * config's short list, at most a limit of them, from the database and refreshed from the API
 * (TagSortFetcher.getConfigSort2). [tags] follows the latest request.
 */
class TagListViewModel(@JvmField val repository: TagSortFetcher) : ViewModel() {

    private val result = MediatorLiveData<HighlightResult<Any?>>()
    private var source: LiveData<HighlightResult<Any?>>? = null

    val tags: LiveData<HighlightResult<Any?>>
        get() = result

    /**
     * Loads the short list of the tag type; an earlier request stops feeding [tags].
     */
    fun loadShortList(tagType: TagType, limit: Int) {
        source?.let { result.removeSource(it) }
        @Suppress("UNCHECKED_CAST")
        val next = repository.getConfigSort2(tagType, limit) as LiveData<HighlightResult<Any?>>
        source = next
        result.addSource(next) { result.value = it }
    }
}
