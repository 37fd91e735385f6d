/*
 * Builds the shared base for episode list screens by wiring an EpisodeListAdapter from injected
 * view models, list settings and a state handler, and by forwarding player events to this fragment
 * while its view is alive. Subclasses supply the settings, editability and player view model that
 * the adapter is built from.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels

import de.calteto.android.base.models.Episode

/**
 * Base implementation of episode list fragments.
 */
abstract class EpisodeListFragment : EditableListFragment<Episode, EpisodeFragmentArgs, EpisodeListAdapter>(), EpisodeListListener, ScreenTrackable, ListFragmentCallbacks {

    lateinit var episodesViewModel: EpisodesViewModel

    lateinit var interactionFactory: ResourceHolder

    /**
     * Scoped to the parent fragment's store, so sibling fragments under the same parent get one
     * shared UndoViewModel instance.
     */
    private val viewModel by viewModels<UndoViewModel>({
        requireParentFragment()
    })

    @JvmField
    val titleResId: Int = R.string.title_episodes

    val sharedViewModel: UndoViewModel
        get() {
            return viewModel
        }

    val episodeListViewModel: EpisodesViewModel
        get() {
            return episodesViewModel
        }

    /**
     * This fragment is passed in several listener roles; the selection listener is passed only
     * when the list is editable, so a read-only list never gets selection callbacks.
     */
    final override fun createListAdapter(): ListAdapterBase {
        val fragmentManager = childFragmentManager
        val episodes = episodeListViewModel
        val settings = listSettings()
        val stateHandler = interactionFactory.createStateHandler(this, null)
        val selectionListener = if (isEditable()) this else null
        val player = playerViewModel()
        return EpisodeListAdapter(
            fragmentManager,
            true,
            settings,
            episodes,
            this,
            stateHandler,
            this,
            player,
            this,
            selectionListener,
        )
    }

    final override fun onRefreshRequested() {
        reloadList()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to this fragment's lifecycle, so player events stop arriving once the
        // lifecycle ends.
        LifecycleFlows.collect(this, playerViewModel().events, PlayerEventCollector(this, null, 10.toByte()))
    }

    final override fun titleResource(): Int {
        return titleResId
    }
}
