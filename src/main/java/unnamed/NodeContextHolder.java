/*
 * Holds one shared NodeContext, created once with a fixed byte argument when the class loads.
 */
package unnamed;

public abstract class NodeContextHolder {
    public static final NodeContext CONTEXT = new NodeContext((byte) 4);
}
