package unnamed

internal suspend fun executeSequence(
    steps: Array<StepType>,
    executor: StatefulStepExecutor,
    state: StateType,
) {
    // Skipped steps still advance the index, so each executor call gets the step's position in the
    // full array.
    var index = 0
    for (step in steps) {
        val current = index++
        // The executor receives the position of the step in the sequence
        when (step.ordinal) {
            // Ordinal 0 is a no-op step; any ordinal above 2 throws.
            0 -> Unit
            1 -> executor.executeStep(state, current)
            2 -> executor.executeSuspendStep(state, current)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
