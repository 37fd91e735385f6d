/*
 * Coordinates reads, writes and queued updates of one stored value shared across coroutines.
 * Updates are sent to a message queue consumed in the given scope, and handleUpdate completes each
 * request's ack. Reads reuse the held state while its version matches the connection's current
 * version. Corrupted contents are replaced by the corruption handler's value and written back. A
 * count kept under the mutex starts one collector job for the first collector and cancels it when
 * the last one leaves.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class StateMachine(val storeFile: StorageSource, tasks: List<*>, val corruptionHandler: CorruptionFallback, val scope: CoroutineScope) : UpdatableStore {
    var activeCollectors: Int = 0
    var collectJob: Job? = null
    val mutex = Mutex()
    val pendingTasks = PreferencesFlowHolder()
    val dataWriter = CornerValues(this, tasks)
    override val data = FlowProducer(16, CoroutineStateMachine(this, null, 7))
    val storageProvider = SynchronizedLazy(DataStoreFactory(this, 1))
    val storageConnectionLazy = SynchronizedLazy(DataStoreFactory(this, 0))
    val storage = BuilderHolder()

    init {
        val onComplete = ScopeCompletionAction(2, this)
        val onUndelivered = UndeliveredMessageAction(27)
        val holder = storage
        holder.scope = scope
        holder.consumeMessage = SuspendLambda2(this, null, 7)
        // An Int.MAX_VALUE capacity makes the channel unbounded, so sending an update never
        // suspends waiting for the consumer.
        holder.messageQueue = Channel(Int.MAX_VALUE)
        holder.tracker = SuspendLambdaHolder(7)
        val job = scope.coroutineContext[Job]
        // If the scope's context has no Job, no completion handler is registered.
        job?.invokeOnCompletion(ActorShutdownHandler(onComplete, holder, onUndelivered, 0))
    }

    fun getConnection(): VersionCoordinator {
        return storageProvider.getValue() as VersionCoordinator
    }

    override suspend fun runInTransaction(block: suspend (Any?) -> Any?): Any? {
        val flowScope = kotlin.coroutines.coroutineContext[FlowScope]
        if (flowScope != null) {
            // When the caller already runs inside a FlowScope, that scope checks this store before
            // the block runs in the new context.
            flowScope.ensureNotUpdating(this)
        }
        return withContext(UpdateGuardElement(flowScope, this), UpdateBlock(this, block, null, 16))
    }

    suspend fun releaseCollector() {
        mutex.withLock {
            // The decrement and the check share the lock with acquireCollector, so the job is
            // cancelled once. For example, with two collectors the first release goes 2 to 1 and
            // keeps the job, and the second goes 1 to 0 and cancels it.
            activeCollectors--
            if (activeCollectors == 0) {
                val job = collectJob
                if (job != null) {
                    job.cancel(null)
                }
                collectJob = null
            }
        }
    }

    suspend fun acquireCollector() {
        mutex.withLock {
            activeCollectors++
            if (activeCollectors == 1) {
                collectJob = scope.launch(block = CollectorWork(this, null, 0))
            }
        }
    }

    suspend fun readVersionAndMigrate() {
        val version = getConnection().currentVersion()
        try {
            dataWriter.initialize()
        } catch (e: Throwable) {
            // The failure is recorded with the version read before initialization, and then it is
            // rethrown.
            pendingTasks.setState(ReadFailedState(version, e))
            throw e
        }
    }

    suspend fun readCurrentState(cached: Boolean): ValueHolder2 {
        val initialValue = pendingTasks.getState()
        if (initialValue is StoreFile) {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        val currentVersion = getConnection().currentVersion()
        // A version of -1 stands for no successful cached state. For example, with a cached
        // version of 3, a current version of 3 returns the cached state, while a current version
        // of 4 reads storage again.
        val cachedValueVersion = if (initialValue is SuccessResult) initialValue.version else -1
        if (initialValue is SuccessResult && currentVersion == cachedValueVersion) {
            return initialValue
        }
        val result = if (!cached) {
            // The uncached path tries the lock and passes the cached version. The cached path
            // waits for the full lock.
            getConnection().runTryLocked(VersionedRead(this, cachedValueVersion, null, 0))
        } else {
            getConnection().runLocked(LockedRead(this, null, 0))
        }
        val newState = result.first as ValueHolder2
        // The new state replaces the held one only when the second element of the pair is true.
        if (result.second as Boolean) {
            pendingTasks.setState(newState)
        }
        return newState
    }

    suspend fun readOrHandleCorruption(shouldCache: Boolean): SuccessResult {
        try {
            if (shouldCache) {
                val newData = (storageConnectionLazy.getValue() as StorageSession).readWith(ReadContents(3, null, 1))
                // Null data hashes to 0.
                val hash = newData?.hashCode() ?: 0
                return SuccessResult(hash, getConnection().currentVersion(), newData)
            }
            val version = getConnection().currentVersion()
            return getConnection().runTryLocked(VersionedRead(this, version, null, 1)) as SuccessResult
        } catch (e: CorruptionException) {
            // Replace the corrupted contents with the handler's value and write it back
            val recovered = ValueRef()
            recovered.value = corruptionHandler.recover(e)
            val counter = CounterHolder()
            try {
                val writeBlock = RecoverWrite(recovered, this, counter, null)
                if (shouldCache) {
                    writeBlock.invoke()
                } else {
                    getConnection().runLocked(LockedRun(writeBlock, null, 3))
                }
            } catch (t: Throwable) {
                // A failed write-back is attached to the corruption error as suppressed, and the
                // corruption error is the one thrown.
                e.addSuppressed(t)
                throw e
            }
            val value = recovered.value
            // The version comes from the counter that the recovery write fills in.
            return SuccessResult(value?.hashCode() ?: 0, counter.count, value)
        }
    }

    suspend fun writeAndCount(data: Any?, cached: Boolean): Int {
        val counter = CounterHolder()
        (storageConnectionLazy.getValue() as StorageSession).writeWith(WriteTask(counter, this, data, cached, null))
        // The counter holds the value that the write task set during the write.
        return counter.count
    }

    suspend fun handleUpdate(ms: MultiStateHolder) {
        val newData = ms.ack
        try {
            // The update runs in the caller's context merged with the current one. Any failure
            // completes the ack exceptionally instead of escaping this method.
            newData.complete(withContext(ms.callerContext + kotlin.coroutines.coroutineContext, ApplyUpdate(this, ms, null, 10)))
        } catch (e: Throwable) {
            newData.completeExceptionally(e)
        }
    }
}
