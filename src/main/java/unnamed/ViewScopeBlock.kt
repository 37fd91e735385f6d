package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Work a screen launches in its view's scope (viewLifecycleOwner.lifecycleScope), picked by [kind]:
 * - 13: a list module's load (BaseListFragment2.loadData): the module's pages
 *   (BaseListFragment2.loadItems) go to its adapter's data flow, which the module submits
 *   (ShortListFragment); the first page lifts the veil.
 */
class ViewScopeBlock(
    @JvmField val owner: Any?,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val fragment = owner as BaseListFragment2<*, *, *>
                var first = true
                fragment.loadItems().collectLatest { page ->
                    fragment.adapter.dataFlow.value = page
                    if (first) {
                        first = false
                        fragment.hideVeil()
                    }
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
