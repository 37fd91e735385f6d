/*
 * A two-argument suspendable lambda that starts a data source's load and finishes when that load
 * finishes. Each invoke builds a fresh copy through create and runs it with Unit. The first run
 * sets started and calls dataSource.load with the copy as its continuation. If load suspends, the
 * later resume comes back through invokeSuspend with started true, and there it only rethrows a
 * failed result.
 */
package unnamed

class DataSourceCoroutine(
    val dataSource: DataSource,
    completion: CoroutineContinuation?,
    val kind: Byte
) : ArityLambda(2, completion), BinaryFunction {
    // Set once the data source call has been started
    var started = false

    /**
     * The value argument is ignored and only dataSource is carried over. A kind of 0 stays 0, and
     * any other kind becomes 1.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation = when (kind) {
        0.toByte() -> DataSourceCoroutine(dataSource, completion, 0)
        else -> DataSourceCoroutine(dataSource, completion, 1)
    }

    /**
     * Working on a new instance per call keeps the started flag of one run from leaking into
     * another.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = when (kind) {
        0.toByte() -> (create(scope as CoroutineScope4, completion as CoroutineContinuation) as DataSourceCoroutine)
            .invokeSuspend(UnitValue.instance)

        else -> (create(scope as CoroutineScope4, completion as CoroutineContinuation) as DataSourceCoroutine)
            .invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0.toByte() -> {
            // This is the resume path, reached after load returned COROUTINE_SUSPENDED and later
            // resumed this continuation.
            if (started) {
                ResultUtils.throwOnFailure(result)
                UnitValue.instance
            } else {
                ResultUtils.throwOnFailure(result)
                // The flag is set before load is called, so a resume driven by load's continuation
                // takes the branch above instead of starting the load again.
                started = true
                if (dataSource.load(this) === CoroutineState.COROUTINE_SUSPENDED) CoroutineState.COROUTINE_SUSPENDED else UnitValue.instance
            }
        }

        else -> {
            if (started) {
                ResultUtils.throwOnFailure(result)
                UnitValue.instance
            } else {
                ResultUtils.throwOnFailure(result)
                started = true
                if (dataSource.load(this) === CoroutineState.COROUTINE_SUSPENDED) CoroutineState.COROUTINE_SUSPENDED else UnitValue.instance
            }
        }
    }
}
