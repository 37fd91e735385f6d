/*
 * Runs a request as a coroutine and suspends until its result arrives. A child job is created from
 * the request's background context and linked to the caller's job through completion callbacks.
 * The work is then launched on this scope.
 */
package unnamed

import java.io.Closeable

interface API : CoroutineScope, Closeable {

    fun supportedItems(): Set<*>

    suspend fun launchCollect(request: Request2): Any? {

        val callJob = ChildJob(request.backgroundContext)
        // This reads the scope's own context property, not the caller's. The caller's context is
        // read separately below through kotlin.coroutines.coroutineContext.
        val callContext = coroutineContext + callJob + CallContextDefaults.ELEMENT

        // Link the call job to the caller's job, if the caller has one.
        val userJob = kotlin.coroutines.coroutineContext[JobKey]
        if (userJob != null) {
            val handle = userJob.invokeOnCompletion(true, true, CompletionCallback(4, callJob))
            // Registers a callback on the call job's completion that carries the handle returned
            // by the caller's registration.
            callJob.invokeOnCompletion(CompletionCallback(3, handle))
        }

        val deferred = CoroutineLauncher.launchAsync(
            this,
            callContext + CallContextElement(callContext),
            CollectBlock(
                this,
                request,
                null,
                24
            ),
            2
        )

        return deferred.await()
    }

}
