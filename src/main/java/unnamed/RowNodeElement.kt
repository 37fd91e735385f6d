/*
 * Describes a horizontal row layout node by its arrangement and vertical alignment. create builds
 * a node from these two values with horizontal orientation, and update writes the same three
 * properties onto an existing node. Equality covers only the two parameters, so equal elements can
 * be treated as interchangeable.
 */
package unnamed

internal class RowNodeElement(
    val arrangement: HorizontalArrangement,
    val verticalAlignment: VerticalAlignment
) : LayoutNodeElement<RowNode>() {
    override fun create(): RowNode =
        RowNode().apply {
            this.horizontalArrangement = arrangement
            this.alignment = verticalAlignment
            this.orientation = LayoutOrientation.Horizontal
        }

    override fun update(node: RowNode) {
        node.horizontalArrangement = arrangement
        node.alignment = verticalAlignment
        node.orientation = LayoutOrientation.Horizontal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowNodeElement) return false

        if (arrangement != other.arrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        // The constant terms add the same amount to every hash, so elements that are equal under
        // equals always hash alike.
        var result = arrangement.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + LayoutOrientation.Horizontal.hashCode()
        return result
    }
}
