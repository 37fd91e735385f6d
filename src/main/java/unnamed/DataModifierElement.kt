/*
 * Compose modifier element that builds a DataNode holding its data and, on update, writes the new
 * data into the reused node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class DataModifierElement(val data: NodeData) : ModifierNodeElement<DataNode>() {
  override fun create(): DataNode {
    val obj = DataNode()
    obj.data = data
    return obj
  }
  
  override fun update(node: DataNode) {
    node.data = data
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    val o = other as? DataModifierElement ?: return false
    // Data is compared by identity, so only the same object counts as equal.
    return data === o.data
  }
  
  override fun hashCode(): Int {
    return data.hashCode() * 31
  }
}
