/*
 * Runs the updater on the job and converts its result with ViewFactory.toPainter, using the job's
 * context: a SuccessResult2 becomes a SuccessWrapper, and a RequestData becomes a FailureResult
 * that keeps the original result.
 */
package unnamed

internal object CoroutineResultMapper {

    suspend fun invokeWithContinuation(
        updater: Channel2,
        job: Job
    ): Any? {
        when (val result = updater.update(job)) {
            is SuccessResult2 -> return SuccessWrapper(
                ViewFactory.toPainter(result.value, job.context),
                result
            )

            is RequestData -> return FailureResult(
                result.value?.let {
                    ViewFactory.toPainter(
                        it,
                        job.context
                    )
                }, result
            )
            else -> {
                // Any other result type goes to Unreachable.fail; if that call returns, null is
                // returned.
                Unreachable.fail()
                return null
            }
        }
    }
}
