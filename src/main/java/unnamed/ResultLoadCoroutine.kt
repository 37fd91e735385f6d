/*
 * Runs one of two suspendable jobs chosen by kind. Kind 0 awaits StateMachine.fetch(true) and
 * returns a Pair of an outcome and true. The outcome is the fetched Result2, or, when fetch threw
 * or returned a non-Result2, a Failure built from a code resolved by the error handler plus the
 * throwable. Other kinds open the input file and read it with the loader, closing the stream each
 * time. If the file is missing at open or the read throws FileNotFoundException, the job returns
 * the loader's defaultValue when the file does not exist, and otherwise reads once more. The label
 * and savedValue fields carry the resume point and the stream or throwable.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * Suspend lambda with two variants: kind 0 fetches a result and turns a failure into an error code,
 * any other kind reads a file through its reader, retrying once before falling back to the default value.
 */
class ResultLoadCoroutine(
    @JvmField val input: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * Resume point. Kind 0 uses 1 after fetch and 2 after resolveCode. Other kinds use 1 after the
     * first read and 2 after the retry.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Holds the pending failure in kind 0 and the open stream in other kinds, so resumes can reuse
     * them.
     */
    @JvmField
    var savedValue: Any? = null

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            // Any kind other than 0 is recreated as kind 1.
            0 -> ResultLoadCoroutine(input as StateMachine?, completion as Continuation<Any?>, 0)
            else -> ResultLoadCoroutine(input as FileLoadInput?, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as ResultLoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val stateMachine = input as StateMachine
                var value: Any? = result
                var failure: Throwable? = null
                var hasCode = false
                when (label.toInt()) {
                    0 -> {
                        // Exceptions from fetch, including a failed resume at label 1, are caught
                        // and become the failure that the error handler turns into a code.
                        throwOnFailure(result)
                        try {
                            label = 1
                            value = stateMachine.fetch(true, this)
                            if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                                return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                            }
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }

                    1 -> try {
                        throwOnFailure(result)
                    } catch (error: Throwable) {
                        failure = error
                    }

                    2 -> {
                        // Resumed after resolveCode: the failure saved before suspending is
                        // restored, and the result is the code.
                        failure = savedValue as Throwable?
                        throwOnFailure(result)
                        hasCode = true
                    }

                    else -> {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var outcome: Result2? = null
                if (!hasCode) {
                    if (failure == null) {
                        try {
                            // A null value passes this cast, which yields Pair(null, true). A
                            // value of another type makes the cast throw, and that is treated as a
                            // fetch failure.
                            outcome = value as Result2?
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }
                    if (failure != null) {
                        // The fetch failed: ask the error handler for the code to report instead
                        val handler = stateMachine.errorHandler()
                        savedValue = failure
                        // The failure is stored before suspending so label 2 can pair it with the
                        // code.
                        label = 2
                        value = handler.resolveCode(this)
                        if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                        }
                        hasCode = true
                    }
                }
                if (hasCode) {
                    // The resolved value must be a Number. For example, a code of 3 and an
                    // exception e give Failure(3, e).
                    outcome = Failure((value as Number).toInt(), failure)
                }
                Pair(outcome, true)
            }

            else -> {
                val fileLoadInput = input as FileLoadInput
                var value: Any? = result
                var stream: FileInputStream? = null
                var failure: Throwable? = null
                var useFallback = false
                var retried = false
                when (label.toInt()) {
                    0 -> {
                        throwOnFailure(result)
                        stream = try {
                            // Only FileNotFoundException turns into the fallback path here. Any
                            // other open error propagates.
                            FileInputStream(fileLoadInput.file)
                        } catch (error: FileNotFoundException) {
                            null
                        }
                        if (stream == null) {
                            useFallback = true
                        } else {
                            try {
                                // The stream is saved before the read so a resume at label 1 can
                                // still close it.
                                savedValue = stream
                                label = 1
                                value = fileLoadInput.loader.read(stream, this)
                                if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                                }
                            } catch (error: Throwable) {
                                failure = error
                            }
                        }
                    }

                    1 -> {
                        stream = savedValue as FileInputStream?
                        try {
                            throwOnFailure(result)
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }

                    2 -> {
                        stream = savedValue as FileInputStream?
                        retried = true
                        try {
                            throwOnFailure(result)
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }

                    else -> {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // First attempt: closeFinally gets the stream and any read failure, then the
                // failure is rethrown or the value is returned. A FileNotFoundException from
                // either step switches to the fallback.
                if (!retried && !useFallback) {
                    try {
                        closeFinally(stream, failure)
                        if (failure != null) {
                            throw failure
                        }
                        return value
                    } catch (error: FileNotFoundException) {
                        useFallback = true
                        failure = null
                    }
                }
                if (useFallback) {
                    val file: File = fileLoadInput.file
                    val reader = fileLoadInput.loader
                    // A missing file yields the reader's default value without opening anything.
                    if (!file.exists()) {
                        return reader.defaultValue
                    }
                    val retryStream = try {
                        FileInputStream(fileLoadInput.file)
                    } catch (error: Exception) {
                        throw if (error is FileNotFoundException) {
                            // The thrown exception is whatever diagnoseDirectBoot returns for the
                            // parent directory and the original error.
                            ObjectsUtil.diagnoseDirectBoot(fileLoadInput.file.parent, error)
                        } else {
                            error
                        }
                    }
                    stream = retryStream
                    try {
                        savedValue = retryStream
                        label = 2
                        value = reader.read(retryStream, this)
                    } catch (error: Throwable) {
                        failure = error
                    }
                    // If the retry read threw, it did not suspend, so the failure goes straight to
                    // the close below.
                    if (failure == null && value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    }
                }
                try {
                    // Closes whichever stream is current, the retry stream on the fallback path.
                    // This time a FileNotFoundException is not retried but passed through
                    // diagnoseDirectBoot.
                    closeFinally(stream, failure)
                    if (failure != null) {
                        throw failure
                    }
                    return value
                } catch (error: Exception) {
                    throw if (error is FileNotFoundException) {
                        ObjectsUtil.diagnoseDirectBoot(fileLoadInput.file.parent, error)
                    } else {
                        error
                    }
                }
            }
        }
    }
}
