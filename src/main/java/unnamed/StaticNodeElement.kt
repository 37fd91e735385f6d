/*
 * A stateless singleton element that always creates a fresh StaticNode and has nothing to update.
 */
package unnamed

object StaticNodeElement : ModifierNodeElement<LayoutModifierBase>() {
    override fun createNode(): LayoutModifierBase {
        return StaticNode()
    }

    override fun updateNode(node: LayoutModifierBase) {
        val staticNode = node as StaticNode
    }

    override fun equals(other: Any?): Boolean {
        // As a singleton, the element is equal only to itself; the fixed hash fits that.
        return this === other
    }

    override fun hashCode(): Int {
        return 1019320052
    }
}
