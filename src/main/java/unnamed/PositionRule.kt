package unnamed

/**
 * Places the module at [position]: alone, the position on the screen; after the modules that
 * ArRules name, the position counted from the first slot below them.
 */
data class PositionRule(@JvmField val position: Int) : ModuleRule
