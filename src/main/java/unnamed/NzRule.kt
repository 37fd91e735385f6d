package unnamed

/**
 * Places the module [offset] slots below the first free slot it would get otherwise.
 */
data class NzRule(@JvmField val offset: Int) : ModuleRule
