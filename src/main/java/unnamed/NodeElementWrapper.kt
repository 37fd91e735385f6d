/*
 * Compose modifier element that creates a layout node holding a callback and rebinds that callback
 * on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class NodeElementWrapper(
    private val delegate: (Any?) -> Unit,
) : ModifierNodeElement<LayoutModifierNode>() {
    override fun create(): LayoutModifierNode = LayoutModifierNode().also { it.action = delegate }

    override fun update(node: LayoutModifierNode) {
        node.action = delegate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElementWrapper) return false
        // Because the lambda is compared by identity, Compose skips the update only when the same
        // callback instance is reused.
        return this.delegate === other.delegate
    }

    override fun hashCode(): Int = this.delegate.hashCode()
}
