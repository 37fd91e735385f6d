/*
 * Element that creates a StateRecordNode tied to this instance; equals holds only for the same
 * instance, while hashCode is a constant.
 */
package unnamed

class StateRecordHolder2 : NodeElement() {
    var record: StateRecordNode? = null
    var policy: RecordPolicy? = null

    override fun createRecord(): LayoutModifierBase = StateRecordNode(this)

    override fun assign(node: LayoutModifierBase?) {
        val recordNode = node as StateRecordNode?
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 234
    }

}
