package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The state a module header (TaggedHolder, ModuleHeader) shows: the module's title and the action
 * of its "all" chevron, if any. Setting a value redraws the header.
 */
class ComposeState {
    @JvmField val title: MutableState<String?> = mutableStateOf(null)
    @JvmField val action: MutableState<Clickable?> = mutableStateOf(null)
}
