/*
 * Wraps a layer block in a node element whose equality is the block's identity. update hands the
 * block to the node and, while the node is attached, to its wrapped coordinator.
 */
package unnamed

private class EqualityModifierElement(val block: LayoutItemInfo.Scope.() -> Unit) : ModifierNodeElement<BlockGraphicsLayerModifier>(){
    override fun create(): BlockGraphicsLayerModifier = BlockGraphicsLayerModifier().apply { block = this@EqualityModifierElement.block }

    override fun update(node: BlockGraphicsLayerModifier) {
        val newBlock = block
        node.block = newBlock
        // Push the new layer block to the wrapped coordinator while attached
        if (node.node.isAttached) ScopeTracker.requireCoordinator(node, 2).wrapped?.updateLayerBlock(newBlock, true)
    }

    override fun hashCode(): Int = block.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EqualityModifierElement) return false

        // Reference equality means two separately created lambdas with identical code still count
        // as different elements.
        return this.block === other.block
    }
}
