/*
 * Packs one of two suspend tasks into one callable object, chosen by a variant byte that the
 * public constructors set: 0 for a permission status check and 1 for observing changes for a set
 * of ids. The check reads state on a PermissionSource, launches the query on the source's scope,
 * records the outcome and may notify listeners. The observer registers ids on an ObserverHub, may
 * sync first, then hands a collector to the hub's change source and unregisters the ids in a
 * finally block.
 */
package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionCheckContinuation private constructor(
    val variant: Byte,
    val owner: Any?,
    val target: Any,
    val enabled: Boolean,
    val extra: Any,
) {
    constructor(
        hub: ObserverHub,
        ids: IntArray,
        enabled: Boolean,
        names: Array<String>,
    ) : this(1, hub, ids, enabled, names)

    constructor(
        source: PermissionSource,
        item: PermissionItem,
        notifyListeners: Boolean,
    ) : this(0, null, source, notifyListeners, item)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(value: Any?): Any? = when (variant) {
        0.toByte() -> fetchStatus(target as PermissionSource, extra as PermissionItem)
        else -> observeChanges(value as FlowCollector<Any?>, owner as ObserverHub, target as IntArray)
    }

    private suspend fun fetchStatus(
        source: PermissionSource,
        item: PermissionItem,
    ): Any? {
        // Items with no status delegate get a not-determined result at once, and nothing is
        // launched.
        val delegate = synchronized(source.permissionStatuses) {
            source.permissionStatuses[item]
        } ?: return PermissionResult2(PermissionResult.NOT_DETERMINED, false)
        // A check already running for this item is awaited instead of starting another one
        val pending = source.pendingRequests[item]
        if (pending != null) {
            return pending.awaitFuture()
        }
        UALog.d(message = PermissionLogMessage(item, 2.toByte()))
        val context = source.appContext
        val scope = source.scope
        // statusFlow is passed to the launched lambda and wrapped in a FutureFlow, which is stored
        // in pendingRequests before awaiting so that later callers for the same item await it too.
        val statusFlow = StateFlowFactory.create(null)
        scope.launch(block = PermissionCheckLambda(statusFlow, delegate, context, null, 1.toByte()))
        val request = FutureFlow(statusFlow, 2.toByte())
        source.pendingRequests[item] = request
        val result = request.awaitFuture() as PermissionResult2
        source.updateStatus(item, result.status)
        // The entry is removed only while it is still this request, so a newer request stored
        // meanwhile for the same item stays in place.
        if (source.pendingRequests[item] == request) {
            source.pendingRequests.remove(item)
        }
        UALog.d(message = PermissionResultLogMessage(item, result, 1.toByte()))
        // Listeners hear only of grants, and only when enabled, the notifyListeners argument, is
        // true.
        if (result.status == PermissionResult.GRANTED && enabled) {
            for (listener in source.statusListeners) {
                listener.accept(item)
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun observeChanges(
        collector: FlowCollector<Any?>,
        hub: ObserverHub,
        ids: IntArray,
    ): Nothing {
        val registrations = hub.registrations as ObserverRegistrations
        // A true result of the registration triggers a sync before observing
        if (registrations.add(ids)) {
            val context = resolveContext(hub.contextSource as ContextSource, false)
            withContext(context, SyncLambda(hub, null, 3.toByte()))
        }
        try {
            val changeSource = hub.changeSource as ChangeSource
            changeSource.observe(
                ChangeEmitter(ChangeCounter(), enabled, collector, extra as Array<String>, ids),
            )
        } finally {
            // Unregistration runs however observe ends, including on cancellation; because the
            // method returns Nothing, it can only leave by throwing.
            registrations.remove(ids)
        }
    }
}
