/*
 * Coroutine body for a StateController; its variant picks one of four jobs. These are collecting
 * repository updates directly, collecting them through a StreamMapper, running controller.sync, or
 * collecting a mapped and filtered stream with a flag collector. invoke builds a fresh instance
 * through create and starts invokeSuspend with Unit. Each branch starts its call once and passes
 * up the suspend marker if that call suspends; on resumption it only checks the result before
 * finishing with Unit.
 */
package unnamed

class SuspendCollector(
    val controller: StateController,
    completion: ResumeHandle?,
    val variant: Byte,
) : CoroutineBlock(2, completion), SuspendBlock {

    // Set once the suspending call has been started
    var resumed = false

    /**
     * The value argument is ignored. The copy keeps controller and variant, and any variant other
     * than 0, 1 or 2 becomes 3.
     */
    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        return when (variant.toInt()) {
            0 -> SuspendCollector(controller, completion, 0)
            1 -> SuspendCollector(controller, completion, 1)
            2 -> SuspendCollector(controller, completion, 2)
            else -> SuspendCollector(controller, completion, 3)
        }
    }

    /**
     * Both arguments are cast, so a value that is not a LaunchScope or a completion that is not a
     * ResumeHandle throws ClassCastException.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as LaunchScope
        val continuation = completion as ResumeHandle
        return (create(scope, continuation) as SuspendCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val updates = controller.repository.updates
                    val handler = ControllerUpdateHandler(controller, 0)
                    // Set before the collect call so that, if collect suspends, the next
                    // invokeSuspend takes the resumed branch instead of starting a second
                    // collection.
                    resumed = true
                    val collector = CollectorAdapter(handler, 8)
                    // A match with the suspend marker is returned so the caller suspends too; any
                    // other result means collection ended, and the branch returns Unit.
                    if (updates.flow.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val updates = controller.repository.updates
                    val stream = FlowOps.transform(StreamMapper(updates, 5))
                    val handler = ControllerUpdateHandler(controller, 1)
                    resumed = true
                    if (stream.collect(CollectorAdapter(handler, 9), this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    resumed = true
                    // The sync branch follows the same pattern: resumed is already true, so a
                    // resumption after suspension only rethrows a failure.
                    if (controller.sync(this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val flag = FlagHolder()
                    // The flag starts true and is passed, together with controller, to the
                    // collector.
                    flag.value = true
                    val updates = controller.repository.updates
                    val mapped = StreamMapper(updates, 6)
                    val stream = FlowOps.transform(FlowFilter(11, mapped))
                    val collector = ControllerFlagCollector(flag, controller, 18)
                    resumed = true
                    if (stream.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
