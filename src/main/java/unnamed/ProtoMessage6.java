/*
 * Protocol-buffer lite message with two nested message fields and an int sizeLimit_ that defaults
 * to 1000. A DEFAULT_INSTANCE is registered when the class initializes. dynamicMethod answers
 * runtime requests by index: 0 returns 1, 2 the message info, 3 a new instance, 4 a builder, 5 the
 * default instance, and 6 the shared parser; any other index throws.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLite {
    private int bitField0_;
    public static final int FIELD_ONE_FIELD_NUMBER = 1;
    public static final int FIELD_TWO_FIELD_NUMBER = 2;
    public static final int FIELD_THREE_FIELD_NUMBER = 3;
    private ProtoMessage7 nestedOne_;
    private ProtoSubMessage nestedTwo_;
    /**
     * Each new instance, DEFAULT_INSTANCE included, starts with 1000 here.
     */
    private int sizeLimit_ = 1000;
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        // Registration runs once at class load, so the default instance can be looked up through
        // ProtoMessage6.class.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE = new ProtoMessage6());
    }

    @Override
    public final Object dynamicMethod(int n, GeneratedMessageLite generatedMessageLite) {
        switch (BundleCompat.methodIndex(n)) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ProtoFieldTypes.VALUE_VERIFIER, "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new ProtoMessage6();
            }
            case 4: {
                return new ProtoMessage6Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            // Index 6 has no statements of its own and leaves the switch for the parser code
            // below.
            case 6: 
        }
        // Double-checked locking on the volatile PARSER ensures a single LazyParser is built even
        // when callers race. Reading PARSER into a local avoids a second volatile read.
        MessageParser parser = PARSER;
        if (parser == null) {
            synchronized (ProtoMessage6.class) {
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
