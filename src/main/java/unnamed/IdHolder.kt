package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import java.util.concurrent.TimeUnit

/**
 * Key of the episode list of one podcast, or of several podcasts as comma-joined ids.
 */
data class IdHolder(val id: String) : Dependency {
    constructor(identifier: PlayableIdentifier) : this(identifier.slug)

    override fun id(): String = id

    override fun hasApiInterest(): Boolean = true

    override fun getTimeoutMillis(): Long = TimeUnit.MINUTES.toMillis(30)
}
