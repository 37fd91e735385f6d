package unnamed

/**
 * Builds the rules of one module of a modular screen (ModuleRules(rules)): below which module
 * types it goes (ArRule), at which position from there (PositionRule), or how many slots further
 * down (NzRule). For example `ModuleListBuilder().add(AD_DISPLAY).add(EXPANDABLE).rules` places a
 * module below the ad and the expandable module.
 */
class ModuleListBuilder {

    @JvmField
    val rules = ArrayList<Any>()

    fun add(type: ModuleType): ModuleListBuilder {
        rules.add(ArRule(type))
        return this
    }

    fun position(position: Int): ModuleListBuilder {
        rules.add(PositionRule(position))
        return this
    }

    fun offset(offset: Int): ModuleListBuilder {
        rules.add(NzRule(offset))
        return this
    }
}
