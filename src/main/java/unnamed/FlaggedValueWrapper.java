/*
 * Adds nothing to BaseRequestHandler beyond passing the reader to its constructor.
 */
package unnamed;

public final class FlaggedValueWrapper extends BaseRequestHandler {
    public FlaggedValueWrapper(MessageReader messageReader) {
        super(messageReader);
    }
}
