/*
 * Message type with three long time values, all starting at -1, plus a bit field; dispatch hands
 * out its schema info, new instances, builders, the shared default instance and a lazily created
 * parser.
 */
package unnamed;

public final class TimingProtoMessage extends LiteMessageBase {
    private static final TimingProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private long firstSeenTime=-1L;
    private long lastSeenTime=-1L;
    private long expiryTime=-1L;

    static {
        TimingProtoMessage defaultInstance = new TimingProtoMessage();
        DEFAULT_INSTANCE=defaultInstance;
        LiteMessageBase.registerDefault(TimingProtoMessage.class, defaultInstance);
    }
    @Override
    public final Object dispatch(int arg1, LiteMessageBase unused) {
        switch(MiscUtils.methodIndex(arg1)) {
            case 2:
                return new ProtoInfo(TimingProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TimingProtoMessage();
            case 4:
                return new TimingProtoBuilder(TimingProtoMessage.DEFAULT_INSTANCE);
            case 5:
                return TimingProtoMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field, so at most one LazyParser
                // is created and other threads see it fully built.
                MessageParser parser = TimingProtoMessage.PARSER;
                if (parser == null) {
                    synchronized (TimingProtoMessage.class) {
                        parser = TimingProtoMessage.PARSER;
                        if (parser == null) {
                            parser = new LazyParser(TimingProtoMessage.DEFAULT_INSTANCE);
                            TimingProtoMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            default:
                // throw null raises NullPointerException for any method index not handled above.
                throw null;
        }
    }
}
