package unnamed

import android.content.Context
import de.calteto.android.base.consts.SearchType

/**
 * Texts of the search screen.
 */
object StringRes {

    /**
     * The text of a search result list that found nothing for [query] (with [filtered], the
     * filters may be why).
     */
    @JvmStatic
    fun emptySearchText(type: SearchType, context: Context, query: String?, filtered: Boolean): String {
        val text = context.getString(
            when (type) {
                SearchType.SEARCH_STATIONS -> R.string.search_empty_screen_station
                SearchType.SEARCH_PODCASTS -> R.string.search_empty_screen_podcast
                SearchType.SEARCH_EPISODES -> R.string.search_empty_screen_episode
            },
            query.orEmpty()
        )
        return if (filtered) text + " " + context.getString(R.string.search_empty_screen_filtered) else text
    }
}
