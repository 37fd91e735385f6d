package unnamed

/**
 * The state of the ad the player shows (PlayerRepository.adState): IDLE while none runs; the ad
 * players set the running states (loaded, started, progress) as subclasses.
 */
abstract class AdState {
    /**
     * Whether an ad is loaded or playing, so the content waits.
     */
    open fun isRunning(): Boolean = true

    private object Idle : AdState() {
        override fun isRunning(): Boolean = false

        override fun toString(): String = "IDLE"
    }

    companion object {
        @JvmField
        val IDLE: AdState = Idle
    }
}
