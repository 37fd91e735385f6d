package unnamed

import de.calteto.android.data.remote.id5.Id5ResponseEntity
import kotlin.time.Instant

/**
 * An ID5 response as kept in the data store, with the time it was fetched.
 */
data class CachedId5Response(val response: Id5ResponseEntity, val fetchedAt: Instant)
