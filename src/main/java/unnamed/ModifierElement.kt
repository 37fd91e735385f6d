/*
 * Compose modifier element: create builds a ModifierNodeImpl from scope, enabled and onClick, and
 * update copies the same three values onto an existing node. Its equals and hashCode use scope,
 * enabled and key but not onClick.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ModifierElement(
    val scope: Orientation2,
    val enabled: Boolean,
    val onClick: (Any?, Any?) -> Any?,
    val key: Any
) : ModifierNodeElement<ModifierNodeImpl>() {
    override fun create(): ModifierNodeImpl {
        val node = ModifierNodeImpl()
        node.scope = scope
        node.enabled = enabled
        node.onClick = onClick
        return node
    }

    override fun update(node: ModifierNodeImpl) {
        node.scope = scope
        node.enabled = enabled
        node.onClick = onClick
    }

    override fun hashCode(): Int {
        var result = scope.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ModifierElement::class.java != other.javaClass) return false
        other as ModifierElement
        // Identity, not equals, so two equal but distinct scope objects make the elements differ.
        if (scope !== other.scope) return false
        if (enabled != other.enabled) return false
        if (key != other.key) return false

        return true
    }
}
