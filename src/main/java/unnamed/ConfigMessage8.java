/*
 * Lite protobuf-style message with a name string and an optional ConfigValue, registered under a
 * shared default instance in the static block. Parsing, building and parser lookup all start from
 * DEFAULT_INSTANCE. dynamicMethod is the single dispatch point the LiteMessage runtime calls to
 * get the initialization marker, schema info, new instances, builders, the default instance or the
 * parser.
 */
package unnamed;

public final class ConfigMessage8 extends LiteMessage {
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser PARSER;
    /**
     * Must be created before the static block below registers it, which the field order ensures.
     */
    private static final ConfigMessage8 DEFAULT_INSTANCE = new ConfigMessage8();
    private int bitField0;
    private ConfigValue config;
    private String name;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage8() {
        super();
        this.name = "";
    }

    public static ConfigMessage8 parseFrom(ByteStringData data, ExtensionLookup extensions) {
        return (ConfigMessage8)LiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensions);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setName(String s) {
        // The getClass call throws NullPointerException on null, so a null name is rejected before
        // assignment; name has no presence bit.
        s.getClass();
        this.name = s;
    }

    public final void setConfig(ConfigValue value) {
        value.getClass();
        this.config = value;
        // Bit 0 of bitField0 records that config was set explicitly, separate from getConfig's
        // fallback.
        this.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // The runtime's int is mapped to an ordinal: 0 returns 1 as a byte, 2 the schema info, 3 a
        // new empty message, 4 a builder, 5 the default instance and 6 the parser; 1 and any other
        // ordinal reach the default branch, which throws.
        switch(GeneratedSupport.ordinalOf(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fields = {"", "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new ConfigMessage8();
            }
            case 4: {
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the parser is read once without a lock, then again under
                // the class lock, so only one LazyParser is ever stored even when several threads
                // race here.
                MessageParser parser = PARSER;
                if(parser == null) {
                    synchronized(ConfigMessage8.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    public final String getName() {
        return this.name;
    }

    public final ConfigValue getConfig() {
        ConfigValue value = this.config;
        // An unset config reads as ConfigValue's default instance and never as null.
        return value == null ? ConfigValue.getDefaultInstance() : value;
    }
}
