/*
 * Creates or updates a ScrollMeasureModifier bound to this state with vertical set true; equality
 * and hash depend only on the state.
 */
package unnamed

class SourceNodeElement(
    val state: ScrollPositionState)
    : NodeElementBase<LayoutModifierBase>() {
    override fun create(): LayoutModifierBase =  ScrollMeasureModifier().apply {
        this.state = this@SourceNodeElement.state
        this.vertical = true
    }

    override fun update(node: LayoutModifierBase) {
        (node as ScrollMeasureModifier).apply {
            this.state = this@SourceNodeElement.state
            this.vertical = true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is SourceNodeElement) {
            return ObjectsUtil.objectsEqual(this.state, other.state)
        }
        return false
    }

    override fun hashCode(): Int {
        val result = HashUtil.combine(state.hashCode() * 31, 31, false)
        // Vertical is always true, so it adds only a constant to the hash and is left out of
        // equals.
        return true.hashCode() + result
    }
}
