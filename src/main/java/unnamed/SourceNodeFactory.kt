/*
 * Node element that creates a SourceNode holding the given source and, on update, reassigns that
 * source to an existing node.
 */
package unnamed

internal class SourceNodeFactory(val source: Source) : NodeElement<SourceNode>() {
    override fun create(): SourceNode {
        val node = SourceNode()
        node.source = source
        return node
    }

    override fun update(node: SourceNode) {
        node.source = source
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality uses source identity, so factories with distinct but equal sources compare
        // unequal.
        return other is SourceNodeFactory && source === other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
