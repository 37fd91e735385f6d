/*
 * Bundles six unrelated suspend bodies in one continuation class, each a small state machine over
 * the started flag. The first pass sets started before its suspending call, and a later resume
 * takes the started path, rethrows a failed result and continues with the resumed value. Each
 * constructor fills a different mix of firstArg, secondArg and the three value fields, and create
 * reads the same fields back to build a fresh copy, so every constructor and its create branch
 * must stay in step. invoke casts its receiver and passes it to create, which stores it as the
 * scope in firstValue for kinds 0, 4 and 5. Once a body starts, the value fields double as spill
 * slots for locals needed after resumption.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.urbanairship.android.layout.assets.DefaultAirshipCachedAssets
import de.calteto.android.player.media.MediaService

// Suspend block shared by several call sites; kind selects the body that runs:
//   0 = start one fetch per distinct asset name and await them all
//   1 = evaluate the offer for the product and start the purchase flow
//   2 = fetch the children of a node and report their count to the store
//   3 = build a ResultSlotFactory and run it
//   4 = register the runner, run the recompose action, then unregister it
//   5 = apply drag samples until the final one arrives
class SuspendBodyContinuation : SuspendBlock, TwoArgFunction {
    /**
     * False until the first pass commits to a suspending call; every body reads it to choose
     * between starting fresh and resuming.
     */
    @JvmField var started: Boolean = false
    /**
     * Set once by the constructor and read by create, invoke and invokeSuspend to pick the branch.
     */
    @JvmField val kind: Byte
    /**
     * firstArg and secondArg keep captured inputs for the object's whole life, while the value
     * fields below are both inputs and slots that invokeSuspend overwrites.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField var firstValue: Any? = null
    @JvmField var secondValue: Any? = null
    @JvmField var thirdValue: Any? = null

    /**
     * Only the two args are set here; the value fields stay null until the first pass of kind 1
     * stores the manager, activity and product in them.
     */
    constructor(
        activity: FragmentActivity,
        info: CarrierInfo,
        completion: Resumable
    ) : super(2, completion) {
        kind = 1
        firstArg = activity
        secondArg = info
    }

    /**
     * secondArg is kept only to be tested for null; the body passes whether it is non-null to
     * ResultSlotFactory.
     */
    constructor(
        channel: WorkSource,
        batcher: SuspendUpdater,
        disp: ScopeHandle,
        ctx: ContextKey,
        shouldWrite: Channel2?,
        completion: Resumable
    ) : super(2, completion) {
        kind = 3
        firstValue = channel
        secondValue = batcher
        thirdValue = disp
        firstArg = ctx
        secondArg = shouldWrite
    }

    /**
     * The parent id sits in secondArg so it survives the fetch and is read again, both as the
     * fetch key and as the refresh target.
     */
    constructor(
        service: MediaService,
        parentId: String,
        store: AssetStore,
        data: ControllerInfo,
        options: AssetOptions,
        completion: Resumable
    ) : super(2, completion) {
        kind = 2
        firstValue = service
        secondArg = parentId
        secondValue = store
        thirdValue = data
        firstArg = options
    }

    /**
     * create uses this constructor for kinds 4 and 5; arg0 goes to thirdValue, so the ResultSlot
     * or DragSession stays there for the whole run.
     */
    constructor(
        arg0: Any?, arg1: Any?, arg2: Any?, completion: Resumable, kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        thirdValue = arg0
        firstArg = arg1
        secondArg = arg2
    }

    /**
     * The release list in secondValue is read only on the first pass; the cached-assets object,
     * key and directory are passed to every fetch.
     */
    constructor(
        releases: List<*>,
        assetCache: DefaultAirshipCachedAssets,
        cacheKey: RadioExtras,
        assetDir: String,
        completion: Resumable
    ) : super(2, completion) {
        kind = 0
        secondValue = releases
        thirdValue = assetCache
        firstArg = cacheKey
        secondArg = assetDir
    }

    /**
     * create reads value fields that invokeSuspend overwrites, so only a copy built from an
     * instance that has not yet started carries the constructor inputs unchanged.
     */
    override fun create(value: Any?, completion: Resumable): Resumable = when (kind.toInt()) {
        0 -> {
            val cc = SuspendBodyContinuation(secondValue as List<*>, thirdValue as DefaultAirshipCachedAssets, firstArg as RadioExtras, secondArg as String, completion)
            cc.firstValue = value
            cc
        }
        1 -> SuspendBodyContinuation(firstArg as FragmentActivity, secondArg as CarrierInfo, completion)
        2 -> SuspendBodyContinuation(firstValue as MediaService, secondArg as String, secondValue as AssetStore, thirdValue as ControllerInfo, firstArg as AssetOptions, completion)
        3 -> SuspendBodyContinuation(firstValue as WorkSource, secondValue as SuspendUpdater, thirdValue as ScopeHandle, firstArg as ContextKey, secondArg as Channel2?, completion)
        4 -> {
            val cc = SuspendBodyContinuation(thirdValue as ResultSlot, firstArg as RecomposeAction, secondArg as FrameSource, completion, 4.toByte())
            cc.firstValue = value
            cc
        }
        else -> {
            val cc = SuspendBodyContinuation(thirdValue as DragSession, firstArg as ScrollAxisLogic, secondArg as ValueHolder5, completion, 5.toByte())
            cc.firstValue = value
            cc
        }
    }

    /**
     * Kind 5 casts the receiver to BoundsFlowHolder and all other kinds to TaskScope; the new copy
     * has started false and is driven once with Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = UnitValue.INSTANCE
        return when (kind.toInt()) {
            0, 1, 2, 3, 4 -> (create(p1 as TaskScope?, p2 as Resumable) as SuspendBodyContinuation).invokeSuspend(done)
            else -> (create(p1 as BoundsFlowHolder?, p2 as Resumable) as SuspendBodyContinuation).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = firstValue as TaskScope?
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                val outcome: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Duplicates are removed first, so equal names in the list start a single
                    // fetch; the pending list is presized through sizeOrDefault with 10, which
                    // only affects allocation.
                    val releases = CollectionUtils.distinctOf(secondValue as List<*>) as Iterable<*>
                    val cache = thirdValue as DefaultAirshipCachedAssets
                    val cacheKey = firstArg as RadioExtras
                    val localRef = secondArg as String
                    val pending = ArrayList<Any?>(IterableSizes.sizeOrDefault(releases, 10))
                    // One asynchronous fetch per release, awaited together below.
                    for (releaseUuid in releases) {
                        pending.add(AsyncBuilders.startAsync(scope, null, AssetFetchBlock(cache, releaseUuid as String, cacheKey, localRef, null), 3))
                    }
                    // The scope is not needed once every fetch is launched, so firstValue is
                    // cleared before suspending in awaitAllOf.
                    firstValue = null
                    started = true
                    // If awaitAllOf suspends, the combined result later arrives as result on the
                    // started path and is returned there unchanged.
                    val awaited = AwaitUtils.awaitAllOf(pending, this)
                    outcome = if (awaited === suspendMarker) suspendMarker else awaited
                }
                return outcome
            }

            1 -> {
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                val manager: BillingManager
                val activity: FragmentActivity
                val outcome: Any?
                val product: ProductEntry
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    product = thirdValue as ProductEntry
                    activity = secondValue as FragmentActivity
                    manager = firstValue as BillingManager
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The manager, activity and product are spilled into the value fields before
                    // evaluate, so the resumed pass can take them from there instead of the args.
                    manager = BillingManager.INSTANCE
                    activity = firstArg as FragmentActivity
                    // The sku of the CarrierInfo is cast to ProductEntry; a different runtime type
                    // throws ClassCastException here, before evaluate is called.
                    product = (secondArg as CarrierInfo).sku as ProductEntry
                    val query = BillingManager.defaultQuery
                    firstValue = manager
                    secondValue = activity
                    thirdValue = product
                    started = true
                    // evaluate either returns the SubscriptionInfo at once or suspends; both paths
                    // reach doPurchaseOffer with the same activity and product.
                    outcome = manager.evaluate(query, this)
                    if (outcome === suspendMarker) {
                        return suspendMarker
                    }
                }
                val subscriptionInfo = outcome as SubscriptionInfo
                BillingManager.doPurchaseOffer(activity, product, subscriptionInfo)
                return UnitValue.INSTANCE
            }

            2 -> {
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                val outcome: Any?
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val fetcher = (firstValue as MediaService).getBrowseNodeFetcher()
                    val id = secondArg as String
                    started = true
                    // fetch receives this continuation; if it suspends, it later resumes with the
                    // child list on the started path.
                    outcome = fetcher.fetch(id, this)
                    if (outcome === suspendMarker) {
                        return suspendMarker
                    }
                }
                val children = outcome as List<*>
                val store = secondValue as AssetStore
                val data = thirdValue as ControllerInfo
                val targetId = secondArg as String
                // Only the count of children is used; the list itself is discarded.
                val size = children.size
                val options = firstArg as AssetOptions
                // An empty target id fails checkArgument here, after the fetch with that id has
                // already run.
                Checks.checkArgument(!TextUtils.isEmpty(targetId))
                Checks.checkArgument(size >= 0)
                val backend = store.backend
                // The refresh is queued on the store's backend instead of run here, so the body
                // does not wait for it before returning.
                backend.enqueue(RefreshTask(backend, data, targetId, size, options))
                // The returned FetchResult carries the current elapsedRealtime; its other
                // arguments are fixed.
                return FetchResult(0, SystemClock.elapsedRealtime(), null, null, null, 1)
            }

            3 -> {
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                val outcome: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channel = firstValue as WorkSource
                    // The WorkSource is passed in two positions, and the batch is read from the
                    // updater's state at the moment the body starts.
                    val slot = ResultSlotFactory(
                        channel, (secondValue as SuspendUpdater).state.batch, 0, channel,
                        thirdValue as ScopeHandle, firstArg as ContextKey, (secondArg as Channel2?) != null
                    )
                    started = true
                    // run gets this continuation; its result, immediate or resumed, is returned
                    // unchanged.
                    val ran = slot.run(this)
                    outcome = if (ran === suspendMarker) suspendMarker else ran
                }
                return outcome
            }

            4 -> {
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                val parentJob: Job2
                val handle: KindedHandle
                var failure: Throwable? = null
                if (!wasStarted) {
                    ResultChecks.throwOnFailure(result)
                    // parentJob is the Job2 of the receiving scope; it marks this run as the
                    // runner and is compared by identity on exit, so only this run clears it.
                    parentJob = CoroutineErrors.jobOf((firstValue as TaskScope).coroutineContext)
                    val recomposer = thirdValue as ResultSlot
                    // The checks and the runnerJob assignment share one stateLock block, so two
                    // concurrent starts cannot both find runnerJob null.
                    synchronized(recomposer.stateLock) {
                        val failed = recomposer.closeCause
                        if (failed != null) {
                            throw failed
                        }
                        // Any state ordered at or before ShuttingDown in RecomposerState is
                        // rejected here.
                        if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.runnerJob = parentJob
                        if (recomposer.deriveState() != null) {
                            RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // The registry is advanced before the observer is added to applyObservers
                    // under its lock; handle wraps the observer and is disposed in the cleanup
                    // below once the try block is reached.
                    val observer = KindedCallback(16.toByte(), thirdValue as ResultSlot)
                    SnapshotRegistry.advance(SnapshotRegistry.emptyAction)
                    synchronized(SnapshotRegistry.lock) {
                        SnapshotRegistry.applyObservers = CollectionUtils.withElement(observer, SnapshotRegistry.applyObservers)
                    }
                    handle = KindedHandle(22.toByte(), observer)
                    val info = (thirdValue as ResultSlot).info
                    var current: RecordSet
                    var updated: RecordSet
                    // Add this runner to the shared set of running ones.
                    do {
                        current = ResultSlot.running.value as RecordSet
                        updated = current.add(info)
                    } while (current !== updated && !ResultSlot.running.compareAndSet(current, updated))
                    try {
                        val owner = thirdValue as ResultSlot
                        // The composition list is taken under stateLock, then each ScopeEntry in
                        // their slot tables is invalidated through its owner outside the lock;
                        // entries with no owner are skipped.
                        val compositions = synchronized(owner.stateLock) {
                            owner.knownCompositions()
                        }
                        val size = compositions.size
                        for (index in 0 until size) {
                            for (slot in (compositions[index] as CompositionNode).slotTable.slots) {
                                val scope = if (slot is ScopeEntry) slot else null
                                if (scope != null) {
                                    val composition = scope.owner
                                    if (composition != null) {
                                        composition.invalidate(scope, null)
                                    }
                                }
                            }
                        }
                        // firstValue, secondValue and started are set just before runScoped
                        // because the action may suspend, and the resumed pass reads parentJob and
                        // handle back from them.
                        val action = KindedBlock(firstArg as RecomposeAction, secondArg as FrameSource, null, 22.toByte())
                        firstValue = parentJob
                        secondValue = handle
                        started = true
                        val outcome = Scopes.runScoped(action, this)
                        if (outcome === suspendMarker) {
                            return suspendMarker
                        }
                    } catch (t: Throwable) {
                        // Failures from the invalidation or the action are held in failure so the
                        // cleanup below still runs; they are rethrown after it.
                        failure = t
                    }
                } else {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    handle = secondValue as KindedHandle
                    parentJob = firstValue as Job2
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // Cleanup order: dispose the observer handle, clear runnerJob if it is still this
                // run's job, remove info from the running set, and only then rethrow any failure.
                handle.dispose()
                val recomposer = thirdValue as ResultSlot
                synchronized(recomposer.stateLock) {
                    // If runnerJob was replaced in the meantime, the other value is left in place.
                    if (recomposer.runnerJob === parentJob) {
                        recomposer.runnerJob = null
                    }
                    if (recomposer.deriveState() != null) {
                        RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
                    }
                }
                val info = (thirdValue as ResultSlot).info
                var current: RecordSet
                var updated: RecordSet
                // Remove this runner from the shared set of running ones.
                do {
                    current = ResultSlot.running.value as RecordSet
                    updated = current.remove(info)
                } while (current !== updated && !ResultSlot.running.compareAndSet(current, updated))
                if (failure != null) {
                    throw failure
                }
                return UnitValue.INSTANCE
            }

            else -> {
                val logic = firstArg as ScrollAxisLogic
                val lock = secondArg as ValueHolder5
                val session = thirdValue as DragSession
                val suspendMarker = SuspendMarker.COROUTINE_SUSPENDED
                val wasStarted = started
                var outcome: Any?
                var liveState: ValueHolder5
                val scope: BoundsFlowHolder
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    liveState = secondValue as ValueHolder5
                    scope = firstValue as BoundsFlowHolder
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = firstValue as BoundsFlowHolder
                    // The first sample is applied before any waiting: its offset becomes an axis
                    // float, reversed if needed, converted back to an offset for scrollBy, and
                    // what scrollBy returns goes to applyDelta.
                    val locked = logic.reverseIfNeeded(logic.toFloat((lock.element as DragSample).offset))
                    val axis = session.logic as ScrollAxisLogic
                    axis.applyDelta(axis.toFloat(scope.scrollBy(1, axis.reverseOffsetIfNeeded(axis.toOffset(locked)))))
                    // A final first sample ends the drag at once, without waiting for events.
                    if ((lock.element as DragSample).isFinal) {
                        return UnitValue.INSTANCE
                    }
                    val events = session.events
                    firstValue = scope
                    secondValue = lock
                    started = true
                    // runScoped with ReceiveBlock waits for the next event; firstValue and
                    // secondValue keep scope and lock for the resumed pass.
                    outcome = Scopes.runScoped(ReceiveBlock(events, null, 17.toByte()), this)
                    if (outcome === suspendMarker) {
                        return suspendMarker
                    }
                    // liveState is the same holder as lock, so the received value replaces the
                    // current sample at the top of the loop.
                    liveState = lock
                }
                // Each turn records the current sample in both velocity trackers, merges one extra
                // queued event if there is one, scrolls by the resulting offset, and then either
                // returns on a final sample or waits again; an immediate event loops, a suspension
                // leaves through break.
                while (true) {
                    liveState.element = outcome
                    val sample = lock.element as DragSample
                    val trackers = session.trackers as AxisTrackers
                    val uptime = sample.uptime
                    val packed = sample.offset
                    // The offset packs x in the high 32 bits and y in the low 32 bits.
                    (trackers.xTracker as VelocityAxis).addSample(Float.fromBits((packed shr 32).toInt()), uptime)
                    (trackers.yTracker as VelocityAxis).addSample(Float.fromBits((packed and 0xffffffffL).toInt()), uptime)
                    // pollEvent yields at most one queued event per turn; that event is tracked as
                    // well and merged into lock.element, so the scroll below uses the merged
                    // sample.
                    val next = DragSession.pollEvent(session.events)
                    if (next != null) {
                        val nextTrackers = session.trackers as AxisTrackers
                        val nextUptime = next.uptime
                        val nextPacked = next.offset
                        (nextTrackers.xTracker as VelocityAxis).addSample(Float.fromBits((nextPacked shr 32).toInt()), nextUptime)
                        (nextTrackers.yTracker as VelocityAxis).addSample(Float.fromBits((nextPacked and 0xffffffffL).toInt()), nextUptime)
                        lock.element = (lock.element as DragSample).merge(next)
                    }
                    val locked = logic.reverseIfNeeded(logic.toFloat((lock.element as DragSample).offset))
                    val axis = session.logic as ScrollAxisLogic
                    axis.applyDelta(axis.toFloat(scope.scrollBy(1, axis.reverseOffsetIfNeeded(axis.toOffset(locked)))))
                    if ((lock.element as DragSample).isFinal) {
                        return UnitValue.INSTANCE
                    }
                    val events = session.events
                    firstValue = scope
                    secondValue = lock
                    started = true
                    outcome = Scopes.runScoped(ReceiveBlock(events, null, 17.toByte()), this)
                    if (outcome === suspendMarker) {
                        break
                    }
                    liveState = lock
                }
                // Reached only through break, when the receive suspended; the resumed call comes
                // back through the started path with the new event.
                return suspendMarker
            }
        }
    }
}
