/*
 * Describes a horizontally laid out node by its source, parameters and enabled flag. create builds
 * an ElementNode from these values, and update pushes them into an existing node, resetting and
 * invalidating it only when enabled changes.
 */
package unnamed

internal class HorizontalNodeElement(
    val source: StateSource,
    private val parameters: NodeParams,
    private val enabled: Boolean,
) : ElementBase<ElementNode>() {
    override fun create() = ElementNode(source, parameters, enabled)

    override fun update(node: ElementNode) {
        node.source = source
        node.parameters = parameters

        // Source and parameters are always copied, but an unchanged enabled flag returns here
        // without reset or invalidation.
        if (node.enabled == enabled) return
        node.enabled = enabled

        node.reset()
        NodeUpdates.invalidate(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalNodeElement) return false
        // Sources are compared by identity, and parameters are compared with equals.
        if (this.source !== other.source) return false
        if (parameters != other.parameters) return false
        if (enabled != other.enabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + parameters.hashCode()
        // The axis and false terms are constants, so the hash varies only with source, parameters
        // and enabled, which agrees with equals.
        result = 31 * result + (LayoutAxis.Horizontal.hashCode())
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
