/*
 * Holds one WrappedTarget as a CancelTarget, adding no methods.
 */
package unnamed;

public final class WrappedHolder implements CancelTarget {
    public final WrappedTarget wrapped;

    public WrappedHolder(WrappedTarget wrapped) {
        this.wrapped = wrapped;
    }
}
