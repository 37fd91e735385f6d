/*
 * Concrete subclass that only passes its target to the base constructor.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {

    public ForwardingWrapper(ForwardingTarget forwardingTarget) {
        super(forwardingTarget);
    }
}
