/*
 * Handles adding and removing favorites from a search result list. Both listener callbacks call
 * updateFavorite with a fixed flag. It hides the soft keyboard, asks playableViewModel to toggle
 * the favorite, then, only while the fragment still has a view, shows feature feedback and records
 * a search-result tracking event. playableViewModel is lateinit, so it must be assigned before any
 * favorite callback fires.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.consts.Feature
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast

public abstract class FavoritableListFragment<T : Playable, VH : RecyclerView.ViewHolder, A : BaseListAdapter> : BaseSearchFragment<T, VH, A>(), SearchScreen, PlayableListener {

    public final override fun onAddFavorite(playable: Playable, position: Int) {
        updateFavorite(playable, true)
    }

    public fun updateFavorite(playable: Playable, isFavorite: Boolean) {
        val firedFeatureUsage: Feature.Usage

        val currentActivity = activity
        val currentFocus = view
        // Hiding the keyboard needs both the activity, for the system service, and the fragment's
        // view, for its window token; if either is null this step is skipped.
        if (currentActivity != null && currentFocus != null) {
            val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        // The third argument is true only for a Podcast the user already follows. The `also` block
        // assigns the returned usage to the val so it is set before the feedback call reads it.
        playableViewModel.toggleFavorite(
            playable.identifier,
            isFavorite,
            playable is Podcast && playable.isFollowing
        ).also {
            firedFeatureUsage = it
        }

        // The view is read again here, so feedback and tracking are skipped when the fragment has
        // no view, while the favorite toggle above still happens.
        if (view != null) {
            FeatureFeedbackHelper.showFeedback(
                firedFeatureUsage, playable,
                childFragmentManager, contentView, featureFeedbackListener
            )
            PlaybackTracking.trackSearchResultAction(
                context,
                searchType,
                query,
                if (isFavorite) EpisodeAction.FAVORITE_ADD else EpisodeAction.FAVORITE_REMOVE,
                stateHolder,
                searchViewModel.selectedFilters(),
                searchViewModel.activeFilter()?.name,
                adapter.currentItems().indexOfFirst { it?.id == playable.identifier.slug }
            )
        }
    }

    public final override fun onRemoveFavorite(playable: Playable, position: Int) {
        updateFavorite(playable, false)
    }

    lateinit var playableViewModel: FavoriteStationsViewModel
}
