/*
 * Builder that adds nothing to LiteMessageBuilder and starts from the message it is given.
 */
package unnamed;

public final class MessageBuilder extends LiteMessageBuilder {

    public MessageBuilder(LiteMessage message) {
        super(message);
    }
}
