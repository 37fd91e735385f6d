/*
 * Carries a nullable CancelHandler into a ValueHolderLayoutNode, creating the node once and
 * pushing the handle on update.
 */
package unnamed

internal class ValueHolderNode(
    @JvmField val handle: CancelHandler?
) : ModifierElement<LayoutModifierBase>() {

    override fun create() = ValueHolderLayoutNode(handle)

    override fun update(node: LayoutModifierBase) {
        (node as ValueHolderLayoutNode).setHandle(handle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolderNode) return false

        // Elements with equal handles, both null included, compare equal and hash alike.
        return handle == other.handle
    }

    override fun hashCode(): Int {
        return handle?.hashCode() ?: 0
    }
}
