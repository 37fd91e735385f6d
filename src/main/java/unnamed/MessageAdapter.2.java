/*
 * Adds no behaviour of its own; it only passes the message to GeneratedAdapterBase.
 */
package unnamed;

public final class MessageAdapter extends GeneratedAdapterBase {
    public MessageAdapter(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
