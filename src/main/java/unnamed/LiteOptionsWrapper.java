/*
 * LiteMessageBuilder that starts from a given LiteMessage and adds nothing of its own.
 */
package unnamed;

public final class LiteOptionsWrapper extends LiteMessageBuilder {
    public LiteOptionsWrapper(LiteMessage message) {
        super(message);
    }
}
