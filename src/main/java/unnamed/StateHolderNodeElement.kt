/*
 * Supplies the holder's existing focusNode as the node; update changes nothing, and equality is by
 * identity.
 */
package unnamed

class StateHolderNodeElement(val holder: StateHolder) : ModifierNodeElement<FocusNode>() {

    override fun create() = holder.focusNode

    override fun update(node: FocusNode) = Unit

    override fun equals(other: Any?) = other === this

    override fun hashCode() = holder.focusNode.hashCode()
}
