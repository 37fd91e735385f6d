/*
 * Runs block directly on the ValueHolder's value when not plain; otherwise launches it in deferred
 * or immediate mode. For an immediate launch with no subscribers, the owner's cache is acquired
 * before the launch and released afterward if subscribers are still absent.
 */
package unnamed

internal suspend fun <T> ScopedRunLambda(
    scope: CollectorScope,
    kind: Byte,
    isPlain: Boolean,
    isDeferred: Boolean,
    owner: CoroutineDispatcher2,
    block: Action
): Any? {
    if (!isPlain) {
        return block((scope as ValueHolder<T>).value())
    }
    val mode = if (isDeferred) StartMode.DEFERRED else StartMode.IMMEDIATE
    if (!isDeferred && !scope.hasSubscribers()) {
        owner.cache().acquire()
    }
    val result = scope.launchIn(mode, RunBlockLambda(null, block, kind))
    if (isDeferred) {
        return result
    }
    if (!scope.hasSubscribers()) {
        owner.cache().release()
    }
    return result
}
