/*
 * Defines a lite message with a bit field and three booleans. Its default instance is registered
 * once at class load. dynamicMethod answers by kind ordinal: 3 creates a new message, 4 a builder,
 * 2 schema info, 5 the default instance, 6 the shared parser, and 0 returns byte 1.
 */
package unnamed;

public final class ProtoMessage4 extends LiteMessage {
    private static volatile MessageParser PARSER;
    /**
     * Static initializers run in text order, so DEFAULT_INSTANCE already exists when the static
     * block registers it.
     */
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField;
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests by operation kind
    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        switch (MethodKinds.ordinalOf(method)) {
            case 3: {
                return new ProtoMessage4();
            }
            case 4: {
                return new ProtoMessage4Builder(DEFAULT_INSTANCE);
            }
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER creates at most one DefaultParser
                // even with concurrent callers. volatile makes the stored parser visible to every
                // thread.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            default:
                // Any other ordinal throws null, which raises NullPointerException.
                throw null;
        }
    }
}
