/*
 * Protocol Buffers lite message with one CuiEvent field, value_, and a presence bit in bitField0_.
 * dynamicMethod is the runtime's single entry point. Chosen by the ordinal of the requested
 * method, it returns a fresh message, a builder seeded with the shared default instance, the
 * message info, the default instance, or the lazily made parser. newBuilder goes through
 * createBuilder on the default instance.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite {

    private CuiEvent value_;

    
    private int bitField0_;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        switch (MethodOrdinals.ordinal(method)) {
            case 3: {
                return new ProtoMessage3();
            }
            case 4: {
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            }
            case 2: {
                Object[] objects = new Object[] {
                        "",
                        "",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: PARSER is volatile, so a thread that reads it outside
                // the lock sees a fully built parser, and the lock lets only one parser ever be
                // assigned.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultProtoParser(
                                            DEFAULT_INSTANCE);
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
                break;
        }
        throw null;
    }

    private static final ProtoMessage3 DEFAULT_INSTANCE;
    static {
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the default instance with the runtime when the class loads, before any builder
        // or parser can use it.
        GeneratedMessageLite.registerDefaultInstance(
                ProtoMessage3.class, defaultInstance);
    }

    private static volatile ProtoParser PARSER;

    public static ProtoMessage3Builder newBuilder() {
        return (ProtoMessage3Builder) (DEFAULT_INSTANCE.createBuilder());
    }

    public final void setValue(CuiEvent value) {
        this.value_ = value;
        // Sets bit 0 of bitField0_ to record that value_ was assigned, even when the value is
        // null.
        bitField0_ |= 1;
    }

}
