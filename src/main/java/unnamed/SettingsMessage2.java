/*
 * Holds a message with an enabled flag, a byte payload, a label and a list of entries. It answers
 * the base class's requests by operation ordinal through dynamicMethod, sharing one registered
 * default instance and one lazily built parser.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static volatile MessageParser PARSER = null;
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    /**
     * Fields start at empty values rather than null, and the default instance built in the static
     * block keeps them.
     */
    private ByteStringData payload_ = ByteStringData.EMPTY;
    private String label_ = "";
    private ProtoList entries_ = ProtoLists.EMPTY;

    static {
        final SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // Ordinal 0 gives the byte 1, 2 the message info, 3 a new instance, 4 a builder, 5 the
        // default instance and 6 the parser; any other ordinal throws.
        switch (MethodOrdinals.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                SettingsMessage2 settingsMessage2 = DEFAULT_INSTANCE;
                return new RawMessageInfo3(settingsMessage2, "", objArr);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // PARSER is volatile and checked again under the class lock, so concurrent callers
                // keep a single LazyParser.
                if (messageParser == null) {
                    synchronized (SettingsMessage2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
