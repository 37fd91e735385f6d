/*
 * A suspendable state machine moves the controller's value to threshold, either by snapping when
 * isDynamic is false or by animating through ElevationAnimator. caseIndex records where to
 * continue after a suspended snapTo or animate, so invokeSuspend can run again with that call's
 * outcome. invoke uses create to build a fresh copy tied to the caller's continuation and starts
 * it at step 0.
 */
package unnamed

// kind 0 and 1 keep the last interaction in a MutableState; any other kind derives it from an Elevation.
class ThresholdStateCollector : SuspendLambda, Function2<CoroutineScope4, Continuation<Any?>, Any?> {
    /**
     * Resume point: 0 before the first run, 1 while waiting on snapTo, 2 while waiting on animate.
     * Any other value ends in illegalState.
     */
    var caseIndex: Byte = 0
    /**
     * Chooses both the branch taken in invokeSuspend and the constructor that create uses.
     */
    val kind: Byte
    val controller: AnimatedValueHolder
    val threshold: Float
    val isDynamic: Boolean
    /**
     * Passed to ElevationAnimator.animate as the final target, and for kinds 0 and 1 written into
     * the MutableState once the move ends.
     */
    val result: CancelTarget
    /**
     * Holds either a MutableState or an Elevation, so each branch casts it back according to kind.
     */
    val stateHolder: Any

    /**
     * Used for kinds 0 and 1, and stores the given kind unchanged.
     */
    constructor(
        controller: AnimatedValueHolder,
        threshold: Float,
        isDynamic: Boolean,
        result: CancelTarget,
        stateHolder: MutableState,
        completion: Continuation<Any?>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.controller = controller
        this.threshold = threshold
        this.isDynamic = isDynamic
        this.result = result
        this.stateHolder = stateHolder
    }

    /**
     * Used for an Elevation holder, and always sets kind to 2.
     */
    constructor(
        controller: AnimatedValueHolder,
        threshold: Float,
        isDynamic: Boolean,
        stateHolder: Elevation,
        result: CancelTarget,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.kind = 2
        this.controller = controller
        this.threshold = threshold
        this.isDynamic = isDynamic
        this.stateHolder = stateHolder
        this.result = result
    }

    /**
     * Runs a new copy rather than this instance, so a caseIndex left over from an earlier run is
     * never reused.
     */
    override fun invoke(p1: CoroutineScope4, p2: Continuation<Any?>): Any? {
        return (this.create(p1, p2) as ThresholdStateCollector).invokeSuspend(Unit)
    }

    /**
     * value is the outcome of the call that last suspended. throwOnFailure rethrows it if it
     * failed, before any step continues.
     */
    override fun invokeSuspend(value: Any?): Any? {
        val kind = this.kind
        val stateHolder = this.stateHolder
        var result: CancelTarget? = null
        when (kind.toInt()) {
            0, 1 -> {
                val state = stateHolder as MutableState
                when (caseIndex.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(value)

                        // When the value already equals threshold, the method returns without
                        // writing the state, so the last interaction stays as it was.
                        if (SizeState.areEqual((controller.valueState.getValue() as SizeState).value, threshold)) {
                            return Unit
                        } else if (!isDynamic) {
                            val target = SizeState(threshold)
                            // caseIndex is set before the call, so a resume after suspension lands
                            // in the 1, 2 branch.
                            caseIndex = 1
                            if (controller.snapTo(target, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } else {
                            // The previously stored interaction becomes the starting target handed
                            // to the animation.
                            val current = state.getValue() as CancelTarget?
                            caseIndex = 2
                            if (ElevationAnimator.animate(controller, threshold, current, this.result, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        }
                    }

                    // On resume, any failure of snapTo or animate is rethrown. Otherwise control
                    // falls through to the state write below.
                    1, 2 -> {
                        CoroutineUtils.throwOnFailure(value)
                    }

                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached whether the snap or animation finished at once or after a resume.
                state.setValue(this.result)
                return Unit
            }

            else -> {
                // The Elevation path never writes a state back. Its only effect is the move
                // itself.
                val elevation = stateHolder as Elevation
                when (caseIndex.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(value)

                        if (!SizeState.areEqual((controller.valueState.getValue() as SizeState).value, threshold)) {
                            if (!isDynamic) {
                                val target = SizeState(threshold)
                                caseIndex = 1
                                if (controller.snapTo(target, this) != CoroutineSingletons.COROUTINE_SUSPENDED) {
                                    return Unit
                                }
                            } else {
                                // The starting target is chosen from the current value. For
                                // example, 0.0 gives HeaderEntry(0L), and a value equal to
                                // elevation.level gives ValueEntry.
                                val currentValue = (controller.valueState.getValue() as SizeState).value
                                if (SizeState.areEqual(currentValue, 0.0f)) {
                                    result = HeaderEntry(0L)
                                } else if (SizeState.areEqual(currentValue, elevation.level)) {
                                    result = ValueEntry()
                                } else if (SizeState.areEqual(currentValue, 0.0f)) {
                                    result = MarkerEntry()
                                }
                                caseIndex = 2
                                if (ElevationAnimator.animate(controller, threshold, result, this.result, this) != CoroutineSingletons.COROUTINE_SUSPENDED) {
                                    return Unit
                                }
                            }
                            // Reached only when snapTo or animate suspended. caseIndex already
                            // points to the resume branch.
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1, 2 -> {
                        CoroutineUtils.throwOnFailure(value)
                        return Unit
                    }

                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }

    /**
     * value is ignored. Each kind is rebuilt with the same captured fields and the new completion,
     * and kinds 0 and 1 keep their own kind.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (this.kind.toInt()) {
            0 -> {
                ThresholdStateCollector(controller, threshold, isDynamic, result, stateHolder as MutableState, completion, 0)
            }

            1 -> {
                ThresholdStateCollector(controller, threshold, isDynamic, result, stateHolder as MutableState, completion, 1)
            }

            else -> {
                ThresholdStateCollector(controller, threshold, isDynamic, stateHolder as Elevation, result, completion)
            }
        }
    }
}
