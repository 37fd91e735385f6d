/*
 * Builds and refreshes a pointer-input modifier node from two keys and a handler. create makes a
 * new PointerInputNode, update rewrites an existing one in place, and equals/hashCode let equal
 * elements be matched.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(

    val key: Any,

    val secondKey: Any? = null,

    val handler: PointerInputEventHandler,

) : ModifierNodeElement<LayoutModifierBase>() {

    override fun create(): LayoutModifierBase = PointerInputNode(key,secondKey,handler)

    /**
     * Pointer input resets when either key differs from the node's stored value or the handler
     * class changes; the new handler is stored either way.
     */
    override fun update(modifierNode: LayoutModifierBase) { (modifierNode as PointerInputNode).let { node ->
            val forestallUpdate: Boolean = (node.key1 == key).apply {
                node.key1 = key
            }.let {
                node.key2 != secondKey || !it
            }.also {
                node.key2 = secondKey
            }
            if (node.handler::class.java != handler::class.java || forestallUpdate) node.resetPointerInput()
            node.handler = handler
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
        (other as? PointerInputElement)?.let {
            key == it.key
            && secondKey == it.secondKey
            && handler === it.handler
        } ?: false

    override fun hashCode(): Int = 31.let {
        ( ( (key.hashCode() * it)
            + (secondKey?.hashCode() ?: 0) ) * it * it ) +
        handler.hashCode()
    }

}
