package unnamed

/**
 * A screen that follows the ad state of the player (BaseFragment4, PlayerFragmentBase collect
 * PlayerRepository.adState into it). Does nothing unless overridden.
 */
interface PlayerViewCallbacks {
    fun onAdStateChanged(newState: AdState) {
    }
}
