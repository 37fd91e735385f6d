package unnamed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

/**
 * The remote side of a network-backed list: the pager shows what the database holds for [query],
 * and this mediator fetches the page the pager reached from the API ([call] stores it, and says
 * whether it was the last page). The first page is fetched at start only when [isAllowed] lets a
 * request go out; pages are counted from the items the pager already holds.
 */
@OptIn(ExperimentalPagingApi::class)
class PagingNetworkCall<Key : Any, Value : Any>(
    private val query: FlowBuilder2,
    private val isAllowed: (PagingConfig) -> Boolean,
    private val call: suspend (Boolean, PagingConfig) -> Boolean,
) : RemoteMediator<Key, Value>() {

    override suspend fun initialize(): InitializeAction =
        if (isAllowed(PagingConfig(query, query.limit ?: NetworkPagingDefaults.config.pageSize, 0))) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }

    override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult {
        val offset = when (loadType) {
            LoadType.REFRESH -> 0
            // Lists only grow at their end.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> state.pages.sumOf { it.data.size }
        }
        // A list with a limit (a module's short list) ends there.
        if (query.limit != null && offset >= query.limit) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        val request = PagingConfig(query, query.limit ?: state.config.pageSize, offset)
        return try {
            MediatorResult.Success(endOfPaginationReached = call(false, request))
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
