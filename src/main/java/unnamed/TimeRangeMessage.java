/*
 * Protobuf-lite style message whose single default instance is created and registered at class
 * load. dynamicMethod maps an operation index to a marker byte, the message info, a new instance,
 * a builder, the default instance or the shared parser.
 */
package unnamed;

public final class TimeRangeMessage extends MessageLiteBase {
    private static volatile MessageParser PARSER;
    private static final TimeRangeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private long endTimeMs;
    private int status;
    private long startTimeMs;

    static {
        TimeRangeMessage defaultInstance = new TimeRangeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens during static initialization, so the default instance exists before
        // any dynamicMethod call can ask for it.
        MessageLiteBase.registerDefaultInstance(TimeRangeMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int enum_id, MessageLiteBase message) {
        // Index 1 has no case, so it falls to the default branch and throws.
        switch (Ordinals.toIndex(enum_id)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", DefaultEnumHolder.VERIFIER, "", "", ""});
            case 3:
                return new TimeRangeMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // The parser is created lazily with double-checked locking; PARSER is volatile so
                // that other threads see a fully built parser.
                if (parser == null) {
                    synchronized (TimeRangeMessage.class) {
                        // The re-read inside the lock stops two threads that both saw null from
                        // creating separate parsers.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises NullPointerException for any index without a case.
                throw null;
        }
    }
}
