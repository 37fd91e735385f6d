package unnamed

import de.calteto.android.base.models.UiListItem

/**
 * The play queue a list screen hands the player (PlayerViewModel.queue): the list's [name] and its
 * [items] in list order, so playback can go on with the next item of the list.
 */
class StationQueue(@JvmField val name: String, @JvmField val items: List<UiListItem>)
