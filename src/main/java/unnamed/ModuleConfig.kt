package unnamed

import android.os.Bundle

/**
 * One module of a modular screen: its type, the rules of where it is placed (none: in the order
 * of the screen's set) and the arguments its fragment gets on top of the screen's.
 */
data class ModuleConfig @JvmOverloads constructor(
    @JvmField val type: ModuleType,
    @JvmField val rules: ModuleRules? = null,
    @JvmField val args: Bundle? = null
)
