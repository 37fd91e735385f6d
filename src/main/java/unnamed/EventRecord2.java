/*
 * Protobuf-lite style message with a timestamp and an event type, each tracked by its own presence
 * bit in bitField0. The static initializer registers the default instance, which newBuilder and
 * dynamicMethod both rely on. dynamicMethod answers the runtime's requests for instances,
 * builders, field info and the parser.
 */
package unnamed;

public final class EventRecord2 extends GeneratedMessageLite {
    private static final EventRecord2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 1 marks timestamp as set and bit 2 marks eventType as set.
     */
    private int bitField0;
    private long timestamp;
    private int eventType;

    static {
        EventRecord2 eventRecord2 = new EventRecord2();
        DEFAULT_INSTANCE = eventRecord2;
        GeneratedMessageLite.registerDefaultInstance(EventRecord2.class, eventRecord2);
    }

    public static ProtoBuilder2 newBuilder() {
        return (ProtoBuilder2) ((GeneratedMessageLite) DEFAULT_INSTANCE).createBuilder();
    }

    public final void setEventType(int i) {
        // Stores one less than the argument, so setEventType(3) keeps 2 in eventType and sets bit
        // 2.
        this.eventType = i - 1;
        this.bitField0 |= 2;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        Parser parser;
        // Ordinal 0 returns 1, 2 the field info, 3 a fresh message, 4 a builder, 5 the default
        // instance and 6 the shared parser; ordinal 1 and any other value throw.
        int ordinal = BundleCompat.toOrdinal(i);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new EventRecord2();
            }
            if (ordinal == 4) {
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                throw null;
            }
            Parser parser2 = PARSER;
            // Double-checked locking on the volatile PARSER creates the LazyParser at most once,
            // even under concurrent calls.
            if (parser2 == null) {
                synchronized (EventRecord2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new LazyParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            }
            return parser2;
        }
        return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoFieldTypes.ENUM_VERIFIER});
    }

    public final void setTimestamp(long j) {
        this.bitField0 |= 1;
        this.timestamp = j;
    }
}
