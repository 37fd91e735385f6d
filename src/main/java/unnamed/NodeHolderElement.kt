/*
 * Modifier element that hands out the node kept by its NodeHolder instead of creating one;
 * equality is by instance only.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class NodeHolderElement(val holder: NodeHolder) : ModifierNodeElement<HolderNode>() {
  override fun create(): HolderNode {
    return holder.node
  }

  override fun update(node: HolderNode) {
    // the holder keeps the node; nothing to update
  }

  override fun equals(other: Any?): Boolean {
    return other === this
  }

  override fun hashCode(): Int {
    return holder.node.hashCode()
  }
}
