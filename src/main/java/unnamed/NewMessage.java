/*
 * Message event wrapping one MessageItem, with value semantics. Two instances are equal exactly
 * when their messages are equal, and the hash is the message's hash. message must therefore be
 * non-null for equals and hashCode.
 */
package unnamed;

public final class NewMessage extends MessageEvent {
    public final MessageItem message;

    public NewMessage(MessageItem message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NewMessage) && message.equals(((NewMessage) obj).message);
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return "NewMessage(message=" + message + ")";
    }
}
