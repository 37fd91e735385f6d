/*
 * Implements a suspend function type. When invoked, it reads the limit from the paging config,
 * then suspends while ListItemsCoroutine runs on the list DAO's dispatcher with the DAO, the
 * station list, the shuffle list and the options flag.
 */
package unnamed

import de.calteto.android.base.models.PlayableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadStationsCoroutine(
    private val playables: PlayableViewModel,
    private val stations: PlayableList,
    private val shuffle: ArrayList<*>,
    private val options: Boolean,
    private val listPaging: PagingConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listDao = playables.database.listDao()
        val limit = listPaging.limit
        // Runs the work on the DAO's dispatcher
        withContext(
            listDao.dispatcher,
            ListItemsCoroutine(
                listDao,
                stations,
                shuffle,
                options,
                limit
            )
        )
    }

}
