package unnamed

import de.calteto.android.base.models.UiListItem

/** The rows of a list under the list's title (what an episode list's selection acts on). */
class ListEntries(val title: String, val items: ArrayList<UiListItem>)
