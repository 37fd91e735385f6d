package unnamed

import de.calteto.android.base.models.Playable

/**
 * A station list screen as its adapter's listener: told when the list changes (so the player's
 * queue follows it), when a row's playable is selected or deselected and when a row is clicked.
 */
interface ListFragmentCallbacks : PlayableListener, ClickHandler {
    fun onStationListChanged(queueSize: Int, filterChange: Boolean)

    override fun onPlayableSelected(item: Playable, position: Int) {
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
    }
}
