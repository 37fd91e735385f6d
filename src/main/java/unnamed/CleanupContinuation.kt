package unnamed

/**
 * State machine for a loop that waits for work, applies one frame, then drains unused references,
 * and repeats forever; fields hold locals across suspension points.
 */
class CleanupContinuation(
    @JvmField val owner: CleanupOwner,
    completion: Resumable?
) : SuspendBlock(3, completion), TriFunction {

    @JvmField var savedA: FlatSet? = null
    @JvmField var state: Byte = 0
    @JvmField var collector: FrameClock? = null
    @JvmField var removedItems: MutableList<Any?>? = null
    @JvmField var changedItems: MutableList<Any?>? = null
    @JvmField var pendingItems: MutableList<Any?>? = null
    @JvmField var entriesA: FlatSet? = null
    @JvmField var entriesB: FlatSet? = null
    @JvmField var entriesC: FlatSet? = null
    @JvmField var selectedKeys: Set<*>? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val clock = p2 as FrameClock
        val completion = p3 as Resumable
        // Each invoke builds a fresh instance, so the receiver's fields are never used as live
        // state.
        val block = CleanupContinuation(owner, completion)
        block.collector = clock
        block.invokeSuspend(UnitValue.INSTANCE)
        // Always reports suspended to the caller, even when the loop body has not actually
        // suspended.
        return CoroutineMarker.COROUTINE_SUSPENDED
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        // state 0 is a fresh start, 1 resumes after waiting for work, 2 resumes after the frame
        // await; any other value is an illegal resume.
        val label = state
        var firstEntries: FlatSet? = null
        var saved: FlatSet? = null
        var removed: MutableList<Any?>? = null
        var changed: MutableList<Any?>? = null
        var pending: MutableList<Any?>? = null
        var firstEntriesNext: FlatSet? = null
        var savedNext: FlatSet? = null
        var pendingNext: MutableList<Any?>? = null
        var removedNext: MutableList<Any?>? = null
        var keys: Set<*>? = null
        var secondEntries: FlatSet? = null
        var thirdEntries: FlatSet? = null
        var clock: FrameClock? = null
        var step = 0
        if (label.toInt() != 0) {
            if (label.toInt() != 1) {
                if (label.toInt() != 2) {
                    ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                saved = savedA
                keys = selectedKeys
                thirdEntries = entriesC
                secondEntries = entriesB
                firstEntries = entriesA
                pending = pendingItems
                changed = changedItems
                removed = removedItems
                clock = collector
                ResultChecks.throwIfFailure(result)
                step = 2
            } else {
                savedNext = savedA
                keys = selectedKeys
                thirdEntries = entriesC
                secondEntries = entriesB
                firstEntriesNext = entriesA
                pendingNext = pendingItems
                changed = changedItems
                removedNext = removedItems
                clock = collector
                ResultChecks.throwIfFailure(result)
                step = 1
            }
        } else {
            ResultChecks.throwIfFailure(result)
            clock = collector
            val removedList = ArrayList<Any?>()
            val changedList = ArrayList<Any?>()
            val pendingList = ArrayList<Any?>()
            firstEntries = FlatSet()
            secondEntries = FlatSet()
            thirdEntries = FlatSet()
            // keys is a view over thirdEntries, so it reflects later changes to that set.
            val view = FlatSetView(thirdEntries)
            saved = FlatSet()
            removed = removedList
            keys = view
            changed = changedList
            pending = pendingList
            step = 0
        }
        while (true) {
            when (step) {
                0 -> {
                    // An empty lock block; entering and leaving stateLock orders this step after
                    // any writer that held it.
                    synchronized(owner.stateLock) {}
                    val target = owner
                    // Every local is stored before a possible suspension because the resumed call
                    // reloads them from these fields.
                    collector = clock
                    removedItems = removed
                    changedItems = changed
                    pendingItems = pending
                    entriesA = firstEntries
                    entriesB = secondEntries
                    entriesC = thirdEntries
                    selectedKeys = keys
                    savedA = saved
                    state = 1
                    val awaited: Any?
                    if (!target.hasWork()) {
                        // Park until the owner reports work, unless work arrived meanwhile
                        val waiter = CancellableResumable(1, ResumeUtils.intercept(this))
                        waiter.initCancellability()
                        // Work is re-checked under the lock so work posted after the first check
                        // is not missed; if it arrived, the waiter is resumed at once instead of
                        // being parked.
                        val toResume = synchronized(target.stateLock) {
                            if (target.hasWork()) {
                                waiter
                            } else {
                                // The owner keeps this waiter and is expected to resume it when
                                // work appears.
                                target.workContinuation = waiter
                                null
                            }
                        }
                        toResume?.resumeWith(UnitValue.INSTANCE)
                        var outcome = waiter.getResult()
                        // Any non-suspended result counts as a plain resume.
                        if (outcome !== CoroutineMarker.COROUTINE_SUSPENDED) {
                            outcome = UnitValue.INSTANCE
                        }
                        awaited = outcome
                    } else {
                        awaited = UnitValue.INSTANCE
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                    firstEntriesNext = firstEntries
                    savedNext = saved
                    pendingNext = pending
                    removedNext = removed
                    step = 1
                }
                1 -> {
                    // When no modifications are recorded the loop returns to waiting instead of
                    // awaiting a frame.
                    if (owner.recordModifications()) {
                        val target = owner
                        val frameWork = FrameApplyBlock(
                            target,
                            thirdEntries,
                            savedNext,
                            removedNext,
                            changed,
                            firstEntriesNext,
                            pendingNext,
                            secondEntries,
                            keys
                        )
                        collector = clock
                        removedItems = removedNext
                        changedItems = changed
                        pendingItems = pendingNext
                        entriesA = firstEntriesNext
                        entriesB = secondEntries
                        entriesC = thirdEntries
                        selectedKeys = keys
                        savedA = savedNext
                        state = 2
                        // awaitFrame runs frameWork for the next frame; on resume, state 2
                        // continues at the drain step.
                        if (clock!!.awaitFrame(frameWork, this) === suspended) {
                            return suspended
                        }
                        saved = savedNext
                        firstEntries = firstEntriesNext
                        removed = removedNext
                        pending = pendingNext
                        step = 2
                    } else {
                        saved = savedNext
                        firstEntries = firstEntriesNext
                        removed = removedNext
                        pending = pendingNext
                        step = 0
                    }
                }
                else -> {
                    val target = owner
                    val drained = synchronized(target.stateLock) {
                        if (target.unusedReferences.isNotEmpty()) {
                            // A copy is taken before clearing so the drained references survive
                            // after the owner's collections are emptied.
                            val references = CompactLists.copyOf(target.unusedReferences)
                            target.unusedReferences.clear()
                            val index = target.referenceIndex
                            (index.primary as FlatMap).clear()
                            (index.secondary as FlatMap).clear()
                            target.referenceOwners.clear()
                            val collected = CompactList(references.size)
                            val content = references.content
                            val count = references.size
                            for (i in 0 until count) {
                                val reference = content[i] as ContentReference
                                // Each reference is paired with its removed state, which may be
                                // null when none was stored.
                                val removedState = target.referenceStates.remove(reference)
                                collected.add(ValuePair(reference, removedState))
                            }
                            target.referenceStates.clear()
                            collected
                        } else {
                            EmptyLists.EMPTY
                        }
                    }
                    val content = drained.content
                    val count = drained.size
                    // The drained pairs are only unpacked here; nothing is done with them.
                    for (i in 0 until count) {
                        val pair = content[i] as ValuePair
                        val reference = pair.first as ContentReference
                        val removedState = pair.second as ContentState
                    }
                    val signal = owner.frameSignal
                    (signal.counter as AtomicCounter).set(0)
                    (signal.events as EventChannel).offer(SignalEvent(7))
                    step = 0
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearAll(
            owner: CleanupOwner,
            removedItems: MutableList<Any?>,
            changedItems: MutableList<Any?>,
            pendingItems: MutableList<Any?>,
            entriesA: FlatSet,
            entriesB: FlatSet,
            entriesC: FlatSet,
            entriesD: FlatSet
        ) {
            // All lists and sets are emptied under stateLock so no other holder of the lock sees a
            // half-cleared state; pending items are abandoned and reported as failures before the
            // list is cleared.
            synchronized(owner.stateLock) {
                removedItems.clear()
                changedItems.clear()
                val pendingSize = pendingItems.size
                for (index in 0 until pendingSize) {
                    val raw = pendingItems[index] as ManagedComposition
                    raw.abandon()
                    owner.recordFailure(raw)
                }
                pendingItems.clear()

                // Walk the metadata groups; a byte below 0x80 marks an occupied slot
                val elementsA = entriesA.elements
                val metadataA = entriesA.metadata
                val lastA = metadataA.size - 2
                if (lastA >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadataA[group]
                        // A group whose eight bytes all have the high bit set and the next bit
                        // clear holds no occupied slot, so it is skipped without per-slot work.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The last group may be partial: when group equals lastA, (group -
                            // lastA).inv() is -1, so ushr 31 gives 1 and count is 7; for every
                            // earlier group it gives 0 and count is 8.
                            val count = 8 - ((group - lastA).inv() ushr 31)
                            for (slot in 0 until count) {
                                // Each slot's metadata is the low byte; shifting by 8 after each
                                // check moves the next slot's byte into place, so slot i reads
                                // element (group * 8) + i.
                                if ((slots and 0xffL) < 128L) {
                                    val raw = elementsA[(group shl 3) + slot] as ManagedComposition
                                    raw.abandon()
                                    owner.recordFailure(raw)
                                }
                                slots = slots shr 8
                            }
                            // A short count only happens on the last group, so the walk ends
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastA) {
                            break
                        }
                        group++
                    }
                }
                // Cleared only after every occupied element was abandoned and reported; clearing
                // first would lose them.
                entriesA.clear()

                val elementsB = entriesB.elements
                val metadataB = entriesB.metadata
                val lastB = metadataB.size - 2
                if (lastB >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadataB[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - lastB).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    (elementsB[(group shl 3) + slot] as ManagedComposition).markApplied()
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastB) {
                            break
                        }
                        group++
                    }
                }
                entriesB.clear()
                // entriesC is cleared without visiting its elements.
                entriesC.clear()

                val elementsD = entriesD.elements
                val metadataD = entriesD.metadata
                val lastD = metadataD.size - 2
                if (lastD >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadataD[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - lastD).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val raw = elementsD[(group shl 3) + slot] as ManagedComposition
                                    raw.abandon()
                                    owner.recordFailure(raw)
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastD) {
                            break
                        }
                        group++
                    }
                }
                entriesD.clear()
            }
        }

        @JvmStatic
        fun drainPending(
            pendingItems: MutableList<Any?>,
            owner: CleanupOwner
        ) {
            // The target list is emptied first so it ends up holding exactly the owner's pending
            // inserts and nothing left from an earlier pass.
            pendingItems.clear()
            synchronized(owner.stateLock) {
                val pending = owner.pendingInserts
                val size = pending.size
                for (index in 0 until size) {
                    pendingItems.add(pending[index])
                }
                // Copy and clear happen under one lock, so an insert cannot land between them and
                // be lost.
                owner.pendingInserts.clear()
            }
        }
    }
}
