package unnamed

import androidx.paging.PagingData
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

object EpisodeFlows {
    /**
     * The paged episodes of the podcast that [podcastIdentifier] names, paged from the API into the
     * database ([EpisodeRefreshRunner.getEpisodeFlow], whose [limit], [action] and [flags] they
     * are); a new identifier starts its podcast's pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun pagedEpisodes(
        repository: EpisodeRefreshRunner,
        podcastIdentifier: Flow<PlayableIdentifier?>,
        limit: Int?,
        action: (List<*>) -> Unit,
        flags: Int
    ): Flow<PagingData<UiListItem>> = podcastIdentifier.filterNotNull().flatMapLatest {
        @Suppress("UNCHECKED_CAST")
        EpisodeRefreshRunner.getEpisodeFlow(repository, it, limit, action, flags) as Flow<PagingData<UiListItem>>
    }
}
