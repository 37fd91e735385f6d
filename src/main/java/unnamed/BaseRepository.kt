package unnamed

import de.calteto.android.base.exceptions.RepositoryException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the repositories: the scope their background work (API calls, database writes, shared
 * flows) runs in, and the last error an API request of theirs ended with (null while none).
 */
abstract class BaseRepository {

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val repositoryState = MutableStateFlow<RepositoryException?>(null)
}
