/*
 * Node element that creates a KeyHolderNode carrying key; update reassigns key to an existing node
 * and then invalidates it.
 */
package unnamed

public class TypedKeyNode(public val key: PlayerUtilsKey) : NodeElement<KeyHolderNode>() {
    override fun create(): KeyHolderNode {
        val wrapperNode = KeyHolderNode()
        wrapperNode.key = key
        return wrapperNode
    }

    override fun update(node: KeyHolderNode) {
        node.key = key
        Preconditions2.invalidate(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedKeyNode) return false

        // Equality compares key by reference, while hashCode uses key.hashCode(); equal elements
        // hold the same key instance, so their hashes match.
        if (key !== other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
