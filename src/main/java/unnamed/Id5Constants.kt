package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * How long a fetched ID5 response is used, and how long before that it is refreshed.
 */
object Id5Constants {
    val maxAge: Duration = 24.hours
    val refreshBuffer: Duration = 1.hours
}
