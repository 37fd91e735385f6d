package unnamed

/**
 * The module order of one modular screen (ModularScreenFragment.onModuleVisibilityChanged): the
 * screen's module configs ([ruleBase]) and the position of each module that is shown now
 * ([moduleOrder]). Modules with a single PositionRule are placed there; the others get the first
 * free slot from where their rules point (below the modules their ArRules name, plus their
 * PositionRule's and NzRules' offsets), in the order of the screen's set.
 */
class RuleState {

    var ruleBase: Set<ModuleConfig>? = null

    var moduleOrder: Map<ModuleType, Int> = emptyMap()

    fun setRules(rules: Set<ModuleConfig>) {
        ruleBase = rules
    }

    /**
     * The first position from [start] on that no module in [taken] holds.
     */
    fun nextFreePosition(start: Int, taken: Map<ModuleType, Int>): Int {
        var position = start
        while (taken.containsValue(position)) {
            position++
        }
        return position
    }

    /**
     * Positions for the modules of [remainder], given the modules already placed in [placed].
     */
    fun rankRemaining(remainder: List<ModuleConfig>, placed: Map<ModuleType, Int>): Map<ModuleType, Int> {
        val taken = LinkedHashMap(placed)
        val result = LinkedHashMap<ModuleType, Int>()
        for (config in remainder) {
            var start = 0
            val rules = config.rules
            if (rules != null) {
                for (rule in rules.arRules) {
                    val above = taken[(rule as ArRule).type]
                    if (above != null && above + 1 > start) {
                        start = above + 1
                    }
                }
                start += rules.defaultRule?.position ?: 0
                for (rule in rules.nzRules) {
                    start += (rule as NzRule).offset
                }
            }
            val position = nextFreePosition(start, taken)
            result[config.type] = position
            taken[config.type] = position
        }
        return result
    }
}
