package unnamed

/**
 * Sets a ScaleNode's fraction to 1.0; all instances are equal and hash alike, matching fraction 1f
 * and flag false.
 */
internal class UnitScaleModifier :
    NodeElement<ScaleNode>() {

    override fun update(node: ScaleNode) {
        node.fraction = 1.0f
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnitScaleModifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 1f.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
