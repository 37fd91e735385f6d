/*
 * Sends a loaded page to one of two repository merge functions, chosen by kind. owner, listData
 * and entries must already be of that branch's types, or the casts throw.
 */
package unnamed

import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.PlayableList

/**
 * Writes a loaded list into the episode store ([kind] 0) or the playable store (any other [kind]).
 */
class ListItemsCoroutine(
	private val kind: Int,
	private val owner: Any,
	private val listData: ListData,
	private val entries: List<*>,
	private val refresh: Boolean,
	private val offset: Int
) {

	suspend fun run(): Any? {
		when (kind) {
			0 -> {
				EpisodeRepository.mergeEpisodeList(
					owner as EpisodeRepository,
					listData as EpisodeList,
					entries,
					refresh,
					offset
				)
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				FavoriteStationsRepository.updatePlayableList(
					owner as FavoriteStationsRepository,
					listData as PlayableList,
					entries as ArrayList<Any?>,
					refresh,
					offset
				)
			}
		}
		// Both branches end here, so callers always get Unit back, not the merge's own result.
		return Unit
	}

}
