/*
 * Creates a BooleanFlagNode that holds the enabled flag, and on update copies a changed flag into
 * the existing node. Equality and hash depend only on enabled.
 */
package unnamed

private class BooleanFlagElement(
    val enabled: Boolean,
) : AttachedNodeElement<BooleanFlagNode>() {
    override fun create() = BooleanFlagNode(enabled)

    override fun update(node: BooleanFlagNode) {
        if (node.enabled != enabled) {
            node.enabled = enabled
            // Only a switch to false deactivates the node's ScopeTracker and refreshes the node
            // through Preconditions2. A switch to true only stores the flag.
            if (!enabled) {
                ScopeTracker.of(node).setActive(false)
                Preconditions2.refresh(node)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BooleanFlagElement) return false
        return enabled == other.enabled
    }

    override fun hashCode(): Int = enabled.hashCode()
}
