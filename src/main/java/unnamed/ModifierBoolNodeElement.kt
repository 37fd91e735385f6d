/*
 * Node element that creates a ModifierBoolNode holding model and enabled, and copies both values
 * into an existing node on update.
 */
package unnamed

class ModifierBoolNodeElement(
    val model:AlignmentHelper,
    val enabled:Boolean

    ):ModifierNodeElement<ModifierBoolNode>()  {

    override fun create(): ModifierBoolNode {
        return ModifierBoolNode().apply {
            this.model = this@ModifierBoolNodeElement.model
            this.enabled = this@ModifierBoolNodeElement.enabled
        }
    }

    override fun update(node: ModifierBoolNode) {
        node.model = model
        node.enabled = enabled
    }

    /**
     * Equality and hashCode both cover model and enabled, so two elements with the same pair
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierBoolNodeElement) return false

        if (model != other.model) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
