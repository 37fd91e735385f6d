/*
 * Static helper that calls RenderNode.discardDisplayList to free the node's recorded drawing
 * commands.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {

    public static void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
