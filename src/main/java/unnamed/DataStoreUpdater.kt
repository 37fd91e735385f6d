/*
 * Suspend lambda with two bodies chosen by mode, each a state machine whose label says where to
 * resume and whose savedValue keeps the reference the next step needs. Mode 0 reads the data
 * through the store's lazy DataReader into a ValueHolder5, then the version into an IndentState;
 * if either step throws a CorruptionException, it writes the held data back with writeData and
 * takes the returned number as the version. Mode 1 reads a DataSnapshot with readState, runs the
 * SuspendBlock2 transform on the given context, checks the snapshot was not mutated, writes the
 * result only if it differs and returns it. invoke builds a fresh copy through create and starts
 * it at label 0.
 */
package unnamed

import androidx.datastore.core.CorruptionException

class DataStoreUpdater : SuspendLambdaBase, SuspendBlock1 {

    var label: Byte = 0

    var savedValue: Any? = null
    val store: BasicAuth
    val firstArg: Any
    val secondArg: Any
    val mode: Byte

    constructor(
        store: BasicAuth,
        firstArg: CoroutineContextType,
        secondArg: SuspendBlock2,
        continuation: CoroutineContinuation?
    ) : super(1, continuation) {
        // Mode 1 stores the context as firstArg and the transform as secondArg; the mode 0
        // constructor stores the data and version holders there instead, and create casts them
        // back by mode.
        mode = 1
        this.store = store
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(
        firstArg: ValueHolder5,
        store: BasicAuth,
        secondArg: IndentState,
        continuation: CoroutineContinuation?
    ) : super(1, continuation) {
        mode = 0
        this.firstArg = firstArg
        this.store = store
        this.secondArg = secondArg
    }

    override fun create(continuation: CoroutineContinuation): CoroutineContinuation {
        return when (mode.toInt()) {
            0 -> DataStoreUpdater(firstArg as ValueHolder5, store, secondArg as IndentState, continuation)
            else -> DataStoreUpdater(store, firstArg as CoroutineContextType, secondArg as SuspendBlock2, continuation)
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Each call runs a new instance from label 0 with the given continuation, so the label and
        // savedValue of a copy already running are not shared.
        return (create(p1 as CoroutineContinuation) as DataStoreUpdater).invokeSuspend(UnitValue.INSTANCE)
    }

    // Resumes at the step stored in label; savedValue keeps the value needed by the next step.
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any? = CoroutineState.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                var versionRef = secondArg as IndentState
                val dataRef = firstArg as ValueHolder5
                var value = result
                val state = label.toInt()
                if (state == 3) {
                    versionRef = savedValue as IndentState
                    ResultChecks.throwOnFailure(value)
                } else if (state == 0 || state == 1 || state == 2) {
                    if (state == 0) {
                        // At label 0 a pending failure is rethrown before the try, so it is not
                        // treated as corruption.
                        ResultChecks.throwOnFailure(value)
                    }
                    // Resumed results at labels 1 and 2 are checked inside the try, so a read or
                    // version lookup that resumes with a CorruptionException still reaches the
                    // write below.
                    try {
                        val readVersionRef: IndentState
                        if (state == 2) {
                            readVersionRef = savedValue as IndentState
                            ResultChecks.throwOnFailure(value)
                        } else {
                            val readDataRef: ValueHolder5
                            if (state == 1) {
                                readDataRef = savedValue as ValueHolder5
                                ResultChecks.throwOnFailure(value)
                            } else {
                                savedValue = dataRef
                                label = 1
                                value = (store.readerLazy.value as DataReader).read(ReadDataBlock(3, null, 1), this)
                                if (value === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                                readDataRef = dataRef
                            }
                            readDataRef.value = value
                            val versionSource = store.versionSource()
                            savedValue = versionRef
                            label = 2
                            value = versionSource.getVersion(this)
                            if (value === coroutineSuspended) {
                                return coroutineSuspended
                            }
                            readVersionRef = versionRef
                        }
                        readVersionRef.value = (value as Number).toInt()
                        return UnitValue.INSTANCE
                    } catch (e: CorruptionException) {
                        // savedValue holds the version holder so that a write that suspends can
                        // still store its numeric result as the version when resumed at label 3.
                        savedValue = versionRef
                        label = 3
                        value = store.writeData(dataRef.value, true, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                } else {
                    // Any label other than 0 to 3 means invokeSuspend ran without invoke having
                    // started it.
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                versionRef.value = (value as Number).toInt()
                return UnitValue.INSTANCE
            }
            else -> {
                var value = result
                val state = label.toInt()
                val snapshot: DataSnapshot
                if (state == 0 || state == 1) {
                    ResultChecks.throwOnFailure(value)
                    if (state == 0) {
                        label = 1
                        value = store.readState(true, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    snapshot = value as DataSnapshot
                    val context = firstArg as CoroutineContextType
                    val transform = TransformBlock(secondArg as SuspendBlock2, snapshot, null, 6)
                    savedValue = snapshot
                    label = 2
                    value = ContextSwitch.withContext(context, transform, this)
                    if (value === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } else if (state == 2) {
                    snapshot = savedValue as DataSnapshot
                    ResultChecks.throwOnFailure(value)
                } else if (state == 3) {
                    val saved = savedValue
                    ResultChecks.throwOnFailure(value)
                    // After a suspended write resumes, the transformed value kept in savedValue is
                    // the result.
                    return saved
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val data = snapshot.value
                // Mutation check: the snapshot keeps the data's hash from when it was read, with 0
                // standing for null data; if the data now hashes differently, it was changed in
                // place and the error below is raised.
                if ((data?.hashCode() ?: 0) == snapshot.valueHash) {
                    // The write runs only when the transform returned something not equal to the
                    // old data; returning the same value skips it and returns at once.
                    if (!Checks.areEqual(snapshot.value, value)) {
                        savedValue = value
                        label = 3
                        if (store.writeData(value, true, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    return value
                }
                Errors.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                return null
            }
        }
    }
}
