package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** State of the player panel on screen: whether the full player is expanded. */
class PlayerUiState {
    @JvmField
    val expanded = MutableStateFlow(false)

    fun isPlayerExpanded(): Boolean = expanded.value

    fun setPlayerExpanded(isExpanded: Boolean) {
        expanded.value = isExpanded
    }
}
