/*
 * Describes an offset modifier with x and y offsets, and builds or refreshes the OffsetNode that
 * applies them, always with rtlAware set. update compares the new offsets with the node's current
 * ones before it overwrites them, so a relayout is requested only when an offset or the rtl flag
 * changed. equals compares both offsets through SizeState.areEqual.
 */
package unnamed

internal class OffsetElement(val offsetX: Float, val offsetY: Float) : ModifierNodeElement<OffsetNode>() {
    override fun create(): OffsetNode {
        val node = OffsetNode()
        node.x = offsetX
        node.y = offsetY
        node.rtlAware = true
        return node
    }

    override fun update(node: OffsetNode) {
        val oldX = node.x
        val newX = offsetX
        val same = SizeState.areEqual(oldX, newX)
        val newY = offsetY
        // The node's old values must be read before the lines below overwrite them, or no change
        // would ever be seen.
        if (!same || !SizeState.areEqual(node.y, newY) || !node.rtlAware) {
            ScopeTracker.layoutNodeOf(node).requestRelayout(false)
        }
        node.x = newX
        node.y = newY
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherElement: OffsetElement? = other as? OffsetElement
        return otherElement != null && SizeState.areEqual(offsetX, otherElement.offsetX) && SizeState.areEqual(offsetY, otherElement.offsetY)
    }

    override fun hashCode(): Int {
        val partial = IndentKt.mixHash(offsetX.hashCode() * 31, offsetY, 31)
        return true.hashCode() + partial
    }

    override fun toString(): String {
        return PreferenceWriter.concat("OffsetModifierElement(x=", SizeState.describe(offsetX), ", y=", SizeState.describe(offsetY), ", rtlAware=true)")
    }
}
