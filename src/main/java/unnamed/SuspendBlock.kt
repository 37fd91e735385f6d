/*
 * Runs twenty-five different two-argument suspend bodies from one class: kinds 0 to 23 plus a
 * fallback kind, with the kind byte choosing the body. invoke casts its first argument, asks
 * create for a fresh copy bound to the given continuation, and starts that copy's invokeSuspend
 * with Unit. create copies captured and slot, and for some kinds it also stores the invoke
 * argument. invokeSuspend dispatches on kind; kinds 0 to 15 and the fallback are written inline,
 * and kinds 16 to 23 are delegated to private methods. Each body is a resumable state machine: it
 * sets label before every suspending call and returns COROUTINE_SUSPENDED when that call suspends,
 * so the next invokeSuspend re-enters at the matching step, with values that must outlive a
 * suspension parked in captured or slot.
 */
package unnamed

import android.content.Context
import android.database.SQLException
import android.util.Log
import androidx.lifecycle.LifecycleDestroyedException
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDetails
import com.urbanairship.UALog
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

/**
 * Several two-argument suspend blocks merged into one class; [kind] selects the block,
 * [label] holds the resume point, [captured] and [slot] hold the block's values.
 */
class SuspendBlock : SuspendingLambda, TwoArgFunction {
    /**
     * Resume point of the state machine. It is 0 before the first step, and afterwards it holds
     * the value stored just before the most recent suspending call. Each body accepts only its own
     * set of labels, and any other value leads to the 'resume before invoke' illegal-state path.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Selects the body in create, invoke and invokeSuspend, and never changes after construction.
     * create must hand the same kind to the copy so that the copy runs the same body. The nodeId
     * constructor fixes it at 7, and create maps every kind above 23 to 24.
     */
    @JvmField
    val kind: Byte

    /**
     * First captured input of most bodies, for example the automation id for kind 0 or the
     * operation queue for kind 9. Some bodies overwrite it to keep a value alive across a
     * suspension, as kind 1 does with its collected id list. Kind 2 receives the invoke argument
     * here.
     */
    @JvmField
    var captured: Any? = null

    /**
     * Holds the second input or, for kinds 4, 13, 15, 16, 19 and the fallback kind, the argument
     * passed to invoke. Bodies reuse it to hold a local across a suspension: the callback or
     * failure in kind 13, the batch in kind 9, the scope in kinds 15 and 19. They set it to null
     * once no later step reads it.
     */
    @JvmField
    var slot: Any? = null

