/*
 * Holds the six settings of a clickable modifier. create builds a ClickableNode from them, and
 * update writes the same six values into an existing node. equals and hashCode compare these
 * settings, but onClick is compared by identity.
 */
package unnamed

internal class NodeElement(
    val interactionSource: InteractionEvents?,
    val indicationFactory: IndicationProvider?,
    val indicationEnabled: Boolean,
    val enabled: Boolean,
    val role: SemanticRole?,
    val onClick: ClickCallback,
    ) : NodeElementBase()
{
    override fun create(): ModifierNode
    {
        return ClickableNode(interactionSource, indicationFactory, indicationEnabled, enabled, role, onClick)
    }

    /**
     * The cast throws if the node given was not created as a ClickableNode.
     */
    override fun update(node: ModifierNode)
    {
        (node as ClickableNode).update(interactionSource, indicationFactory, indicationEnabled, enabled, role, onClick)
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) {
            return true
        }
        // Checks for the exact class, so an instance of a subclass never equals this one.
        if (other == null || NodeElement::class.java != other.javaClass) {
            return false
        }

        val that: NodeElement = other as NodeElement
        // Uses === for onClick, so two elements with a freshly created but identical callback are
        // unequal.
        return interactionSource == that.interactionSource &&
            indicationFactory == that.indicationFactory &&
            indicationEnabled == that.indicationEnabled &&
            enabled == that.enabled &&
            role == that.role &&
            onClick === that.onClick
    }

    override fun hashCode(): Int
    {
        var result = interactionSource?.hashCode() ?: 0
        result = 31 * result + (indicationFactory?.hashCode() ?: 0)
        result = 31 * result + indicationEnabled.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result
        result = 31 * result + (role?.value?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }
}
