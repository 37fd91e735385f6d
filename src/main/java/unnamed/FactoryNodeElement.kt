package unnamed

/**
 * Builds a FactoryNode around a delegate that the factory makes from providerKey. Each update
 * replaces that delegate with a fresh one. equals and hashCode compare both properties, so equal
 * elements can be treated as unchanged.
 */
class FactoryNodeElement(
    private val providerKey: CancelHandler,
    private val factory: NodeFactory
) : ModifierNodeElement<LayoutModifierBase>() {
    override fun createNode(): LayoutModifierBase {
        val delegatingNode = factory.create(this.providerKey)
        val factoryNode = FactoryNode()
        factoryNode.provider = delegatingNode
        factoryNode.attach(delegatingNode)
        return factoryNode
    }

    override fun updateNode(node: LayoutModifierBase) {
        val factoryNode = node as FactoryNode
        val delegatingNode = factory.create(this.providerKey)
        // The old delegate is detached before the new one is attached, so the node never holds two
        // at once.
        factoryNode.detach(factoryNode.provider)
        factoryNode.provider = delegatingNode
        factoryNode.attach(delegatingNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactoryNodeElement) return false
        return this.providerKey == other.providerKey && this.factory == other.factory
    }

    override fun hashCode(): Int {
        // Uses the same two properties as equals, so equal elements get equal hashes.
        return this.factory.hashCode() + (this.providerKey.hashCode() * 31)
    }
}
