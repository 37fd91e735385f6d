package unnamed

import de.calteto.android.base.models.Playable
import java.util.concurrent.TimeUnit

/**
 * Key of a now-playing refresh: the stations whose current titles are asked for.
 */
data class NowPlayingQueue(val playables: List<Playable>) : Dependency {
    val stationIds: String
        get() = playables.joinToString(",") { it.identifier.slug }

    override fun id(): String = "nowPlaying_$stationIds"

    override fun hasApiInterest(): Boolean = playables.isNotEmpty()

    override fun getTimeoutMillis(): Long = TimeUnit.MINUTES.toMillis(1)
}
