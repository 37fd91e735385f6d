/*
 * Describes a layout node that carries an enabled flag and a callback. createState builds a
 * ToggleFlagModifierNode holding both, and applyState copies them onto an existing node so it is
 * updated rather than rebuilt.
 */
package unnamed

internal class ToggleFlagState(
    val callback: SingleArgCallback,
    val enabled: Boolean
) :
    NodeElement() {
    public override fun createState(): LayoutModifierBase {
        val node = ToggleFlagModifierNode()
        node.enabled = enabled
        node.callback = callback
        return node
    }

    override fun applyState(node: LayoutModifierBase) {
        val toggleNode = node as ToggleFlagModifierNode
        toggleNode.enabled = enabled
        toggleNode.callback = callback
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The callback is compared by identity, so a new callback instance makes two elements
        // unequal even when enabled matches.
        if (other !is ToggleFlagState ||
            enabled != other.enabled ||
            callback !== other.callback
        )
            return false

        return true
    }

    public override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }
}
