/*
 * Defines a lite message with a bit field and a data field that starts as ByteStringData.EMPTY.
 * One dispatch method serves the message runtime, returning the initialized flag, schema info, new
 * instances, a builder, the default instance or a lazily made parser.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite {
    /**
     * Volatile so the double-checked creation below hands a fully built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();

    private int bitField0;

    private ByteStringData data = ByteStringData.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessageLite arg) {
        switch (Strings2.methodIndex(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Index 1 and any unknown index throw a NullPointerException.
                throw null;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessage2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
        }
    }
}
