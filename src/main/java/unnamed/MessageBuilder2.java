/*
 * Setter and clear methods for a MessageData held in the inherited message field. Each one calls
 * ensureMutable first, then forwards to the matching static MessageData method, so no write here
 * skips that check.
 */
package unnamed;

public final class MessageBuilder2 extends BaseRequestHandler {
    public final void setCount(int count) {
        this.ensureMutable();
        // The cast throws ClassCastException when the inherited message is not a MessageData.
        MessageData.setCount((MessageData) this.message, count);
    }

    public final void setSize(int size) {
        this.ensureMutable();
        MessageData.setSize((MessageData) this.message, size);
    }

    public final void setTimestamp(long timestamp) {
        this.ensureMutable();
        MessageData.setTimestamp((MessageData) this.message, timestamp);
    }

    public final void clearValues() {
        this.ensureMutable();
        MessageData.clearValues((MessageData) this.message);
    }

    public final void setName(String name) {
        this.ensureMutable();
        MessageData.setName((MessageData) this.message, name);
    }

    public final void clearFields() {
        this.ensureMutable();
        MessageData.clearFields((MessageData) this.message);
    }

    public MessageBuilder2(MessageReader reader) {
        super(reader);
    }
}
