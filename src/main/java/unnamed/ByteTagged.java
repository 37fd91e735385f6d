/*
 * A final event handler that only passes its byte tag to AbstractEventHandler.
 */
package unnamed;

public final class ByteTagged extends AbstractEventHandler {
    public ByteTagged(byte tag) {
        super(tag);
    }
}
