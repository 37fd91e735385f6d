package unnamed

/**
 * Places the module below the module of [type] when that one is shown (ModuleListBuilder adds
 * one per type named before a module).
 */
data class ArRule(@JvmField val type: ModuleType) : ModuleRule
