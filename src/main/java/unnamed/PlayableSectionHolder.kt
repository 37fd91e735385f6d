package unnamed

import android.view.View
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable

/**
 * A carousel cell's click (PlayableListAdapter.itemClickListener): opens the cell's playable at
 * [destinationId], its detail screen (e.g. nav_fragment_podcast_detail), with the player's
 * arguments; a station starts playing there. [clickHandler] is the list's screen and
 * [useContextNotDataId] the adapter's last argument, as the adapter hands them in.
 */
class PlayableSectionHolder(
    @JvmField val clickHandler: ClickHandler,
    @JvmField val destinationId: Int,
    @JvmField val useContextNotDataId: Boolean
) {
    operator fun invoke(view: View, playable: Playable, position: Int) {
        val args = NavigationArgs.buildPlayerArgs(playable.identifier, playable.getType() == PlayableType.STATION, true)
        DirectionalNavigator.navigate(view, destinationId, args, Direction.UP)
    }
}
