package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Episode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The episodes of one podcast (EpisodesOfPodcastFullListFragment): the podcast is the screen's
 * argument (de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER), the episodes come through
 * [repository]; the episodes of each loaded page update their recents.
 */
class EpisodesOfPodcastViewModel(
    val repository: EpisodeRefreshRunner,
    private val episodeListViewModel: EpisodeListViewModel,
    podcast: PlayableIdentifier?
) : ViewModel() {

    val podcastIdentifier = MutableStateFlow(podcast)

    fun updateRecentsForEpisodes(episodes: List<*>) {
        episodeListViewModel.updateEpisodeRecents(episodes.map { (it as Episode).id })
    }
}

/** Makes the screen's [EpisodesOfPodcastViewModel] with the podcast of the screen's arguments. */
class EpisodesOfPodcastViewModelFactory(private val episodeListViewModel: EpisodeListViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        EpisodesOfPodcastViewModel(
            episodeListViewModel.repository,
            episodeListViewModel,
            extras.createSavedStateHandle().get<PlayableIdentifier>("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER")
        ) as T
}
