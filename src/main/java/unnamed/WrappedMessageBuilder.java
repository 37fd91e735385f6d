/*
 * MessageBuilder over a GeneratedMessageLite that adds nothing of its own.
 */
package unnamed;

public final class WrappedMessageBuilder extends MessageBuilder {
    public WrappedMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
