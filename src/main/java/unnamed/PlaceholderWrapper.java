/*
 * Hands the wrapped message to WrapperBase and adds no behaviour of its own.
 */
package unnamed;

public final class PlaceholderWrapper extends WrapperBase {
    public PlaceholderWrapper(WrappedMessage message) {
        super(message);
    }
}
