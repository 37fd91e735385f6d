/*
 * Builds and refreshes a CallbackNode: update swaps in the current callback and, once the node has
 * started, calls it with the node's value; equality compares callback identity.
 */
package unnamed

internal class CallbackNodeElement(val callback: PlayerTagsAdapter3) : NodeElement<CallbackNode>() {

    override fun create() = CallbackNode(callback)

    override fun update(node: CallbackNode) {
        node.callback = callback
        if (node.started) {
            callback.invoke(node.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CallbackNodeElement && callback === other.callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
