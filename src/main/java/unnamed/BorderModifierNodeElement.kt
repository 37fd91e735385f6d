/*
 * Describes a border by width, brush and shape. create builds a node from these values, while
 * update copies only the changed ones onto an existing node and invalidates that node's cache node
 * for each change. equals and hashCode compare the same three values.
 */
package unnamed

class BorderModifierNodeElement(
    val width: Dp,
    val brush: CrossAxisAlignmentModifier,
    val shape: IconSource
) : ModifierNodeElement<BorderModifierNode>() {

    override fun create() = BorderModifierNode(width, brush, shape)

    override fun update(node: BorderModifierNode) {
        val cacheNode = node.cacheNode
        if (node.width != width) {
            node.width = width
            cacheNode.invalidate()
        }
        if (node.brush != brush) {
            node.brush = brush
            cacheNode.invalidate()
        }
        // A shape change also invalidates the node itself, while width and brush changes
        // invalidate only its cache node.
        if (node.shape != shape) {
            node.shape = shape
            cacheNode.invalidate()
            invalidateNode(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BorderModifierNodeElement) return false

        if (width != other.width) return false
        if (brush != other.brush) return false
        if (shape != other.shape) return false

        return true
    }

    /**
     * Combines the same three fields as equals using the usual 31 multiplier, so equal elements
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=$width, brush=$brush, shape=$shape)"
}
