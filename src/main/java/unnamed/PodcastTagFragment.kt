/*
 * Podcast list for a chosen tag, built on BaseTagListFragment: it takes its collaborators from
 * appComponent providers, builds a PlayableListAdapter, loads paged podcasts for a tag through the
 * view model, and shows a snackbar when the list is empty.
 */
package unnamed

import androidx.paging.PagingData
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Tag
import kotlinx.coroutines.flow.Flow

class PodcastTagFragment : BaseTagListFragment<Podcast, PlayableViewHolder, PlayableListAdapter>() {
    /**
     * Each inherited field is filled from its own provider's get().
     */
    override fun injectDependencies(appComponent: AppComponent) {
        this.preferences = appComponent.preferencesProvider.get()
        this.playerViewModel = appComponent.playerViewModelProvider.get()
        this.podcastsViewModel = appComponent.podcastsViewModelProvider.get()
        this.episodesViewModel = appComponent.episodesViewModelProvider.get()
        this.tagsViewModel = appComponent.tagsViewModelProvider.get()
        this.tracker = appComponent.trackerProvider.get()
    }

    override fun createAdapter(): PlayableListAdapter {
    val layoutRes: Int = 2131362512
    return PlayableListAdapter(this.requireContext(), this, layoutRes, false)
    }

    override fun showEmptyMessage() {

        val view = this.view
        val snackActionText: Int = 2131362515
        val selectedTag = this.getSelectedTag()
        // The snackbar action is built from the currently selected tag.
        val snackActionListener = PlaybackTracking.createAction(selectedTag)
        PlaybackTracking.showSnackbar(view, snackActionText, snackActionListener, 4)
    }

    override fun getItemsForTag(tag: Tag): Flow<PagingData<Podcast>> {
        val viewModel = this.getViewModel()
        // A value resolved from a resource id is passed to loadByTag along with the tag.
        val resourceValue = this.resolveResource(2131427421)
        return viewModel.loadByTag(tag, resourceValue)
    }
}
