/*
 * Single modifier element whose create builds a FocusNode from fixed arguments; since it is an
 * object, identity equality and a constant hash code make every use compare equal.
 */
package unnamed

object StateFactory : ModifierNodeElement<LayoutModifierBase>() {
    override fun create(): LayoutModifierBase {
        return FocusNode(0, null, 15)
    }

    override fun update(node: LayoutModifierBase) {
        val focusNode = node as FocusNode
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 1739042953
    }
}
