/*
 * An immutable-style message with name, duration, enabled flag, labels and a type, built through
 * MessageBuilder6 from one shared default instance. Each setter records its field in bitField. The
 * u method answers the base class's numbered requests by returning metadata, new instances,
 * builders, the default or a shared parser.
 */
package unnamed;

public final class ProtoEventMessage extends tof {
    private static final ProtoEventMessage DEFAULT_INSTANCE;
    private static volatile tpf PARSER;
    /**
     * Presence bits: 1 is name, 2 is durationMs, and 4 is enabled.
     */
    private int bitField;
    private long durationMs;
    private boolean enabled;
    private boolean flagA;
    private boolean flagB;
    private String name = "";
    private String label = "";
    private String detail = "";
    private int type;

    static {
        ProtoEventMessage protoEventMessage = new ProtoEventMessage();
        DEFAULT_INSTANCE = protoEventMessage;
        // Registers the default instance under this class with the base type when the class loads.
        tof.s(ProtoEventMessage.class, protoEventMessage);
    }

    public static MessageBuilder6 newBuilder() {
        // Builders come from the default instance, so a new builder starts with all fields at
        // their defaults.
        return (MessageBuilder6) DEFAULT_INSTANCE.p();
    }

    public final void setDurationMs(long value) {
        this.bitField |= 2;
        this.durationMs = value;
    }

    public final void setEnabled(boolean value) {
        this.bitField |= 4;
        this.enabled = value;
    }

    @Override
    public final Object u(int i, tof message) {
        // The operation code comes from w22.B(i); codes 0 and 2 through 6 are handled.
        switch (w22.B(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", "", "", "", DefaultEnumHolder.verifier, "", "", "", ""};
                ProtoEventMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo3(defaultInstance, "", objects);
            case 3:
                return new ProtoEventMessage();
            case 4:
                return new MessageBuilder6(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking; the volatile field
                // lets other threads see a fully built parser without taking the lock.
                tpf parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoEventMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            tpf lazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lazyParser;
                            return lazyParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final void setName(String str) {
        this.bitField |= 1;
        this.name = str;
    }
}
