package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import de.calteto.android.base.consts.Feature
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable

/**
 * Makes the playable a favorite (on top of the favorites) or removes it from them, and says what
 * that did for the feedback: ADDED or REMOVED. [isFollowing] (a followed podcast) is only logged.
 * (What the list modules' favorite buttons call, BaseListFragment2.trackUsage.)
 */
fun FavoriteStationsViewModel.updatePlayableState(
    identifier: PlayableIdentifier,
    favorite: Boolean,
    isFollowing: Boolean
): Feature.Usage {
    Log2.logger.debug("updatePlayableState with %s, favorite = %s, following = %s", identifier, favorite, isFollowing)
    repository.saveFavoriteAt(identifier, favorite, 0)
    return if (favorite) Feature.Usage.ADDED else Feature.Usage.REMOVED
}

/**
 * Tells the user what a favorite button did: a snackbar on [anchor] saying the station or podcast
 * was added to or removed from the favorites; an added one offers to open the favorites through
 * [listener] (the activity). Other usages show nothing.
 */
fun showFeatureUsage(
    usage: Feature.Usage,
    item: Playable,
    fragmentManager: FragmentManager,
    anchor: View,
    listener: EventBus
) {
    val station = item.getType() == PlayableType.STATION
    val text = when (usage) {
        Feature.Usage.ADDED_FIRST, Feature.Usage.ADDED ->
            if (station) R.string.s4top_feedback_station_added else R.string.s4top_feedback_podcast_added
        Feature.Usage.REMOVED ->
            if (station) R.string.s4top_feedback_station_removed else R.string.s4top_feedback_podcast_removed
        Feature.Usage.NO_OP -> return
    }
    Log2.logger.debug("showFeatureUsage %s for %s", usage, item.identifier)
    val snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT)
    if (usage != Feature.Usage.REMOVED && listener is BaseMainActivity) {
        snackbar.setAction(R.string.action_my_favorites) {
            listener.onListRequested(if (station) NavTarget.STATION_FAVORITES else NavTarget.PODCAST_FAVORITES)
        }
    }
    snackbar.show()
}
