/*
 * Lite generated message with two optional option sub-messages and an interval that starts at
 * 1000. dynamicMethod answers runtime requests by ordinal, returning either the shared default
 * instance, a new instance, a builder, a parser created lazily, or message info.
 */
package unnamed;

public final class ConfigMessage9 extends GeneratedMessageLite {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private static final ConfigMessage9 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ProtoMessage7 primaryOptions_;
    private OptionsMessage secondaryOptions_;
    /**
     * Every new instance starts with 1000, including the default instance.
     */
    private int intervalMillis_ = 1000;

    static {
        ConfigMessage9 configMessage9 = new ConfigMessage9();
        DEFAULT_INSTANCE = configMessage9;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage9.class, configMessage9);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite arg) {
        // Ordinal 0 returns byte 1, 2 returns message info, 3 returns a new empty message, 4
        // returns a builder, 5 returns the default instance and 6 returns the parser; every other
        // ordinal, including 1, reaches throw null.
        int b = MethodKinds.ordinalOf(i);
        if (b != 0) {
            if (b != 2) {
                if (b != 3) {
                    if (b != 4) {
                        if (b == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (b != 6) {
                            throw null;
                        }
                        MessageParser parser = PARSER;
                        // With double-checked locking on the volatile PARSER, rechecked under the
                        // class lock, concurrent first callers create at most one LazyParser.
                        if (parser == null) {
                            synchronized (ConfigMessage9.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new LazyParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new ConfigMessage9Builder(DEFAULT_INSTANCE);
                }
                return new ConfigMessage9();
            }
            Object[] objArr = {"", "", ModeVerifier.INSTANCE, "", ""};
            ConfigMessage9 configMessage9 = DEFAULT_INSTANCE;
            return new RawMessageInfo3(configMessage9, "", objArr);
        }
        return (byte) 1;
    }
}
