/*
 * Holds a lite protocol-buffer style message with an integer version, two byte-string fields and a
 * nested config payload. One default instance is created and registered with LiteMessage when the
 * class loads. Parsing, builder creation and the lazily built parser all rely on that instance,
 * and are reached through dynamicMethod by the ordinal SwitchMapping gives each request code.
 * Getters fall back to empty or default values, so unset fields never read as null.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage {
    private int version;
    /**
     * Presence bits; bit 0x1 is set once setConfig runs.
     */
    private int bitField0;
    private ByteStringData first;
    private ByteStringData second;
    private ConfigPayload config;
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile MessageParser PARSER;

    private ConfigMessage2() {
        first = ByteStringData.EMPTY;
        second = ByteStringData.EMPTY;
    }

    static {
        // Assigns and registers the default instance in one step, so the static helpers below can
        // use it once the class is loaded.
        LiteMessage.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE = new ConfigMessage2());
    }

    public static ConfigMessage2 parseFrom(final ByteStringData data, final ExtensionTable extensionRegistry) {
        return (ConfigMessage2) LiteMessage.parseMessage(ConfigMessage2.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessage2Builder newBuilder() {
        final ConfigMessage2 defaultInstance = ConfigMessage2.DEFAULT_INSTANCE;
        return (ConfigMessage2Builder) defaultInstance.createBuilder();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return ConfigMessage2.DEFAULT_INSTANCE;
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    @Override
    public final Object dynamicMethod(final int method, final LiteMessage message) {
        // Ordinals not handled here, such as 1, reach the default branch, where throw null raises
        // a NullPointerException.
        switch (SwitchMapping.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(ConfigMessage2.DEFAULT_INSTANCE);
            case 5:
                return ConfigMessage2.DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once without locking, and locks and re-checks only
                // while it is still null, so concurrent first calls build a single LazyParser.
                MessageParser parser = ConfigMessage2.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = ConfigMessage2.PARSER;
                        if (parser == null) {
                            parser = new LazyParser(ConfigMessage2.DEFAULT_INSTANCE);
                            ConfigMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigPayload getConfig() {
        // An unset config returns the shared default payload instead of null.
        final ConfigPayload config = this.config;
        ConfigPayload config2;
        if (config == null) {
            config2 = ConfigPayload.getDefaultInstance();
        } else {
            config2 = config;
        }
        return config2;
    }

    public final ByteStringData getFirst() {
        return this.first;
    }

    public final ByteStringData getSecond() {
        return this.second;
    }

    public final void clearVersion(int version) {
        // Resets to zero whatever argument is passed.
        this.version = 0;
    }

    public final void setConfig(final ConfigPayload config) {
        this.config = config;
        this.bitField0 |= 0x1;
    }

    public final void setFirst(final LiteralByteStringData value) {
        // Calling getClass on null throws NullPointerException, so a null value is rejected before
        // the field changes.
        value.getClass();
        this.first = value;
    }

    public final void setSecond(final LiteralByteStringData value) {
        value.getClass();
        this.second = value;
    }
}
