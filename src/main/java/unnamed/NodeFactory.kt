/*
 * Modifier element that creates or updates a LayoutCoordinatesNode holding the callback. Both
 * paths reset previousValue to the same sentinel, and hashing and equality use only the callback.
 */
package unnamed

private class NodeFactory(
    private val callback: LayoutCoordinates.() -> Unit
) : ModifierNodeElement<LayoutCoordinatesNode>() {
    override fun create(): LayoutCoordinatesNode {
        return LayoutCoordinatesNode().also {
            it.callback = callback
            // Both 32-bit halves set to Int.MIN_VALUE
            it.previousValue = -9223372034707292160L
        }
    }

    override fun update(node: LayoutCoordinatesNode) {
        node.callback = callback
        node.previousValue = -9223372034707292160L
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NodeFactory) {
            return false
        }

        // Reference comparison: a distinct but equivalent lambda counts as a different element.
        return callback === other.callback
    }
}
