/*
 * A lite protobuf message whose default instance is registered with GeneratedMessageLite when the
 * class loads. dispatch answers runtime requests by ordinal: a status byte, message info, new
 * instances, a builder, the shared default instance and a lazily created parser.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField;
    private int firstValue;
    private int secondValue;
    private String stringValue = "";

    private static volatile ProtoParserInterface cachedParser;

    static {
        GeneratedMessageLite.register(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Case 0 returns the byte 1. Cases 2 to 6 return schema info, a new message, a builder, the
     * default instance and the parser. Any other ordinal, including 1, reaches throw null and
     * fails with a NullPointerException.
     */
    @Override
    public final Object dispatch(final int method, final GeneratedMessageLite arg) {
        switch (Strings2.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] objects = {"", "", "", EnumVerifiers.settingVerifier, ""};
                final SettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once, and only when it is
                // null is the class locked and the field checked again, so one ProtoParser is
                // created and shared.
                final ProtoParserInterface cachedParser = SettingsMessage.cachedParser;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (SettingsMessage.class) {
                    if (SettingsMessage.cachedParser == null) {
                        SettingsMessage.cachedParser = new ProtoParser(SettingsMessage.DEFAULT_INSTANCE);
                    }
                    return SettingsMessage.cachedParser;
                }
            default:
                throw null;
        }
    }

}
