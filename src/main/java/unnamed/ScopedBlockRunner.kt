/*
 * Runs action inside a BlockRunner built from settings, forced and keepAlive, passing it to
 * CoroutineLauncher.withContext with repository as the context. create ignores the scope argument.
 * On resume, the started flag makes invokeSuspend rethrow any failure and return the withContext
 * result as the block's result.
 */
package unnamed

import kotlin.coroutines.Continuation

class ScopedBlockRunner(val repository: ExecutionContext, val settings: CoroutineDispatcher2, val forced: Boolean, val keepAlive: Boolean, val action: Function1<*, *>, completion: Continuation<*>?) : SuspendLambda(2, completion), Function2<CoroutineScope4, Continuation<Unit>, Any?> {
    var started = false

    override fun create(o: Any?, completion: Continuation<*>): Continuation<*> {
        return ScopedBlockRunner(repository, settings, forced, keepAlive, action, completion)
    }

    override operator fun invoke(o: CoroutineScope4, o1: Continuation<Unit>): Any? {
        return (create(o, o1) as ScopedBlockRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(input)
            return input
        }
        ResultChecks.throwOnFailure(input)
        started = true
        val block = BlockRunner(settings, forced, keepAlive, action, null)
        return CoroutineLauncher.withContext(repository, block, this)
    }
}
