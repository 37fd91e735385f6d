/*
 * Protobuf-lite style message with a text field and a list of ItemMessage entries. A single
 * default instance is created and registered when the class loads. dynamicMethod returns
 * per-operation objects by index: 0 gives the byte 1, 2 the field schema, 3 a new instance, 4 a
 * builder, 5 the default instance, and 6 a parser that is created once. Any other index, including
 * 1, reaches throw null and fails with NullPointerException.
 */
package unnamed;

public final class GeneratedProtoMessage extends ProtoMessageBase {
    public static final int VALUE;
    /**
     * Volatile so the double-checked locking in case 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private static final GeneratedProtoMessage DEFAULT_INSTANCE;
    private String text = "";
    private MessageList items = MessageListImpl.EMPTY;

    static {
        VALUE = 0;
        DEFAULT_INSTANCE = new GeneratedProtoMessage();
        // Registers DEFAULT_INSTANCE, so it must be assigned before this call.
        ProtoMessageBase.registerDefaultInstance(GeneratedProtoMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated message operations by their index.
    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase other) {
        // The raw method number is first mapped through MethodOrdinals.toIndex; the cases below
        // use that mapped index.
        switch (MethodOrdinals.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ItemMessage.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new GeneratedProtoMessage();
            case 4:
                return new GeneratedProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the second read inside the lock stops two threads from each
            // creating a parser.
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (GeneratedProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
