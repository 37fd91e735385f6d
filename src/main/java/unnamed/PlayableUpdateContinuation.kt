/*
 * Either loads a page from a PagedLoader or runs a store query through it, and pairs the outcome
 * with an item count. Both paths use position as the count, and when refresh is true they fetch
 * the count again from the loader's count source. Only kinds 0 and 1 are handled, and any other
 * kind throws IllegalStateException.
 */
package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType

/** Suspend block shared by three callers; [kind] selects which one runs. */
class PlayableUpdateContinuation private constructor(
    private val kind: Int,
    private val target: Any,
    private val position: Int,
    private val controller: PlayableController?,
    private val favorite: Boolean,
) : suspend (Any?) -> Any? {

    /**
     * The public constructor always leaves controller null and favorite false.
     */
    constructor(loader: PagedLoader, position: Int, kind: Int) :
        this(kind, loader, position, null, false)

    override suspend fun invoke(argument: Any?): Any? = when (kind) {
        0 -> loadPage(argument as Boolean)
        1 -> queryWithCount(argument as Boolean)
        else -> throw IllegalStateException("kind " + kind)
    }

    // On a failed load the error carries the total count, fetched again when refreshing.
    private suspend fun loadPage(refresh: Boolean): LoadState {
        val loader = target as PagedLoader
        // Any Throwable from load becomes a LoadFailure instead of propagating.
        val result = try {
            loader.load(refresh)
        } catch (cause: Throwable) {
            var count = position
            if (refresh) {
                count = loader.countSource().fetch()
            }
            LoadFailure(count, cause)
        }
        return LoadState(result, refresh)
    }

    private suspend fun queryWithCount(refresh: Boolean): CountedResult {
        val loader = target as PagedLoader
        val result = loader.queries.value.query(StoreQuery(3, null, 1))
        var count = position
        if (refresh) {
            count = loader.countSource().fetch()
        }
        // A null query result gives the hash 0. For example, position 5 without refresh yields
        // CountedResult(0, 5, null).
        return CountedResult(result?.hashCode() ?: 0, count, result)
    }

}
