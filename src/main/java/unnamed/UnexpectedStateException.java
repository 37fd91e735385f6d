/*
 * An IllegalStateException subtype carrying only a message, for unexpected states.
 */
package unnamed;

public final class UnexpectedStateException extends IllegalStateException {
    public UnexpectedStateException(String s) {
        super(s);
    }
}
