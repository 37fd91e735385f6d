/*
 * Holds one WrappedItem as its delegate, fixed at construction.
 */
package unnamed;

public final class WrapperHolder {
    public final WrappedItem delegate;

    public WrapperHolder(WrappedItem delegate) {
        this.delegate = delegate;
    }
}
