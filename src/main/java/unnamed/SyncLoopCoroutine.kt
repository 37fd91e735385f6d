/*
 * Runs a sync request in one of two ways, chosen by kind. Kind 0 waits for the request's delay
 * combined with a shared offset and then runs its task once. Any other kind waits for the plain
 * delay and then repeats a pass each frame until the scope ends or the worker marks the request
 * done. Each pass runs catch-up steps for support, missing ids and readiness before running the
 * task again, and checks for cancellation between stages.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

suspend fun syncLoop(kind: Byte, scope: CoroutineScope, request: SyncRequest?, worker: SyncWorker, startTime: Long) {
    if (kind == 0.toByte()) {
        // single pass: wait for the adjusted delay, then run the request's task
        scope.ensureActive()
        // Kind 0 requires a non-null request; a null one throws at the double-bang.
        val savedDelay = DelayMath.combine(worker.getDelay(request!!, startTime), SyncWorker.delayOffset)
        if (DelayMath.isPositive(savedDelay)) {
            worker.gate.await(savedDelay)
        }
        scope.ensureActive()
        request.task?.let { worker.runner.run(it) }
        return
    }

    scope.ensureActive()
    if (request == null) {
        return
    }
    val model = worker.model
    val savedDelay = worker.getDelay(request, startTime)
    if (DelayMath.isPositive(savedDelay)) {
        worker.gate.await(savedDelay)
    }

    // repeat until the scope is cancelled or the worker reports the request as done
    while (scope.isActive && !worker.isDone(request)) {
        awaitNextFrame()

        scope.ensureActive()
        if (!worker.isSupported(request)) {
            SyncSteps.execute(SyncStep(worker.support.holder, request, 0))
        }

        scope.ensureActive()
        // This step runs only when the request names ids that are not all contained in the
        // holder's current flow value.
        if (!request.ids.isNullOrEmpty() && !CollectionHelpers.containsAll(request.ids, model.idsHolder.flow.value)) {
            SyncSteps.execute(SyncStep(model.idsHolder, request, 1))
        }

        scope.ensureActive()
        if (!worker.isReady(request)) {
            SyncSteps.execute(SyncStep(model.readyHolder, request, 2))
        }

        scope.ensureActive()
        request.task?.let { worker.runner.run(it) }
    }
}
