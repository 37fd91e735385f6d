package unnamed

import de.calteto.android.base.consts.PlayableType
import java.util.concurrent.TimeUnit

/**
 * Key of the tag lists (genres, cities, languages...) of stations or podcasts; asked from the API
 * at most once a week.
 */
data class PlayableTypeFilter(val playableType: PlayableType) : Dependency {
    override fun id(): String = playableType.name

    override fun hasApiInterest(): Boolean = true

    override fun getTimeoutMillis(): Long = TimeUnit.DAYS.toMillis(7)
}
