package unnamed

import de.calteto.android.base.models.Playable

/**
 * A list screen told when the user selects (e.g. favorites) or deselects a playable of its list
 * (list adapters get it).
 */
interface PlayableListener {
    fun onPlayableSelected(item: Playable, position: Int)

    fun onPlayableDeselected(item: Playable, position: Int)
}
