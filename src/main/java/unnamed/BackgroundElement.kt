/*
 * Holds the settings for a background drawn with a color or brush inside a shape, and creates or
 * refreshes a BackgroundNode from them. Alpha is always written as 1, and equals and hashCode
 * cover only color, brush and shape.
 */
package unnamed

internal class BackgroundElement(
    private val color: Color = Color.Unspecified,
    private val brush: Brush? = null,
    private val shape: Shape
) : ModifierNodeElement<BackgroundNode>() {
    override fun create(): BackgroundNode {
        val node = BackgroundNode()
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        node.shape = shape
        // Packed "unspecified" size marker
        node.lastSize = 9205357640488583168L
        return node
    }

    override fun update(node: BackgroundNode) {
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        // The outline is invalidated only when the shape changes, but every update redraws.
        if (node.shape != shape) {
            node.shape = shape
            node.invalidateOutline()
        }
        node.invalidateDraw()
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun equals(other: Any?) = other is BackgroundElement &&
            color == other.color &&
            brush == other.brush &&
            shape == other.shape
}
