package unnamed

// Passes a value on to the upstream collector only when it matches the request for the given mode.
class EmitFilter(
    val upstream: FlowCollector3,
    val config: SyncRequest,
    val mode: Byte,
) : FlowCollector3 {
    /**
     * The cast in each branch assumes the upstream flow for that mode emits the matching type; any
     * other value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val foreground = value as Boolean
                val currentForeground = config.appState == AppState.FOREGROUND
                if (foreground == currentForeground) {
                    upstream.emit(value)
                }
            }
            1 -> {
                val name = value as String
                val requested = config.allowedValues
                // No list means every value is accepted.
                if (requested == null || ListUtils.contains(requested, name)) {
                    upstream.emit(value)
                }
            }
            else -> {
                // Modes other than 0 and 1 all take this branch, expecting a set.
                if (ListUtils.contains(value as Set<*>, config.requiredValue)) {
                    upstream.emit(value)
                }
            }
        }
    }
}
