package unnamed

internal abstract class ConstraintWorkerHelper {

    companion object {

        val TAG = WorkLogger.tagFor("ConstraintTrkngWrkr")

        // Waits for the first matching state of the tracked constraints and returns its code
        suspend fun runAndGetResultCode(tracker: WorkConstraintSource, workSpec: WorkDescriptor): Int {
            val flow = tracker.createFlow(workSpec)
            val action = RequestMapper(workSpec, null, 2.toByte())
            val actionFlow = ActionFlow(flow, action, 4.toByte())
            val filtered = FilteredFlow(1.toByte(), actionFlow)
            // Suspends until the filtered flow emits. The cast fails if that first value is not a
            // ConstraintOutcome.
            return (awaitFirst(filtered) as ConstraintOutcome).resultCode
        }
    }
}
