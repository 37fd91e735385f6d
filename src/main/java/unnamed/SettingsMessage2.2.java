/*
 * Protocol-buffer lite message holding an EvaluationSettings, a payload, a fallback payload and an
 * integer mode. The setters record each field's presence in bitField0_: settings 1, payload 2,
 * fallback payload 4, mode 8. The runtime reaches message metadata, new instances, builders, the
 * default instance and the parser through dispatch, which relies on the default instance created
 * in the static initializer.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0_;
    private ByteStringData fallbackPayload_;
    private int mode_;
    private ByteStringData payload_;
    private EvaluationSettings settings_;

    static {
        SettingsMessage2 schemaEvaluationUpdateSettings = new SettingsMessage2();
        DEFAULT_INSTANCE = schemaEvaluationUpdateSettings;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, schemaEvaluationUpdateSettings);
    }

    public SettingsMessage2() {
        // Both byte fields start as ByteStringData.EMPTY, so a fresh message's getters return
        // EMPTY rather than null.
        ByteStringData byteStringData = ByteStringData.EMPTY;
        payload_ = byteStringData;
        fallbackPayload_ = byteStringData;
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // The ordinal selects the result: 0 returns 1 as the memoized initialization state, 2 the
        // field schema with its enum verifier, 3 a new empty message, 4 a builder seeded from the
        // default, 5 the default itself, and 6 the shared parser.
        switch (MethodOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
            case 7:
            default:
                throw null;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ProtoFieldTypes.ENUM_VERIFIER});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking on the volatile PARSER builds the LazyParser once, even
                // when several threads ask at the same time.
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final ByteStringData getFallbackPayload() {
        return fallbackPayload_;
    }

    public final int getMode() {
        // The stored number goes through EnumMapping.fromNumber, and a result of 0 is reported as
        // 1.
        int mode = EnumMapping.fromNumber(mode_);
        return mode == 0 ? 1 : mode;
    }

    public final ByteStringData getPayload() {
        return payload_;
    }

    public final EvaluationSettings getSettings() {
        EvaluationSettings settings = settings_;
        // Unset settings read as the EvaluationSettings default instance rather than null.
        return settings == null ? EvaluationSettings.getDefaultInstance() : settings;
    }

    public final void setFallbackPayload(ByteStringData byteStringData) {
        byteStringData.getClass();
        bitField0_ |= 4;
        fallbackPayload_ = byteStringData;
    }

    public final void setMode(int i) {
        // Stores the mode one lower than given (setMode(3) keeps 2 in mode_) and sets presence bit
        // 8.
        mode_ = i - 1;
        bitField0_ |= 8;
    }

    public final void setPayload(ByteStringData byteStringData) {
        byteStringData.getClass();
        bitField0_ |= 2;
        payload_ = byteStringData;
    }

    public final void setSettings(EvaluationSettings settings) {
        settings_ = settings;
        bitField0_ |= 1;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
