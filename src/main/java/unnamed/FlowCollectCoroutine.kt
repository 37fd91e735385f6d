/*
 * Collects the player view model's settings with a CollectBlock, either directly for variant 0 or
 * inside repeatOnState at STARTED; if collectWith ever returns, error throws
 * IllegalStateException.
 */
package unnamed

class FlowCollectCoroutine(
    private val variant: Byte,
    private val settings: SettingsFragment,
) {
    suspend fun run() {
        when (variant) {
            0.toByte() -> collectSettings()
            else -> LifecycleHelper.repeatOnState(
                settings,
                LifecycleState.STARTED
            ) { collectSettings() }
        }
    }

    private suspend fun collectSettings() {
        val player = settings.playerViewModel
        val flow = player.settings
        val flow_t = AbstractResult.toFlow(flow)

        val action = CollectBlock(settings, null, 0.toByte())
        flow_t.collectWith(action)
        error("SharedFlow never completes, this call should never return.")
    }
}
