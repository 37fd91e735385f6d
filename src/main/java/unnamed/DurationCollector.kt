package unnamed

/**
 * Tracks how far the pointer moved between the first press and the release of all pointers.
 */
internal class DurationCollector(
    val action: TimedAction,
) : suspend PointerScope.() -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        // Listens on the Initial pass, so this sees events before child handlers can consume them.
        val start = scope.awaitFirstPress(false, PointerPass.Initial)
        // Resets the offset to zero at each new press, so a stale value never lasts into the next
        // gesture.
        action.dragOffset.value = IntValue(0L)

        var end: ProgressSample? = null
        while (end == null) {
            val progression = scope.awaitEvent(PointerPass.Initial)
            // the gesture ends once every pointer has been released
            if (progression.samples.all { CoroutineLauncher.isReleased(it) }) {
                // The first pointer's final position stands in for the whole gesture when several
                // pointers were down.
                end = progression.samples[0]
            }
        }

        action.dragOffset.value = IntValue(IntValue.subtract(end.position, start.position))
    }
}
