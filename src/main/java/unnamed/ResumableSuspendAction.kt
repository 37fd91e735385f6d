/*
 * Wraps one call on source.repository as a suspend block: kind 0 fetches, kind 1 refreshes and any
 * other kind clears. invoke starts a fresh copy made by create, and the started flag separates the
 * first entry from a resume.
 */
package unnamed

import kotlin.coroutines.Continuation

// Runs one repository operation chosen by kind; a resumed call hands back that operation's result
class ResumableSuspendAction(val source: DataSource, completion: Continuation<*>?, val kind: Byte) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var started = false

    override fun create(completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0.toByte() -> ResumableSuspendAction(source, completion, 0)
            1.toByte() -> ResumableSuspendAction(source, completion, 1)
            else -> ResumableSuspendAction(source, completion, 2)
        }
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as ResumableSuspendAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(input)
            return input
        }
        ResultChecks.throwOnFailure(input)
        started = true
        val action = source.repository
        // The call's return, a value or the suspension marker, is passed back unchanged, so a call
        // that finishes at once completes the block without any resume.
        return when (kind) {
            0.toByte() -> action.fetch(this)
            1.toByte() -> action.refresh(this)
            else -> action.clear(this)
        }
    }
}
