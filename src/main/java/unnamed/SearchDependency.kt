package unnamed

import de.calteto.android.base.consts.SearchType
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Key of one search: its type, the search term, the language filter (sent as comma-joined
 * langTags) and, for podcasts and episodes, the start of the time window.
 */
data class SearchDependency(
    val type: SearchType,
    val query: String,
    val filter: String,
    val duration: Duration?,
) : Dependency {

    /**
     * For Java callers: the languages as a set and the window start in epoch milliseconds.
     */
    constructor(type: SearchType, query: String, languages: Set<String>?, sinceMillis: Long?) :
        this(type, query, languages?.joinToString(",") ?: "", sinceMillis?.milliseconds)

    override fun id(): String = type.name + query + filter + duration?.inWholeSeconds

    override fun hasApiInterest(): Boolean = true

    override fun getTimeoutMillis(): Long = TimeUnit.SECONDS.toMillis(10)
}
