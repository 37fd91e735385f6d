package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The episode list module (ModuleType.EPISODE_LIST) of a podcast's detail: the podcast's newest
 * episodes, paged from the API into the database (EpisodeRefreshRunner.getEpisodeFlow), up to the
 * module's limit; its "all" opens the podcast's episodes in full.
 */
class PodcastEpisodesFragment : EpisodeListFragment2() {

    lateinit var podcastId: PlayableIdentifier

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 7.) */
        fun newInstance(bundle: Bundle): PodcastEpisodesFragment {
            val fragment = PodcastEpisodesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)
        if(savedInstanceState != null) {
            val parcelable = BundleCompat.getParcelable(
                savedInstanceState,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java)
            if(parcelable != null) {
                // The restored identifier becomes podcastId, which loadAllItems and setupContent
                // read; without it those calls fail on the uninitialized lateinit.
                podcastId = parcelable
                return
            }
            // A bundle lacking the key is only reported, so podcastId stays uninitialized and
            // later reads will throw.
            Log2.logger.warn("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            return
        }
        // A null bundle is also only reported; podcastId must then have been set elsewhere before
        // setupContent runs.
        Log2.logger.warn("Required value was null.")
    }

    override fun loadAllItems() {
        DirectionalNavigator.navigate(getView(),
            2131362506,
            NavigationArgs.buildTitleArgs(title, podcastId, 4),
            Direction.UP)
    }

    /**
     * The paged flow is cached in the fragment's scope while collection follows the view; each
     * loaded page of episodes also refreshes the recents of those episodes.
     */
    override fun setupContent() {
        val viewModel = episodesViewModel
        @Suppress("UNCHECKED_CAST")
        val pages = EpisodeRefreshRunner.getEpisodeFlow(
            viewModel.repository,
            podcastId,
            limit?.takeIf { it > 0 },
            { episodes: List<*> -> viewModel.updateEpisodeRecents(episodes.map { (it as Episode).id }) },
            0) as Flow<PagingData<UiListItem>>
        ViewUtils.collect(this, pages.cachedIn(lifecycleScope), ::handlePagedResource)
    }
}