    /**
     * Stores a single value in captured and leaves slot null. The arity 2 passed to the base class
     * matches the two-argument invoke.
     */
    constructor(captured: Any?, completion: CoroutineContinuation?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Stores both values. create uses this form for bodies that need two inputs and passes them
     * back in the same slot and captured roles.
     */
    constructor(slot: Any?, captured: Any?, completion: CoroutineContinuation?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.slot = slot
        this.captured = captured
    }

    /**
     * Used only for kind 7, and fixes kind at 7. Unlike the generic two-value constructor, it puts
     * the node id in captured and the repository in slot; create passes them back in that order.
     */
    constructor(nodeId: String?, repository: TreeRepository?, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 7
        captured = nodeId
        slot = repository
    }

    /**
     * Puts the store in slot, not captured. Overload resolution picks this form whenever the first
     * argument is typed AutomationStore?, which is how create builds kinds 1 and 2; kind 2 then
     * sets captured itself.
     */
    constructor(store: AutomationStore?, completion: CoroutineContinuation?, kind: Byte) : super(2, completion) {
        this.kind = kind
        slot = store
    }

    /**
     * Returns a new instance for each run, so the label and parked values of one run never leak
     * into another. Only kinds 2, 4, 13, 15, 16, 19 and the fallback store the incoming value.
     * Every other kind ignores it and reuses the values captured at construction.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind.toInt()) {
            // The store is passed first so that it lands in slot and the id lands in captured,
            // matching what the kind 0 body reads.
            0 -> return SuspendBlock(slot as AutomationStore?, captured as String?, completion, 0)
            1 -> return SuspendBlock(slot as AutomationStore?, completion, 1)
            2 -> {
                val block = SuspendBlock(slot as AutomationStore?, completion, 2)
                // The scope argument goes to captured, where the kind 2 body reads it back as a
                // CoroutineScopeType.
                block.captured = value
                return block
            }
            3 -> return SuspendBlock(slot as ItemCache?, captured as List<*>?, completion, 3)
            4 -> {
                val block = SuspendBlock(captured as ActionModel?, completion, 4)
                block.slot = value
                return block
            }
            5 -> return SuspendBlock(slot as ActionModel?, captured as TwoArgFunction?, completion, 5)
            6 -> return SuspendBlock(slot as SyncRequest?, captured as Context?, completion, 6)
            // Goes through the nodeId constructor, which sets kind to 7 itself.
            7 -> return SuspendBlock(captured as String?, slot as TreeRepository?, completion)
            8 -> return SuspendBlock(slot as LimitOffsetSource?, captured as LoadParams?, completion, 8)
            9 -> return SuspendBlock(captured as PendingOperations?, completion, 9)
            10 -> return SuspendBlock(slot as FileStore?, captured as UpdateMessage?, completion, 10)
            11 -> return SuspendBlock(slot as PlayableType?, captured as PlayableRepository?, completion, 11)
            12 -> return SuspendBlock(slot as SessionsStartup?, captured as SessionsComponent?, completion, 12)
            13 -> {
                val block = SuspendBlock(captured as ListenerSource?, completion, 13)
                block.slot = value
                return block
            }
            14 -> return SuspendBlock(slot as LifecycleComponent?, captured as SuspendAction?, completion, 14)
            15 -> {
                val block = SuspendBlock(captured as ScrollIndicator?, completion, 15)
                block.slot = value
                return block
            }
            16 -> {
                val block = SuspendBlock(captured as Mediator?, completion, 16)
                block.slot = value
                return block
            }
            17 -> return SuspendBlock(slot as PlayerViewModel?, captured as MediaIdentifier?, completion, 17)
            18 -> return SuspendBlock(slot as com.urbanairship.push.a?, captured as Runnable?, completion, 18)
            19 -> {
                val block = SuspendBlock(captured as PollingWorker?, completion, 19)
                block.slot = value
                return block
            }
            20 -> return SuspendBlock(slot as SessionUpdater?, captured as SessionData?, completion, 20)
            21 -> return SuspendBlock(captured as ChannelConsumer?, completion, 21)
            22 -> return SuspendBlock(slot as CacheLoader?, captured as SyncTask?, completion, 22)
            23 -> return SuspendBlock(slot as StateChange?, captured as LocalRepository?, completion, 23)
            else -> {
                // Every kind above 23 becomes kind 24: the ChangeTracker stays in captured, and
                // the transaction connection from invoke goes to slot.
                val block = SuspendBlock(captured as ChangeTracker?, completion, 24)
                block.slot = value
                return block
            }
        }
    }

    /**
     * The casts only check the argument type before it reaches create, so an argument of the wrong
     * type fails with ClassCastException here rather than inside the body. Each branch builds a
     * fresh copy, runs its first step with Unit as the result, and returns what that step returns:
     * either the body's value or COROUTINE_SUSPENDED. Kind 13 is the exception.
     */
    override fun invoke(input: Any?, completion: Any?): Any? {
        val unit = UnitType.INSTANCE
        return when (kind.toInt()) {
            4 -> (create(input as FormOutcome?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
            8 -> (create(input as PagingScope?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
            // Kind 13 ignores whatever its first step returns and always reports
            // COROUTINE_SUSPENDED to the caller.
            13 -> {
                (create(input as ProducerScopeType?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
                CoroutineState.COROUTINE_SUSPENDED
            }
            16 -> (create(input as FlowCollectorType?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
            0, 1, 2, 3, 5, 6, 7, 9, 10, 11, 12, 14, 15, 17, 18, 19, 20, 21, 22, 23 ->
                (create(input as CoroutineScopeType?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
            else -> (create(input as TransactorConnection?, completion as CoroutineContinuation) as SuspendBlock).invokeSuspend(unit)
        }
    }

    /**
     * Called for the first step and again on every resume. result is the outcome of the call that
     * suspended, or Unit at the start. Each step hands it to ResultUtils.throwOnFailure before
     * using it, then continues with the steps that follow that label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val step = label.toInt()
        var value = result
        return when (kind.toInt()) {
            // Kind 0 works on one automation id. It waits until the store is loaded, logs, runs a
            // repository transaction with the id, applies a cache update on the cache's
            // dispatcher, and finally calls notifyChanged. Steps 1 to 4 always follow in that
            // order.
            0 -> {
                val unit = UnitType.INSTANCE
                val id = captured as String
                val store = slot as AutomationStore
                // The labeled run blocks act as jump targets when resuming. Returning from
                // cacheStep continues at the cache update, and returning from notifyStep continues
                // at notifyChanged. For example, resuming with label 3 skips the load, log and
                // transaction and goes straight to setting label 4.
                run notifyStep@{
                    run cacheStep@{
                        if (step != 0) {
                            if (step != 1) {
                                if (step != 2) {
                                    if (step != 3) {
                                        if (step == 4) {
                                            ResultUtils.throwOnFailure(value)
                                            return unit
                                        }
                                        // Any label outside this body's steps means the block was
                                        // resumed without having been started; every body has the
                                        // same guard.
                                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    ResultUtils.throwOnFailure(value)
                                    return@notifyStep
                                }
                                ResultUtils.throwOnFailure(value)
                                return@cacheStep
                            }
                            ResultUtils.throwOnFailure(value)
                        } else {
                            ResultUtils.throwOnFailure(value)
                            label = 1
                            // label is set before the call so that, if ensureLoaded suspends, the
                            // resume lands on step 1 and continues with the log.
                            if (store.ensureLoaded(this) == suspended) {
                                return suspended
                            }
                        }
                        UALog.d(null, MessageSupplier(id, 6))
                        val repository = store.repository
                        label = 2
                        // The repository work runs inside its transactor through
                        // RepositoryStringBlock. Only whether the call suspended matters; its
                        // result is not read.
                        if ((repository.transactor as Transactor).run(RepositoryStringBlock(repository, id, null, 0), this) == suspended) {
                            return suspended
                        }
                    }
                    val cache = store.cache
                    label = 3
                    // StoreBlock runs on the cache's own dispatcher through withContext, and only
                    // after the repository transaction has finished.
                    if (Builders.withContext(cache.dispatcher, StoreBlock(cache, id, null, 7), this) == suspended) {
                        return suspended
                    }
                }
                label = 4
                // notifyChanged runs only after both the repository step and the cache step have
                // completed.
                if (store.notifyChanged(this) == suspended) {
                    return suspended
                }
                unit
            }
            // Kind 1 waits for the store to load and fetches every automation entry on the store's
            // IO context. It keeps the ids of active entries, passes them to the repository's
            // syncIds, removes them from the cache, and then notifies. Steps 1 to 5 resume through
            // the nested labeled blocks in that order.
            1 -> {
                val store = slot as AutomationStore
                run notifyStep@{
                    // ids is read after removeStep. When resuming at label 3 it is restored from
                    // captured, because locals do not survive a suspension.
                    lateinit var ids: ArrayList<*>
                    run removeStep@{
                        run mapStep@{
                            if (step != 0) {
                                if (step != 1) {
                                    if (step != 2) {
                                        if (step != 3) {
                                            if (step != 4) {
                                                if (step == 5) {
                                                    ResultUtils.throwOnFailure(value)
                                                    return UnitType.INSTANCE
                                                }
                                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                return null
                                            }
                                            ResultUtils.throwOnFailure(value)
                                            return@notifyStep
                                        }
                                        // captured was set to the collected list before syncIds
                                        // suspended, so the list is recovered here for the cache
                                        // removal.
                                        ids = captured as ArrayList<*>
                                        ResultUtils.throwOnFailure(value)
                                        return@removeStep
                                    }
                                    ResultUtils.throwOnFailure(value)
                                    return@mapStep
                                }
                                ResultUtils.throwOnFailure(value)
                            } else {
                                ResultUtils.throwOnFailure(value)
                                label = 1
                                if (store.ensureLoaded(this) == suspended) {
                                    return suspended
                                }
                            }
                            UALog.d(null, FixedMessage(20))
                            label = 2
                            // value is reassigned so that the same variable carries the loaded
                            // entries whether the call completed at once or the body resumes at
                            // label 2.
                            value = Builders.withContext(store.ioContext, LoadBlock(store, null, 0), this)
                            if (value == suspended) {
                                return suspended
                            }
                        }
                        val entries = value as Iterable<*>
                        val collected = ArrayList<String>()
                        for (item in entries) {
                            item as AutomationEntry
                            val status = item.status
                            var id: String? = item.id
                            // Only active entries contribute ids. Paused and finished entries are
                            // dropped by nulling id, and any other status type reaches the
                            // missing-branch error. For example, entries a (active), b (paused)
                            // and c (active) give [a, c]. An active entry whose id is null is
                            // skipped as well.
                            if (status !is ActiveEntryStatus) {
                                if (status !is PausedEntryStatus && status !is FinishedEntryStatus) {
                                    BranchErrors.noWhenBranchMatched()
                                    return null
                                }
                                id = null
                            }
                            if (id != null) {
                                collected.add(id)
                            }
                        }
                        ids = collected
                        val repository = store.repository
                        // The list is parked in captured so that resuming at label 3 can still
                        // pass it to cache.removeAll.
                        captured = collected
                        label = 3
                        if (repository.syncIds(collected, this) == suspended) {
                            return suspended
                        }
                    }
                    val cache = store.cache
                    // Cleared before removeAll because, once that call resumes, only notifyChanged
                    // remains and nothing reads the list again.
                    captured = null
                    label = 4
                    if (cache.removeAll(ids, this) == suspended) {
                        return suspended
                    }
                }
                captured = null
                label = 5
                if (store.notifyChanged(this) == suspended) {
                    return suspended
                }
                UnitType.INSTANCE
            }
            // Kind 2 awaits the store's remote sync, restores the store and marks it restored.
            // Then, if the scope from invoke is still active, it launches three MonitorBlock jobs
            // and one LoadBlock job in that scope.
            2 -> {
                val unit = UnitType.INSTANCE
                val store = slot as AutomationStore
                val scope = captured as CoroutineScopeType
                run restoredStep@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                ResultUtils.throwOnFailure(value)
                                return@restoredStep
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ResultUtils.throwOnFailure(value)
                        val remoteSync = store.remoteSync
                        // The scope is written back to captured before each suspension so that it
                        // is still there when the body resumes.
                        captured = scope
                        label = 1
                        if (remoteSync.await(this) == suspended) {
                            return suspended
                        }
                    }
                    captured = scope
                    label = 2
                    if (store.restore(this) == suspended) {
                        return suspended
                    }
                }
                // compareAndSet only moves the state away from null, so a state already set
                // elsewhere is left as it is.
                store.stateFlow.compareAndSet(null, RestoreState.RESTORED)
                // If the scope was cancelled while the store was restoring, none of the four jobs
                // is launched.
                if (ScopeUtils.isActive(scope)) {
                    Builders.launch(scope, null, null, MonitorBlock(store, null, 0), 3)
                    Builders.launch(scope, null, null, MonitorBlock(store, null, 1), 3)
                    Builders.launch(scope, null, null, MonitorBlock(store, null, 2), 3)
                    Builders.launch(scope, null, null, LoadBlock(store, null, 1), 3)
                }
                unit
            }
            // Kind 3 inserts the items on the cache's dispatcher. It then collects each
            // CacheItem's info.id and passes the id list to RepositoryListBlock inside the
            // repository transactor. For example, three items with ids x, y and z give [x, y, z].
            // An empty list still runs both steps, with an empty id list.
            3 -> {
                val unit = UnitType.INSTANCE
                val items = captured as List<*>
                val cache = slot as ItemCache
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            ResultUtils.throwOnFailure(value)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    label = 1
                    if (Builders.withContext(cache.dispatcher, CacheInsertBlock(items, cache, null), this) == suspended) {
                        return suspended
                    }
                }
                val ids = ArrayList<Any?>(CollectionUtils.sizeOrDefault(items, 10))
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    ids.add((iterator.next() as CacheItem).info.id)
                }
                val repository = cache.repository
                label = 2
                if ((repository.transactor as Transactor).run(RepositoryListBlock(repository, ids, null, 0), this) == suspended) {
                    return suspended
                }
                unit
            }
            // Kind 4 handles one form outcome. An EventOutcome is reported as an OutcomeEvent, an
            // ActionsOutcome runs its actions with layout data taken from the model, and a
            // StateOutcome is reported as a StateEvent. A FormActionOutcome raises an illegal
            // state, and any other value, including null, reaches the missing-branch error. Resume
            // labels 1 to 3 all finish with Unit.
            4 -> {
                val model = captured as ActionModel
                val environment = model.environment
                val outcome = slot as FormOutcome?
                if (step == 0) {
                    ResultUtils.throwOnFailure(value)
                    if (outcome is EventOutcome) {
                        val reporter = environment.reporter as EventReporter
                        val event = OutcomeEvent(outcome.data)
                        // slot is cleared before suspending because no later step reads the
                        // outcome.
                        slot = null
                        label = 1
                        if (reporter.report(event, this) == suspended) {
                            return suspended
                        }
                    } else if (outcome is ActionsOutcome) {
                        val actions = outcome.actions
                        val layoutState = LayoutData.copyOf(model.layoutData, null, null, null, 7)
                        slot = null
                        label = 2
                        if (model.runActions(actions, layoutState, this) == suspended) {
                            return suspended
                        }
                    } else {
                        if (outcome is FormActionOutcome) {
                            Errors.illegalState("Models supporting FormAction Outcome requires correct implementation")
                            return null
                        }
                        if (outcome !is StateOutcome) {
                            BranchErrors.noWhenBranchMatched()
                            return null
                        }
                        val reporter = environment.reporter as EventReporter
                        val event = StateEvent(outcome.data)
                        slot = null
                        label = 3
                        if (reporter.report(event, this) == suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (step != 1 && step != 2 && step != 3) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                }
                UnitType.INSTANCE
            }
            // Kind 5 checks whether the model has a form state. If it does, it collects the form
            // state's status flow with a CollectorBlock that shares a fresh BooleanHolder flag and
            // the callback. If it does not, it calls the callback with true directly and finishes.
            5 -> {
                val callback = captured as TwoArgFunction
                if (step == 0) {
                    ResultUtils.throwOnFailure(value)
                    val flag = BooleanHolder()
                    val model = slot as ActionModel
                    val formState = model.layoutData.formState
                    if (formState != null) {
                        val statusFlow = formState.statusFlow
                        val collector = CollectorBlock(flag, model, callback, 1)
                        label = 1
                        if (statusFlow.flow.collect(collector, this) == suspended) {
                            return suspended
                        }
                        // collect is not expected to return. Reaching this line, or resuming at
                        // label 1, goes to nothingValue.
                        NothingErrors.nothingValue()
                        return null
                    }
                    label = 2
                    if (callback.invoke(true, this) == suspended) {
                        return suspended
                    }
                } else {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(value)
                        NothingErrors.nothingValue()
                        return null
                    }
                    if (step != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                }
                UnitType.INSTANCE
            }
            // Kind 6 fetches a SyncResult for the request through SyncCoordinator and applies it.
            // Only after applyResult completes does it launch ContextBlock with the captured
            // Context in SyncCoordinator.scope. The launched job is not kept or awaited here.
            6 -> {
                run appliedStep@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                ResultUtils.throwOnFailure(value)
                                return@appliedStep
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ResultUtils.throwOnFailure(value)
                        val coordinator = SyncCoordinator.INSTANCE
                        val request = slot as SyncRequest
                        label = 1
                        value = coordinator.fetch(request, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    // value holds the fetched result whether fetch completed at once or the body
                    // resumed at label 1.
                    val fetched = value as SyncResult
                    val coordinator = SyncCoordinator.INSTANCE
                    label = 2
                    if (coordinator.applyResult(fetched, this) == suspended) {
                        return suspended
                    }
                }
                val appContext = captured as Context
                Builders.launch(SyncCoordinator.scope, null, null, ContextBlock(appContext, null, 0), 3)
                UnitType.INSTANCE
            }
            // Kind 7 resolves nodeId to a node and loads that node's item list. A name found in
            // StaticNode.BY_NAME uses the repository's static loader for that node. Otherwise the
            // id is parsed as a kind, a '#', and a name, and the dynamic loader for that kind is
            // used. Both loaders receive the full nodeId, and the loaded list is returned as is.
            7 -> {
                val repository = slot as TreeRepository
                val nodeId = captured as String
                if (step == 0) {
                    ResultUtils.throwOnFailure(value)
                    TreeLogger.INSTANCE.debug("getItemsByTreeId with: nodeId = %s", nodeId)
                    var node: Any? = StaticNode.BY_NAME.get(nodeId) as StaticNode?
                    if (node == null) {
                        // Example: for 'STATION#abc' the separator is at index 7 and name becomes
                        // 'abc'. The part up to the separator is taken by StringUtils.prefix as
                        // the kind name.
                        val separator = StringUtils.indexOf(nodeId, "#", 0, 6)
                        if (separator < 0) {
                            // An id with no '#' is reported to CrashReporter but not rejected: the
                            // whole id becomes the name of a STATION node.
                            CrashReporter.report(IllegalArgumentException("Invalid node name: " + nodeId), null)
                            node = DynamicNode(nodeId, NodeKind.STATION)
                        } else {
                            val kindName = StringUtils.prefix(separator, nodeId)
                            val name = nodeId.substring(separator + 1)
                            // NodeKind.valueOf throws IllegalArgumentException when the text
                            // before '#' is not one of its constants.
                            node = DynamicNode(name, NodeKind.valueOf(kindName))
                        }
                    }
                    if (node is StaticNode) {
                        // The !! fails with NullPointerException if no loader is registered for
                        // this static node; the same holds for the dynamic kind below.
                        val loader = repository.staticLoaders.get(node)!! as NodeLoader
                        label = 1
                        value = loader.load(nodeId, this)
                        if (value == suspended) {
                            return suspended
                        }
                        // The static branch returns its list straight away, while the dynamic
                        // branch reaches the final return instead. That is why resume labels 1 and
                        // 2 are handled separately.
                        return value as List<*>?
                    }
                    if (node !is DynamicNode) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    val loader = repository.dynamicLoaders.get(node.kind)!! as NodeLoader
                    label = 2
                    value = loader.load(nodeId, this)
                    if (value == suspended) {
                        return suspended
                    }
                } else {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(value)
                        return value as List<*>?
                    }
                    if (step != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                }
                value as List<*>?
            }
            // Kind 8 is a limit/offset paging load. It counts the rows of the source query and
            // stores that count in source.itemCount. It then loads the page for the captured
            // LoadParams using that count and the source's row mapper.
            8 -> {
                val source = slot as LimitOffsetSource
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            ResultUtils.throwOnFailure(value)
                            return value
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val query = source.query as QuerySource
                    val database = source.database as RoomDb
                    label = 1
                    // The source SQL is wrapped as a subquery, so 'SELECT * FROM t' becomes
                    // 'SELECT COUNT(*) FROM ( SELECT * FROM t )'.
                    val sql = StringConcat.join(StringBuilder("SELECT COUNT(*) FROM ( "), query.sql, " )")
                    // The count query runs on the database's coroutine context through
                    // CountQueryBlock, and its result is read as a Number.
                    value = Builders.withContext((database.getCoroutineScope() as ScopeHolder).context, CountQueryBlock(database, sql, query, null, 26), this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                val count = (value as Number).toInt()
                (source.itemCount as AtomicInteger).set(count)
                val params = captured as LoadParams
                val query = source.query as QuerySource
                val mapper = source.mapper as RowMapper
                label = 2
                // The load result is returned as is. If it is COROUTINE_SUSPENDED, the body later
                // resumes at label 2 and returns the page there.
                value = PagingUtils.load(params, query, count, mapper, this)
                value
            }
            // Kind 9 processes one round of the pending operation queue and returns a Boolean. It
            // returns true at once when the queue is disabled or empty. When currentIdentity() is
            // null it first performs ResolveOperation and returns false if that yields false.
            // Otherwise it drops obsolete entries, builds a batch from the head of the queue and
            // performs it; on success it removes the batch entries and reschedules if work
            // remains.
            9 -> {
                var batch: OperationBatch? = null
                var found: Any? = null
                run performStep@{
                    run cleanupStep@{
                        if (step != 0) {
                            if (step != 1) {
                                if (step == 2) {
                                    batch = slot as OperationBatch?
                                    ResultUtils.throwOnFailure(value)
                                    return@performStep
                                }
                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            ResultUtils.throwOnFailure(value)
                        } else {
                            ResultUtils.throwOnFailure(value)
                            if (!(captured as PendingOperations).enabled) {
                                return true
                            }
                            if ((captured as PendingOperations).getOperations().isEmpty()) {
                                return true
                            }
                            // When an identity is already present, the resolve step is skipped and
                            // processing continues at the obsolete-entry cleanup.
                            if ((captured as PendingOperations).currentIdentity() != null) {
                                return@cleanupStep
                            }
                            val operations = captured as PendingOperations
                            val resolve = ResolveOperation.INSTANCE
                            label = 1
                            value = operations.perform(resolve, this)
                            if (value == suspended) {
                                return suspended
                            }
                        }
                        val resolved = value as Boolean
                        val operations = captured as PendingOperations
                        operations.notifyChanged()
                        // notifyChanged is called whether or not the resolve succeeded; only a
                        // true result goes on to build a batch.
                        if (!resolved) {
                            return false
                        }
                    }
                    val operations = captured as PendingOperations
                    // The queue's lock guards reading and replacing the operation list. unlock
                    // sits in finally so that an exception from isObsolete does not leave the lock
                    // held.
                    val lock: ReentrantLock = operations.lock
                    lock.lock()
                    try {
                        val remaining = ArrayList<Any?>()
                        for (entry in operations.getOperations()) {
                            if (!operations.isObsolete((entry as OperationEntry).operation)) {
                                remaining.add(entry)
                            }
                        }
                        operations.setOperations(remaining)
                    } finally {
                        lock.unlock()
                    }
                    (captured as PendingOperations).notifyChanged()
                    // The batch is built from a copy of the list, so removing the head below does
                    // not touch the queue itself.
                    val queue = captured as PendingOperations
                    val pending = ArrayList<Any?>(queue.getOperations())
                    if (!pending.isEmpty()) {
                        val first = pending.removeAt(0) as OperationEntry
                        val operation = first.operation
                        // Four cases decide the batch. An update starts a merged run of updates.
                        // Any operation that is neither identify nor verify goes alone. Identify
                        // or verify is grouped with the identify or verify entries that directly
                        // follow it, unless the queue is anonymous, in which case it also goes
                        // alone.
                        if (operation is UpdateOperation) {
                            // consecutive updates are merged into one batch
                            val entries = CollectionUtils.arrayListOf(arrayOf(first))
                            val tags = ArrayList<Any?>()
                            val attributes = ArrayList<Any?>()
                            val subscriptions = ArrayList<Any?>()
                            val firstTags = operation.tags
                            if (firstTags != null) {
                                tags.addAll(firstTags)
                            }
                            val firstAttributes = operation.attributes
                            if (firstAttributes != null) {
                                attributes.addAll(firstAttributes)
                            }
                            val firstSubscriptions = operation.subscriptions
                            if (firstSubscriptions != null) {
                                subscriptions.addAll(firstSubscriptions)
                            }
                            // The scan stops at the first entry that is not an update, so only a
                            // consecutive run is merged. For [U1, U2, I, U3] the batch holds U1
                            // and U2, and U3 waits for a later round.
                            for (next in pending) {
                                next as OperationEntry
                                val nextOperation = next.operation
                                if (nextOperation !is UpdateOperation) {
                                    break
                                }
                                val nextTags = nextOperation.tags
                                if (nextTags != null) {
                                    tags.addAll(nextTags)
                                }
                                val nextAttributes = nextOperation.attributes
                                if (nextAttributes != null) {
                                    attributes.addAll(nextAttributes)
                                }
                                val nextSubscriptions = nextOperation.subscriptions
                                if (nextSubscriptions != null) {
                                    subscriptions.addAll(nextSubscriptions)
                                }
                                entries.add(next)
                            }
                            val collapsedTags = TagUtils.collapse(tags)
                            // keep only the latest update per attribute key
                            val uniqueAttributes = ArrayList<Any?>()
                            val seenKeys = LinkedHashSet<Any?>()
                            // Walking the list backwards keeps the last value for each key, and
                            // reversing again restores the order. For example, [k1=a, k2=b, k1=c]
                            // becomes [k2=b, k1=c].
                            for (attribute in ListOps.reversed(attributes)) {
                                attribute as AttributeUpdate
                                if (seenKeys.contains(attribute.key)) {
                                    continue
                                }
                                uniqueAttributes.add(attribute)
                                seenKeys.add(attribute.key)
                            }
                            // The merged operation stands for the whole run, while entries keeps
                            // every original entry so that each can be removed by id once the
                            // batch succeeds.
                            val merged = UpdateOperation(collapsedTags, ListOps.reversed(uniqueAttributes), SubscriptionUtils.collapse(subscriptions))
                            batch = OperationBatch(entries, merged)
                            found = batch
                        } else if (operation !is IdentifyOperation && operation !is VerifyOperation) {
                            batch = OperationBatch(CollectionUtils.listOf(first), operation)
                            found = batch
                        } else if (!queue.isAnonymous()) {
                            val entries = CollectionUtils.arrayListOf(arrayOf(first))
                            for (next in pending) {
                                next as OperationEntry
                                val nextOperation = next.operation
                                if (nextOperation !is IdentifyOperation && nextOperation !is VerifyOperation) {
                                    break
                                }
                                entries.add(next)
                            }
                            // The batch performs only the last identify or verify of the run. For
                            // example, [I1, V1, U] gives entries [I1, V1] and operation V1.
                            batch = OperationBatch(entries, (ListOps.last(entries) as OperationEntry).operation)
                            found = batch
                        } else {
                            batch = OperationBatch(CollectionUtils.listOf(first), operation)
                            found = batch
                        }
                    }
                    // found stays null only when no entries remained after the cleanup, and that
                    // case returns true.
                    if (found == null) {
                        return true
                    }
                    val performer = captured as PendingOperations
                    val batchOperation = batch!!.operation
                    // The batch is parked in slot because perform may suspend; resuming at label 2
                    // reads it back into batch.
                    slot = found
                    label = 2
                    value = performer.perform(batchOperation, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                var performed = false
                // On false the queue is left untouched, and the body returns false after
                // notifying.
                if (value as Boolean) {
                    val queue = captured as PendingOperations
                    val lock: ReentrantLock = queue.lock
                    lock.lock()
                    try {
                        val batchEntries = batch!!.entries
                        val ids = ArrayList<Any?>(CollectionUtils.sizeOrDefault(batchEntries, 10))
                        for (entry in batchEntries as Iterable<*>) {
                            ids.add((entry as OperationEntry).id)
                        }
                        val remaining = ArrayList<Any?>()
                        for (entry in queue.getOperations()) {
                            // Removal matches entry ids against the current list, so entries added
                            // while perform was suspended stay queued.
                            if (!ids.contains((entry as OperationEntry).id)) {
                                remaining.add(entry)
                            }
                        }
                        queue.setOperations(remaining)
                        // Another run is scheduled in REPLACE mode only while entries are left.
                        if (!queue.getOperations().isEmpty()) {
                            queue.schedule(ScheduleMode.REPLACE)
                        }
                    } finally {
                        lock.unlock()
                    }
                    performed = true
                }
                val queue = captured as PendingOperations
                queue.notifyChanged()
                performed
            }
            // Kind 10 applies one update message to a file-backed store. If data is already
            // loaded, the write runs at once through the store's writer with WriteBlock. A final
            // state rethrows its cause, and a pending state raises an illegal state. After a
            // failed read, or before any read, the message is checked against the state it last
            // saw, the store is read and initialised, and only then does the write run.
            10 -> {
                val message = captured as UpdateMessage
                val store = slot as FileStore
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(value)
                        return value
                    }
                    if (step != 2) {
                        if (step == 3) {
                            ResultUtils.throwOnFailure(value)
                            return value
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    val current = store.currentState.read()
                    if (current is DataState) {
                        val transform = message.transform
                        val callerContext = message.callerContext
                        label = 1
                        // The write result, or COROUTINE_SUSPENDED, is returned directly; a later
                        // resume at label 1 returns the finished result.
                        value = store.writer().execute(WriteBlock(store, callerContext, transform, null), this)
                        return value
                    }
                    if (current !is ReadFailedState && current !is UninitializedState) {
                        if (current is FinalState) {
                            throw current.cause
                        }
                        if (current is PendingState) {
                            Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        } else {
                            BranchErrors.noWhenBranchMatched()
                        }
                        return null
                    }
                    // When the current state is not the one the message last saw, its read error
                    // is thrown instead of attempting the read again.
                    if (current !== message.lastState) {
                        throw (current as ReadFailedState).error
                    }
                    label = 2
                    // readAndInit must complete before the write below, which then runs under
                    // label 3.
                    if (store.readAndInit(this) == suspended) {
                        return suspended
                    }
                }
                val transform = message.transform
                val callerContext = message.callerContext
                label = 3
                value = store.writer().execute(WriteBlock(store, callerContext, transform, null), this)
                value
            }
            // Kind 11 loads one Playable through the database's playable DAO. It picks the
            // PlayableQuery variant by whether the type is STATION, runs the query through
            // DbUtil.performSuspending on the DAO's database, and returns the result, which may be
            // null.
            11 -> {
                if (step == 0) {
                    ResultUtils.throwOnFailure(value)
                    val type = slot as PlayableType
                    val station = PlayableType.STATION
                    val repository = captured as PlayableRepository
                    if (type == station) {
                        val dao = repository.database.playableDao()
                        label = 1
                        value = DbUtil.performSuspending(this, dao.db, true, true, PlayableQuery(dao, 8))
                        if (value == suspended) {
                            return suspended
                        }
                        return value as Playable?
                    }
                    val dao = repository.database.playableDao()
                    label = 2
                    value = DbUtil.performSuspending(this, dao.db, true, true, PlayableQuery(dao, 4))
                    if (value == suspended) {
                        return suspended
                    }
                } else {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(value)
                        return value as Playable?
                    }
                    if (step != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(value)
                }
                value as Playable?
            }
            // Kind 12 decides whether to register a background listener. It first needs at least
            // one subscriber with data collection enabled, and then refreshes the settings. It
            // then reads sessionsEnabled from the local overrides, falling back to the remote
            // settings and then to true.
            12 -> {
                val startup = slot as SessionsStartup
                val settings = startup.settings
                var enabled = true
                run settingsStep@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                ResultUtils.throwOnFailure(value)
                                return@settingsStep
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ResultUtils.throwOnFailure(value)
                        val registry = SubscriberRegistry.INSTANCE
                        label = 1
                        value = registry.getSubscribers(this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    val subscribers = (value as Map<*, *>).values as Iterable<*>
                    run checkStep@{
                        // The do-while stops at the first subscriber with data collection enabled
                        // and goes on to updateSettings. An empty map, or one with no such
                        // subscriber, falls through to the log below and returns Unit.
                        if (subscribers !is Collection<*> || !subscribers.isEmpty()) {
                            val iterator = subscribers.iterator()
                            do {
                                if (!iterator.hasNext()) {
                                    return@checkStep
                                }
                            } while (!(iterator.next() as SubscriberEntry).subscriber.isDataCollectionEnabled())
                            label = 2
                            if (settings.updateSettings(this) == suspended) {
                                return suspended
                            }
                            return@settingsStep
                        }
                    }
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return UnitType.INSTANCE
                }
                // Local overrides win. Remote settings count only when the local value is null,
                // and true is kept when both are null. For example, a null local value with a
                // remote false disables listening.
                var configured: Boolean? = settings.localOverrides.sessionsEnabled()
                if (configured == null) {
                    configured = settings.remoteSettings.sessionsEnabled()
                }
                if (configured != null) {
                    enabled = configured
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    // checkNotDeleted runs before the listener is added to the app's background
                    // listeners.
                    val app = startup.app
                    val listener = BackgroundListener(6)
                    app.checkNotDeleted()
                    app.backgroundListeners.add(listener)
                }
                UnitType.INSTANCE
            }
            // Kind 13 registers a SendingCallback that forwards into the producer scope from
            // invoke. It keeps the callback registered until the coroutine ends, and then
            // unregisters it. Registration and unregistration both go through RegistrationBlock on
            // the main dispatcher's immediate variant. Any failure after the callback exists is
            // captured, the unregistration runs, and the failure is rethrown.
            13 -> {
                val source = captured as ListenerSource
                run finished@{
                    // failure and callback are locals of the resumed step. They are restored from
                    // slot, which holds the callback while it is registered and the failure during
                    // unregistration.
                    lateinit var failure: Throwable
                    lateinit var callback: Callback
                    run failed@{
                        if (step != 0) {
                            if (step != 1) {
                                if (step != 2) {
                                    if (step == 3) {
                                        failure = slot as Throwable
                                        ResultUtils.throwOnFailure(value)
                                        throw failure
                                    }
                                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                // Resuming at label 2 means awaitCancellation came back. Its
                                // failure, or the KotlinNothingValueException thrown when it
                                // returns normally, is caught like any other failure, so the
                                // callback is still unregistered.
                                callback = slot as Callback
                                try {
                                    ResultUtils.throwOnFailure(value)
                                    throw KotlinNothingValueException()
                                } catch (e: Throwable) {
                                    failure = e
                                    return@failed
                                }
                            }
                            callback = slot as Callback
                            try {
                                ResultUtils.throwOnFailure(value)
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        } else {
                            ResultUtils.throwOnFailure(value)
                            val producer = slot as ProducerScopeType
                            // The callback is created before registration, so the catch below can
                            // still unregister it if registration throws.
                            callback = SendingCallback(1, producer)
                            try {
                                DispatcherHolder.DEFAULT
                                val main = MainDispatcherLoader.dispatcher.immediate
                                val register = RegistrationBlock(source, callback, null, 15)
                                slot = callback
                                label = 1
                                if (Builders.withContext(main, register, this) == suspended) {
                                    return@finished
                                }
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        }
                        // Once registered, the body only waits. When the wait ends it resumes at
                        // label 2, where the failure is caught and leads to unregistration.
                        try {
                            slot = callback
                            label = 2
                            CancellationUtils.awaitCancellation(this)
                            return@finished
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // unregister even when the producer is cancelled
                    DispatcherHolder.DEFAULT
                    val main = MainDispatcherLoader.dispatcher.immediate
                    val nonCancellable = NonCancellableJob.INSTANCE
                    // Adding NonCancellableJob.INSTANCE to the immediate main dispatcher is what
                    // lets the unregistration run in a coroutine that is already being cancelled.
                    val unregisterContext = ContextOps.plus(main, nonCancellable)
                    val unregister = RegistrationBlock(source, callback, null, 16)
                    slot = failure
                    label = 3
                    // The failure is parked in slot first. If unregistering completes without
                    // suspending, the failure is rethrown here; otherwise it is rethrown on resume
                    // at label 3.
                    if (Builders.withContext(unregisterContext, unregister, this) != suspended) {
                        throw failure
                    }
                }
                suspended
            }
            // Kind 14 runs the captured action once the lifecycle has reached at least STARTED.
            // When the immediate main dispatcher needs no dispatch, a DESTROYED lifecycle throws
            // LifecycleDestroyedException, and a state at or above STARTED runs the action without
            // suspending. Otherwise the body suspends on a cancellable continuation that a
            // StateObserver resumes.
            14 -> {
                run resumedStep@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                ResultUtils.throwOnFailure(value)
                                return UnitType.INSTANCE
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ResultUtils.throwOnFailure(value)
                        val lifecycle = (slot as LifecycleComponent).lifecycle
                        val target = LifecycleState.STARTED
                        DispatcherHolder.DEFAULT
                        val main = MainDispatcherLoader.dispatcher.immediate
                        val dispatchNeeded = main.isDispatchNeeded(context)
                        if (!dispatchNeeded) {
                            if ((lifecycle as LifecycleRegistryType).state == LifecycleState.DESTROYED) {
                                throw LifecycleDestroyedException(null)
                            }
                            if ((lifecycle as LifecycleRegistryType).state.compareTo(target) >= 0) {
                                return@resumedStep
                            }
                        }
                        val noOp = NoOpBlock(0, 2)
                        label = 1
                        val continuation = CancellableCont(1, IntrinsicsUtils.intercepted(this))
                        continuation.initCancellability()
                        val observer = StateObserver(lifecycle, continuation, noOp)
                        if (dispatchNeeded) {
                            // When the dispatcher reports that a dispatch is needed, the observer
                            // is added through an AddObserverTask posted to it; otherwise it is
                            // added in place.
                            main.dispatch(EmptyContext.INSTANCE, AddObserverTask(lifecycle, observer, 23))
                        } else {
                            lifecycle.addObserver(observer)
                        }
                        // If the continuation is cancelled before the observer resumes it,
                        // RemoveObserverHandler runs with the dispatcher, the lifecycle and the
                        // observer.
                        continuation.invokeOnCancellation(RemoveObserverHandler(main, lifecycle, observer, 3))
                        if (continuation.getResult() == suspended) {
                            return suspended
                        }
                    }
                }
                // The action runs under label 2 whether the state check passed at once or the
                // observer resumed the continuation.
                val action = captured as SuspendAction
                label = 2
                if (action.invoke(this) == suspended) {
                    return suspended
                }
                UnitType.INSTANCE
            }
            // Kind 15 runs for as long as the scope from invoke stays active. It receives scroll
            // events from the indicator's channel and animates the indicator's state for each one,
            // using 6.0 and 1.0 converted to pixels through the indicator's density. activeJob is
            // cleared when the loop ends or when any step throws, but not while the body is
            // suspended.
            15 -> {
                val indicator = captured as ScrollIndicator
                run doneStep@{
                    lateinit var scope: CoroutineScopeType
                    run suspendStep@{
                        run receivedStep@{
                            if (step != 0) {
                                if (step == 1) {
                                    scope = slot as CoroutineScopeType
                                    try {
                                        ResultUtils.throwOnFailure(value)
                                        return@receivedStep
                                    } catch (e: Throwable) {
                                        indicator.activeJob = null
                                        throw e
                                    }
                                }
                                if (step != 2) {
                                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                scope = slot as CoroutineScopeType
                                try {
                                    ResultUtils.throwOnFailure(value)
                                } catch (e: Throwable) {
                                    indicator.activeJob = null
                                    throw e
                                }
                            } else {
                                ResultUtils.throwOnFailure(value)
                                scope = slot as CoroutineScopeType
                            }
                            try {
                                // The scope is checked before each receive. Once it is inactive,
                                // the body leaves through doneStep, which clears activeJob and
                                // returns Unit.
                                if (!ContextUtils.isActive(scope.coroutineContext)) {
                                    return@doneStep
                                }
                                val events = indicator.events
                                slot = scope
                                label = 1
                                val received = events.receive(this)
                                if (received == suspended) {
                                    return@suspendStep
                                }
                                value = received
                            } catch (e: Throwable) {
                                indicator.activeJob = null
                                throw e
                            }
                        }
                        try {
                            // Each pass animates to the latest event and then receives the next
                            // one. The loop is only broken when animateTo or receive suspends; the
                            // body then returns COROUTINE_SUSPENDED with label and slot already
                            // set.
                            while (true) {
                                val event = value as ScrollEvent
                                val large = (indicator.density as DensityType).toPx(6.0f)
                                val small = (indicator.density as DensityType).toPx(1.0f)
                                val animState = indicator.state as AnimState
                                slot = scope
                                label = 2
                                if (indicator.animateTo(animState, event, large, small, this) == suspended) {
                                    break
                                }
                                if (!ContextUtils.isActive(scope.coroutineContext)) {
                                    return@doneStep
                                }
                                val events = indicator.events
                                slot = scope
                                label = 1
                                val received = events.receive(this)
                                if (received == suspended) {
                                    break
                                }
                                value = received
                            }
                        } catch (e: Throwable) {
                            indicator.activeJob = null
                            throw e
                        }
                    }
                    return suspended
                }
                indicator.activeJob = null
                UnitType.INSTANCE
            }
            // Kinds 16 to 23 are handled by the private methods below, each with its own label
            // checks.
            16 -> emitInitialRefresh(result)
            17 -> saveSlugAndEmit(result)
            18 -> promptNotifications(result)
            19 -> pollLoop(result)
            20 -> updateOnForeground(result)
            21 -> consumeChannel(result)
            22 -> refreshAndSync(result)
            23 -> updateStatus(result)
            else -> {
                // The fallback kind works inside the connection from invoke. It returns an empty
                // set if a transaction is already open; otherwise it runs TransactionBlock in an
                // IMMEDIATE transaction and returns the resulting set. An SQLException while
                // running or resuming that transaction also gives the empty set.
                val empty = EmptySetType.INSTANCE
                run transactedStep@{
                    lateinit var connection: TransactorConnection
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                try {
                                    ResultUtils.throwOnFailure(value)
                                    return@transactedStep
                                } catch (e: SQLException) {
                                    return empty
                                }
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        connection = slot as TransactorConnection
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ResultUtils.throwOnFailure(value)
                        connection = slot as TransactorConnection
                        // The connection is written back to slot before suspending so it is still
                        // there when resuming at label 1.
                        slot = connection
                        label = 1
                        value = connection.inTransaction(this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    if (value as Boolean) {
                        return empty
                    }
                    try {
                        val mode = TransactionMode.IMMEDIATE
                        val block = TransactionBlock(captured as ChangeTracker, null, 11)
                        // slot is cleared because nothing after the transaction needs the
                        // connection.
                        slot = null
                        label = 2
                        value = connection.withTransaction(mode, block, this)
                        if (value == suspended) {
                            return suspended
                        }
                    } catch (e: SQLException) {
                        return empty
                    }
                }
                value as Set<*>?
            }
        }
    }

    /**
     * Kind 16 asks the mediator, if there is one, how to start, and then emits one RefreshEvent to
     * the collector from invoke. The event's flag is true only for LAUNCH_INITIAL_REFRESH; a
     * missing mediator or any other action gives false. The event always uses
     * RefreshSource.DEFAULT.
     */
    private fun emitInitialRefresh(result: Any?): Any? {
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var value = result
        val collector: FlowCollectorType
        val action: InitAction?
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultUtils.throwOnFailure(value)
                    return UnitType.INSTANCE
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            collector = slot as FlowCollectorType
            ResultUtils.throwOnFailure(value)
            action = value as InitAction?
        } else {
            ResultUtils.throwOnFailure(value)
            collector = slot as FlowCollectorType
            val mediator = captured as Mediator?
            if (mediator == null) {
                action = null
            } else {
                // The collector is parked in slot because initialize may suspend; resuming at
                // label 1 reads it back along with the returned action.
                slot = collector
                label = 1
                value = mediator.initialize(this)
                if (value == suspended) {
                    return suspended
                }
                action = value as InitAction?
            }
        }
        val launchRefresh = action == InitAction.LAUNCH_INITIAL_REFRESH
        val event = RefreshEvent(launchRefresh, RefreshSource.DEFAULT)
        slot = null
        label = 2
        if (collector.emit(event, this) == suspended) {
            return suspended
        }
        return UnitType.INSTANCE
    }

    /**
     * Kind 17 updates the repository entry for the media's slug, passing true. Only after that
     * completes does it emit the media to the view model's flow, so collectors receive it after
     * the update.
     */
    private fun saveSlugAndEmit(result: Any?): Any? {
        val media = captured as MediaIdentifier
        val viewModel = slot as PlayerViewModel
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultUtils.throwOnFailure(result)
                    return UnitType.INSTANCE
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val repository = viewModel.repository
            val slug = media.slug
            label = 1
            if (repository.updateBySlug(slug, true, this) == suspended) {
                return suspended
            }
        }
        val mediaFlow = viewModel.mediaFlow
        label = 2
        if (mediaFlow.emit(media, this) == suspended) {
            return suspended
        }
        return UnitType.INSTANCE
    }

    /**
     * Kind 18 handles notification permission using the manager in slot, then runs the captured
     * Runnable if there is one. When the PUSH feature check on its e member fails at the start,
     * the body returns at once without running the Runnable. Every other path that completes ends
     * by running it.
     */
    private fun promptNotifications(result: Any?): Any? {
        val permission = PermissionKind.DISPLAY_NOTIFICATIONS
        val unit = UnitType.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val step = label.toInt()
        var value = result
        run requestedStep@{
            if (step != 0) {
                if (step != 1) {
                    if (step == 2) {
                        ResultUtils.throwOnFailure(value)
                        return@requestedStep
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(value)
            } else {
                ResultUtils.throwOnFailure(value)
                if (!(slot as com.urbanairship.push.a).e.isEnabled(FeatureFlags.PUSH)) {
                    return unit
                }
                val permissions = (slot as com.urbanairship.push.a).i
                label = 1
                // The current permission status decides the branch; the result is read as a
                // PermissionStatus on both the direct path and the resumed path.
                value = permissions.checkStatus(permission, this)
                if (value == suspended) {
                    return suspended
                }
            }
            val status = value as PermissionStatus
            // branch index produced for the enum when
            val branch = PermissionStatusMappings.`$EnumSwitchMapping$0`[status.ordinal]
            val manager = slot as com.urbanairship.push.a
            when (branch) {
                // For branch 1, false is stored under key J and no request is made before the
                // Runnable runs.
                1 -> {
                    manager.c.put(com.urbanairship.push.a.J, false)
                    val onComplete = captured as Runnable?
                    if (onComplete != null) {
                        onComplete.run()
                        return unit
                    }
                    return unit
                }
                else -> {
                    // A request is made only when all of these checks pass, the value stored under
                    // J is not false, and the config asks to prompt. The value under J is set to
                    // false before requesting, so a later run that reaches this point skips the
                    // request.
                    if (manager.e.isEnabled(FeatureFlags.PUSH) && manager.l.active && manager.A && manager.k()) {
                        val preferences = manager.c
                        val key = com.urbanairship.push.a.J
                        val stored = preferences.get(key)
                        if (stored != false && manager.d.getConfig().promptForPermission) {
                            (slot as com.urbanairship.push.a).c.put(key, false)
                            val permissions = (slot as com.urbanairship.push.a).i
                            label = 2
                            // After the request completes and the body resumes at label 2, control
                            // leaves requestedStep and the Runnable runs below.
                            if (permissions.requestPermission(permission, false, PermissionRequestMode.DEFAULT, this) == suspended) {
                                return suspended
                            }
                            return@requestedStep
                        }
                    }
                    val onComplete = captured as Runnable?
                    if (onComplete != null) {
                        onComplete.run()
                        return unit
                    }
                    return unit
                }
            }
        }
        val onComplete = captured as Runnable?
        if (onComplete != null) {
            onComplete.run()
        }
        return unit
    }

    /**
     * Kind 19 polls repeatedly while the scope from invoke is active. Each round waits on the
     * worker's timer for the remote config's pollInterval, or DEFAULT_INTERVAL when none is set,
     * and then calls poll. The scope is checked before every wait and every poll, so cancellation
     * during either ends the loop with Unit at the next check.
     */
    private fun pollLoop(result: Any?): Any? {
        val worker = captured as PollingWorker
        val scope = slot as CoroutineScopeType
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // Resuming at label 1 means the wait finished, so the body checks the scope and polls.
        // Resuming at label 2 means a poll finished, and the loop starts the next wait.
        if (step != 0) {
            if (step == 1) {
                ResultUtils.throwOnFailure(result)
                if (!ScopeUtils.isActive(scope)) {
                    return UnitType.INSTANCE
                }
                slot = scope
                label = 2
                if (worker.poll(this) == suspended) {
                    return suspended
                }
            } else {
                if (step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
            }
        } else {
            ResultUtils.throwOnFailure(result)
        }
        do {
            if (!ScopeUtils.isActive(scope)) {
                return UnitType.INSTANCE
            }
            val scheduler = worker.timer
            val interval = worker.config.remote.current().pollInterval
            // The interval is read again on every round, so a changed remote setting applies to
            // the next wait.
            val delayMillis = if (interval != null) interval.millis else PollingWorker.DEFAULT_INTERVAL
            slot = scope
            label = 1
            if (DelayScheduler.delay(scheduler, delayMillis, this) == suspended) {
                break
            }
            if (!ScopeUtils.isActive(scope)) {
                return UnitType.INSTANCE
            }
            slot = scope
            label = 2
        } while (worker.poll(this) != suspended)
        return suspended
    }

    /**
     * Kind 20 tries to update the stored session data through the data store. If starting or
     * resuming that update throws an Exception, it logs the message. Then, if needsNewSession
     * accepts the captured session, it generates new details, assigns currentSession, launches a
     * NotifyBlock with the details, and stores the new id marked FALLBACK.
     */
    private fun updateOnForeground(result: Any?): Any? {
        val session = captured as SessionData
        val updater = slot as SessionUpdater
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        run doneStep@{
            lateinit var failure: Exception
            if (step != 0) {
                if (step != 1) {
                    if (step == 2) {
                        ResultUtils.throwOnFailure(result)
                        return@doneStep
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // An exception delivered on resume at label 1 is caught the same way as one thrown
                // while starting the update.
                try {
                    ResultUtils.throwOnFailure(result)
                    return@doneStep
                } catch (e: Exception) {
                    failure = e
                }
            } else {
                ResultUtils.throwOnFailure(result)
                try {
                    val dataStore = updater.dataStore
                    val block = UpdateSessionBlock(updater, null, 1)
                    label = 1
                    if (dataStore.updateData(block, this) == suspended) {
                        return suspended
                    }
                    return@doneStep
                } catch (e: Exception) {
                    failure = e
                }
            }
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
            if (updater.needsNewSession(session)) {
                val details: SessionDetails = updater.sessionGenerator.generate(session.a)
                updater.currentSession = SessionData.a(session, details, null, null, 4)
                val notifier = updater.notifier
                Builders.launch(ScopeUtils.scopeOf(notifier.context), null, null, NotifyBlock(notifier, details, null), 3)
                val sessionId = details.a
                label = 2
                if (updater.storeSession(sessionId, UpdateSource.FALLBACK, this) == suspended) {
                    return suspended
                }
            }
        }
        return UnitType.INSTANCE
    }

    /**
     * Kind 21 drains the consumer's channel, passing each received item to the handler until the
     * shared counter counts down to zero. The counter must be positive on entry. Each handled item
     * decrements it, so a counter of 3 handles exactly three items before returning Unit.
     */
    private fun consumeChannel(result: Any?): Any? {
        val consumer = captured as ChannelConsumer
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
            } else {
                // Resuming at label 1 means receive finished: result is the received item, and it
                // is passed to the handler that was saved in slot before suspending.
                val handler: TwoArgFunction = slot as ItemHandler
                ResultUtils.throwOnFailure(result)
                slot = null
                label = 2
                if (handler.invoke(result, this) == suspended) {
                    return suspended
                }
            }
            // The count is also decremented on this resumed path, and reaching zero ends the body
            // before any further receive.
            if (((consumer.counter as CounterBox).value as AtomicInteger).decrementAndGet() == 0) {
                return UnitType.INSTANCE
            }
        } else {
            ResultUtils.throwOnFailure(result)
            if (((consumer.counter as CounterBox).value as AtomicInteger).get() <= 0) {
                Errors.illegalState("Check failed.")
                return null
            }
        }
        while (true) {
            // ensureActive runs before each receive, so a cancelled consumer scope stops the loop
            // even when items remain.
            ContextUtils.ensureActive((consumer.scope as CoroutineScopeType).coroutineContext)
            val handler: TwoArgFunction = consumer.handler as ItemHandler
            val channel = consumer.channel as BufferedChannel
            // The handler is kept in slot only across receive, and it is cleared before it is
            // invoked.
            slot = handler
            label = 1
            val item = channel.receive(this)
            if (item == suspended) {
                break
            }
            slot = null
            label = 2
            if (handler.invoke(item, this) == suspended) {
                break
            }
            if (((consumer.counter as CounterBox).value as AtomicInteger).decrementAndGet() == 0) {
                return UnitType.INSTANCE
            }
        }
        return suspended
    }

    /**
     * Kind 22 loads through the cache loader and then runs the sync task; the task never starts
     * before the load completes.
     */
    private fun refreshAndSync(result: Any?): Any? {
        val step = label.toInt()
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultUtils.throwOnFailure(result)
                    return UnitType.INSTANCE
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val loader = slot as CacheLoader
            label = 1
            if (loader.load(this) == suspended) {
                return suspended
            }
        }
        val task = captured as SyncTask
        label = 2
        if (task.run(this) == suspended) {
            return suspended
        }
        return UnitType.INSTANCE
    }

    /**
     * Kind 23 maps the ordinal of the change's state to a repository status: 0 gives
     * InitialStatus, 1 gives ActiveStatus and 2 gives InactiveStatus. Any other ordinal reaches
     * the missing-branch error. Each branch uses its own label, but all three resume paths finish
     * the same way, with Unit.
     */
    private fun updateStatus(result: Any?): Any? {
        val repository = captured as LocalRepository
        val step = label.toInt()
        if (step == 0) {
            ResultUtils.throwOnFailure(result)
            val ordinal = (slot as StateChange).state.ordinal
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    label = 3
                    if (repository.setStatus(InactiveStatus.INSTANCE, this) == suspended) {
                        return suspended
                    }
                } else {
                    label = 2
                    if (repository.setStatus(ActiveStatus.INSTANCE, this) == suspended) {
                        return suspended
                    }
                }
            } else {
                label = 1
                if (repository.setStatus(InitialStatus.INSTANCE, this) == suspended) {
                    return suspended
                }
            }
        } else {
            if (step != 1 && step != 2 && step != 3) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        }
        return UnitType.INSTANCE
    }
}
