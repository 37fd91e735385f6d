/*
 * Concrete node type that adds nothing to the base node's context constructor.
 */
package unnamed;

public final class ConcreteNode extends BaseNode {
    public ConcreteNode(NodeContext nodeContext) {
        super(nodeContext);
    }
}
