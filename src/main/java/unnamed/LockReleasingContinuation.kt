/*
 * Runs a suspendable block for a waiting coroutine as a small state machine over stage. Stage 0
 * first joins the job left in holder, stage 1 resumes after that join, and stage 2 resumes after
 * the block itself suspended. create copies the constructor arguments into a fresh instance, and
 * invoke builds one and drives it by calling invokeSuspend with Unit. Whatever the block's
 * outcome, the finally path takes the ReentrantLock of mutex and clears mutex.owner only when it
 * is the Job2 found in this coroutine's own context.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock

// Waits for the job stored in holder, runs block, then clears the slot's owner if it is
// still the job of this coroutine. Kind 0 returns Unit; kind 1 returns the block's outcome
// wrapped in a ResultBox. Cancellation is rethrown, other failures are not.
class LockReleasingContinuation(
    @JvmField val holder: ValueHolder5,
    @JvmField val mutex: LockedSlot,
    @JvmField val block: TwoArgFunction,
    completion: Resumable,
    @JvmField val kind: Byte
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * Keeps the mutex across a suspension of the block; it is set just before stage becomes 2, so
     * the stage-2 resume can read it back with a non-null assertion.
     */
    @JvmField var savedLock: LockedSlot? = null
    /**
     * 0 before any work, 1 while suspended in join, 2 while suspended in the block; any other
     * value makes invokeSuspend raise the resume-before-invoke error and return null.
     */
    @JvmField var stage: Byte = 0

    /**
     * Both branches pass the same captured holder, mutex and block and differ only in kind, so the
     * copy keeps the original's return convention; the value argument is not used.
     */
    override fun create(value: Any?, completion: Resumable): Resumable = when (kind.toInt()) {
        0 -> LockReleasingContinuation(holder, mutex, block, completion, 0)
        else -> LockReleasingContinuation(holder, mutex, block, completion, 1)
    }

    /**
     * The fresh copy starts at stage 0, so each call to invoke is an independent run over the same
     * holder and mutex.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = UnitValue.INSTANCE
        val scope = p1 as TaskScope?
        val completion = p2 as Resumable
        return when (kind.toInt()) {
            0 -> (create(scope, completion) as LockReleasingContinuation).invokeSuspend(done)
            else -> (create(scope, completion) as LockReleasingContinuation).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val receiver = BlockReceiver.INSTANCE
        val block = this.block
        var mutex = this.mutex
        val suspendMarker: Any = SuspendMarker.COROUTINE_SUSPENDED
        val holder = this.holder
        when (kind.toInt()) {
            0 -> {
                val jobKey = ContextKey.JOB
                val stage = this.stage
                val done = UnitValue.INSTANCE
                var failure: Throwable? = null
                // Resumed after the block suspended: the mutex comes back from savedLock, and a
                // failed result is captured as failure instead of thrown, so the owner is still
                // cleared below.
                if (stage.toInt() == 2) {
                    mutex = savedLock!!
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    if (stage.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        // When the holder has no job, the code falls through to the block without
                        // suspending; when join finishes at once, it also continues without
                        // returning.
                        val mutexLock = holder.element as Job2?
                        if (mutexLock != null) {
                            // Stage must be 1 before join, so that a resumption carrying the
                            // join's result enters the stage-1 branch and then runs the block.
                            this.stage = 1
                            if (mutexLock.join(this) === suspendMarker) {
                                return suspendMarker
                            }
                        }
                    } else if (stage.toInt() == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder.element = null
                    try {
                        // savedLock and stage 2 are stored before the block runs because a
                        // suspension returns at once, and the later resume needs both to finish
                        // the cleanup.
                        savedLock = mutex
                        this.stage = 2
                        if (block.invoke(receiver, this) === suspendMarker) {
                            return suspendMarker
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                try {
                    // With no failure the outcome is Unit and exceptionOf finds nothing; a caught
                    // failure is wrapped in FailureResult so exceptionOf can pick it out.
                    val outcome: Any = if (failure != null) FailureResult(failure) else done
                    val error = ResultBox.exceptionOf(outcome)
                    // Only a CancellationException propagates; any other failure is dropped and
                    // the method still returns Unit after the owner reset.
                    if (error != null && error is CancellationException) {
                        throw error
                    }
                } finally {
                    // This finally runs on both the normal and the rethrow path; the owner is
                    // compared by identity, so an owner set by another job is left in place.
                    val job = context.get(jobKey) as Job2?
                    val kt = mutex.lock as ReentrantLock
                    kt.lock()
                    try {
                        if (mutex.owner === job) {
                            mutex.owner = null
                        }
                    } finally {
                        kt.unlock()
                    }
                }
                return done
            }

            else -> {
                val jobKey = ContextKey.JOB
                val stage = this.stage
                // outcome starts as the resume value, so at stage 2 it already holds what the
                // block produced when it finished after suspending.
                var outcome: Any? = result
                var failure: Throwable? = null
                if (stage.toInt() == 2) {
                    mutex = savedLock!!
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    if (stage.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        val mutexLock = holder.element as Job2?
                        if (mutexLock != null) {
                            this.stage = 1
                            if (mutexLock.join(this) === suspendMarker) {
                                return suspendMarker
                            }
                        }
                    } else if (stage.toInt() == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder.element = null
                    try {
                        savedLock = mutex
                        this.stage = 2
                        // Unlike kind 0, the block's return value is kept as the outcome that will
                        // be boxed.
                        outcome = block.invoke(receiver, this)
                        if (outcome === suspendMarker) {
                            return suspendMarker
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                try {
                    // A caught failure replaces the outcome, so the box holds either the block's
                    // value or a FailureResult.
                    if (failure != null) {
                        outcome = FailureResult(failure)
                    }
                    val error = ResultBox.exceptionOf(outcome)
                    if (error != null && error is CancellationException) {
                        throw error
                    }
                } finally {
                    val job = context.get(jobKey) as Job2?
                    val kt = mutex.lock as ReentrantLock
                    kt.lock()
                    try {
                        if (mutex.owner === job) {
                            mutex.owner = null
                        }
                    } finally {
                        kt.unlock()
                    }
                }
                // Non-cancellation failures come back inside the box instead of being thrown; an
                // IllegalStateException from the block, for example, ends as
                // ResultBox(FailureResult(it)).
                return ResultBox(outcome)
            }
        }
    }
}
