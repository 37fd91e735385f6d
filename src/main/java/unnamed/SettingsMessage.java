/*
 * Message with an int value and two sub-message fields, built on ProtoMessageBase. Static setters
 * change an instance in place. The getters fall back to each sub-message's default instance when a
 * field is unset, and value reads 0 until it is set. parseFrom and newBuilder both start from the
 * single default instance registered when the class loads.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int value;
    private SessionMessage config;
    private ConfigMessage3 settings;

    static {
        // Registration happens during class initialization, so it is done before newBuilder or
        // parseFrom can run.
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(SettingsMessage.class, defaultInstance);
    }

    /**
     * Create a new builder.
     *
     * @return the builder {@link SettingsMessageBuilder}
     */
    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage parseFrom(ByteInput input, ExtensionLookup registry) {
        return (SettingsMessage) ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    /**
     * The setters are static and take the target instance. setConfig accepts null, which makes
     * getConfig return the default again. setSettings rejects null with a NullPointerException.
     */
    public static void setValue(SettingsMessage instance, int value) {
        instance.value = value;
    }

    public static void setConfig(SettingsMessage instance, SessionMessage config) {
        instance.config = config;
    }

    public static void setSettings(SettingsMessage instance, ConfigMessage3 settings) {
        settings.getClass();
        instance.settings = settings;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object[] objects;
        Object newInstance;
        // Codes are shifted down by one. Code 1 gives the byte 1, code 3 the schema info, code 4 a
        // new instance, code 5 a builder and code 6 the default instance. Code 2 and unknown codes
        // return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                objects = new Object[]{"", "", ""};
                newInstance = new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
                return newInstance;
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getValue() {
        return this.value;
    }

    public final SessionMessage getConfig() {
        SessionMessage defaultInstance = this.config;
        return defaultInstance == null ? SessionMessage.getDefaultInstance() : defaultInstance;
    }

    public final ConfigMessage3 getSettings() {
        ConfigMessage3 defaultInstance = this.settings;
        return defaultInstance == null ? ConfigMessage3.getDefaultInstance() : defaultInstance;
    }
}
